/*
 * Stand-in for the framework com.dev.framework.core, which no registry serves:
 * only the members this program calls.
 */
package com.dev.framework.core.exception;

public class ServiceException extends Exception {

	private static final long serialVersionUID = 1L;

	private final int errorCode;

	private final String errorMsg;

	public ServiceException(int errorCode, String errorMsg) {
		super(errorMsg);
		this.errorCode = errorCode;
		this.errorMsg = errorMsg;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}
}
