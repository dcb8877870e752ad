/*
 * Reads a GBK text file, skipping its first three lines, and splits each remaining line into
 * whitespace-separated tokens as a local test of a fixed-layout import.
 */
package com.obverex.datahub.service.test;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.List;

/**
 *  针对指定格式的文件数据 进行读取导入  后台代码测试方法类
 * 	
 */
public class FileImport {
	
	/** 
     * 读取txt文件内容 
     * @param file 想要读取的文件对象 
     * @return 返回跳过前三行后的各行内容 
     */
	public static List<String> read(File file){
		List<String> list = new ArrayList<String>();
		
        String encoding = "GBK";
        InputStreamReader read = null;
        try {
        	read = new InputStreamReader(new FileInputStream(file),encoding); 
        	//指定编码格式 GBK 
            BufferedReader bufferedReader = new LineNumberReader(read); 
            String lineTxt = null; 
            int j = 0;
            while((lineTxt = bufferedReader.readLine()) != null){ 
            	j++;
            	if (j <= 3) {
            		continue;
            	}
            	list.add(lineTxt);
            } 
            
        } catch (Exception e) { 
            // On a read error the lines gathered so far are returned; the finally block closes the
            // reader in every case.
            e.printStackTrace(); 
        }finally{
        	if (read != null) {
        		try {
					read.close();
				} catch (IOException e) {
					e.printStackTrace();
				} 
        	}
        }
        return list;
	}
	
	
	/**
	 * 数据导入测试
	 * @param args
	 * @throws IllegalAccessException 
	 * @throws InstantiationException 
	 * @throws ClassNotFoundException 
	 * @throws SecurityException 
	 * @throws NoSuchMethodException 
	 */
	public static void main(String[] args) throws ClassNotFoundException, InstantiationException, IllegalAccessException, NoSuchMethodException, SecurityException {
		String filePath = "D:\\Users\\demouser\\Desktop\\20150909\\20150909_优惠组合持仓明细表.txt";
		
		List<String> list = read(new File(filePath));
		
		List<Object[]> result = new ArrayList<Object[]>();
		
		for(String str : list){
			List<String> otherList = new ArrayList<String>();
			
			// Splitting on runs of whitespace yields an empty first token when the line starts
			// with whitespace: "  a b" gives "", "a", "b", and the empty one is dropped below.
			String[] other = str.split("[\\p{Space}]+");
			
			for(String s : other){
				if(!"".equals(s)){
					otherList.add(s);
				}
			}
			
			result.add(otherList.toArray());
		}
	}
}
