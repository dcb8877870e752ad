/*
 * Turns XML text into nested maps using the JDK DOM parser. Each child element becomes a map entry
 * keyed by its tag name. The value is trimmed text for a leaf, a map for an element with children,
 * or a list when the tag repeats. xml2List makes one map per child of the root.
 */
package com.obverex.datahub.util;

import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * @ClassName: ParseXmlUtil
 * @Description: 解析xml：元素按名称放入HashMap，有子元素的为HashMap，叶子为去空格的文本，同名兄弟元素合为ArrayList
 */
public class ParseXmlUtil {

	/** 根元素的子元素转为map */
	public static Map<String, Object> xml2map(String xml) {
		return element2map(parse(xml));
	}

	/** 根元素的每个子元素各转为一个map */
	public static List<Map<String, Object>> xml2List(String xml) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Element record : childElements(parse(xml))) {
			list.add(element2map(record));
		}
		return list;
	}

	/** 读取文件内容（UTF-8） */
	public static String XmlToString(String path) throws IOException {
		// Always decoded as UTF-8, whatever encoding the XML declaration names.
		return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
	}

	private static Element parse(String xml) {
		try {
			// Trimming lets text with whitespace before an XML declaration parse. Any parser or
			// configuration error becomes an IllegalArgumentException that keeps the cause.
			return DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml.trim()))).getDocumentElement();
		} catch (Exception e) {
			throw new IllegalArgumentException("xml解析失败：" + e.getMessage(), e);
		}
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> element2map(Element element) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (Element child : childElements(element)) {
			// Attributes are not read, and text lying beside child elements is dropped.
			Object value = childElements(child).isEmpty() ? child.getTextContent().trim() : element2map(child);
			// Example: three sibling elements named a with texts 1, 2 and 3 give the string 1,
			// then the list [1, 2], then [1, 2, 3]. Only this method creates an ArrayList value,
			// since the other values are strings or HashMaps.
			Object old = map.get(child.getTagName());
			if (old == null) {
				map.put(child.getTagName(), value);
			} else if (old instanceof ArrayList) {
				((List<Object>) old).add(value);
			} else {
				List<Object> values = new ArrayList<Object>();
				values.add(old);
				values.add(value);
				map.put(child.getTagName(), values);
			}
		}
		return map;
	}

	private static List<Element> childElements(Element element) {
		List<Element> children = new ArrayList<Element>();
		// Text, comment and other non-element nodes are skipped.
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element) {
				children.add((Element) node);
			}
		}
		return children;
	}
}
