/*
 * Null-tolerant helpers over Gson's tree model: parsing returns null on bad input, and the getters
 * turn null or JSON null into "" or 0.
 */
package com.belrimex.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class JsonUtils {

	/**
	 * 字符串解析为JsonElement，不是JSON时返回null
	 */
	public static JsonElement getJsonElement(String json) {
		try {
			return JsonParser.parseString(json);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static JsonObject getJsonObject(JsonElement element) {
		if (element != null && element.isJsonObject()) {
			return element.getAsJsonObject();
		}
		return null;
	}

	public static String getJsonString(JsonElement element) {
		if (element == null || element.isJsonNull()) {
			return "";
		}
		// getAsString still throws for an object or array element.
		return element.getAsString();
	}

	public static int getJsonInt(JsonElement element) {
		if (element == null || element.isJsonNull()) {
			return 0;
		}
		// A non-numeric string element throws NumberFormatException here.
		return element.getAsInt();
	}
}
