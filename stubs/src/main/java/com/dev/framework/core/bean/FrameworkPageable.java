/*
 * Stand-in for the framework com.dev.framework.core, which no registry serves:
 * a page request, page numbers counted from 1.
 */
package com.dev.framework.core.bean;

public class FrameworkPageable {

	private final int pageNumber;

	private final int pageSize;

	public FrameworkPageable(int pageNumber, int pageSize) {
		this.pageNumber = pageNumber;
		this.pageSize = pageSize;
	}

	public int getPageSize() {
		return pageSize;
	}

	/** The first row of the page, counted from 0. */
	public int getOffset() {
		return (pageNumber - 1) * pageSize;
	}
}
