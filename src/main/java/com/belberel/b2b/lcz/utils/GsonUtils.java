/*
 * Gson-backed implementation of JsonUtils and the instance JsonUtils.get() hands out; one Gson
 * object per instance serves every conversion.
 */
package com.belberel.b2b.lcz.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class GsonUtils extends JsonUtils {

	private Gson gson = new Gson();

	@Override
	public String toJson(Object obj) {
		return gson.toJson(obj);
	}

	@Override
	public <T> T toObject(String json, Class<T> classOfT) {
		return gson.fromJson(json, classOfT);
	}

	@Override
	public <T> T toObject(byte[] json, Class<T> classOfT) {
		// The bytes are decoded with the platform default charset before parsing.
		return gson.fromJson(new String(json), classOfT);
	}

	@Override
	public <T> List<T> toList(String json, Class<T> classOfT) {

		List<T> resultList = new ArrayList<T>();

		JsonParser jParser = new JsonParser();
		// The input must be a top-level JSON array, or getAsJsonArray throws
		// IllegalStateException. Each element is mapped to classOfT separately, since a bare Class
		// cannot tell Gson about List<T>.
		JsonArray jArray = jParser.parse(json).getAsJsonArray();

		for (JsonElement jsonElement : jArray) {
			T result = gson.fromJson(jsonElement, classOfT);
			resultList.add(result);
		}
		return resultList;
	}

}
