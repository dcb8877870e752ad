/*
 * Checked exception type that adds nothing beyond its serial version.
 */
package com.obverex.datahub.exception;

/**
 * 自定义异常
 * 
 * 
 */
public class CustomException extends Exception {

	private static final long serialVersionUID = 1L;
}
