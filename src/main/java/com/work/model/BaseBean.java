/*
 * Base for the model beans: every subclass inherits code (0) and msg (""), Serializable, and two
 * null-safe checks.
 */
package com.work.model;

import java.io.Serializable;

import org.json.JSONObject;

public class BaseBean implements Serializable {

	private static final long serialVersionUID = -6002358996231426653L;

	public int code = 0;
	public String msg = "";

	/**
	 * Only null or length zero counts as empty; a string of spaces is not empty here.
	 */
	protected boolean isEmpty(String str) {
		return (str == null || str.length() <= 0);
	}

	/**
	 * True when obj is null, the key is absent, or the value under the key is JSON null.
	 */
	protected boolean isNull(JSONObject obj, String key) {
		return obj == null || !obj.has(key) || obj.isNull(key);
	}

}
