/*
 * Stand-in for the framework com.dev.framework.core, which no registry serves:
 * the rows of one page and the request that chose them.
 */
package com.dev.framework.core.bean;

import java.util.List;

public class FrameworkPage<T> {

	private final FrameworkPageable pageable;

	private final List<T> content;

	private FrameworkPage(FrameworkPageable pageable, List<T> content) {
		this.pageable = pageable;
		this.content = content;
	}

	public static <T> FrameworkPage<T> getFrameworkPage(FrameworkPageable pageable, List<T> content) {
		return new FrameworkPage<T>(pageable, content);
	}

	public FrameworkPageable getPageable() {
		return pageable;
	}

	public List<T> getContent() {
		return content;
	}
}
