/*
 * Copies the map's entries into a new JSONObject and returns its compact text.
 */
package com.syrorix.util;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * HashMap 转 JSON 字符串
 */
public class HashmapToJson {

	public String toJson(HashMap<String, Object> map) {
		return new JSONObject(map).toString();
	}
}
