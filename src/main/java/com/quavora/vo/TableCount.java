/*
 * Receives a single count column through reflective mapping; null when nothing set it.
 */
package com.quavora.vo;

import java.io.Serializable;

/**
 * Result of a count query.
 */
public class TableCount implements Serializable {
	private Integer count;

	public TableCount() {
		super();
	}

	public Integer getCount() {
		return count;
	}
}
