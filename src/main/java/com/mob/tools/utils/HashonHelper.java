/*
 * Turns a JSON object text into nested HashMaps and ArrayLists; toValue recurses into each nested
 * object or array and keeps numbers, strings and booleans as org.json returns them.
 */
package com.mob.tools.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class HashonHelper {

	/**
	 * Objects become maps and arrays lists.
	 */
	public static HashMap<String, Object> fromJson(String json) throws JSONException {
		// Text that isn't a JSON object throws JSONException.
		return toMap(new JSONObject(json));
	}

	private static HashMap<String, Object> toMap(JSONObject object) throws JSONException {
		HashMap<String, Object> map = new HashMap<String, Object>();
		Iterator<String> keys = object.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			map.put(key, toValue(object.get(key)));
		}
		return map;
	}

	private static Object toValue(Object value) throws JSONException {
		if (value instanceof JSONObject) {
			return toMap((JSONObject) value);
		} else if (value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			ArrayList<Object> list = new ArrayList<Object>();
			for (int i = 0; i < array.length(); i++) {
				list.add(toValue(array.get(i)));
			}
			return list;
		}
		// JSONObject.NULL, the JSON null, becomes a Java null, so maps and lists hold plain nulls.
		return value == JSONObject.NULL ? null : value;
	}
}
