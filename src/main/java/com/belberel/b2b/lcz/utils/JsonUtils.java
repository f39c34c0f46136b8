/*
 * Abstract JSON facade whose static get() lazily creates and caches one GsonUtils instance; the
 * package-private constructor keeps implementations inside this package.
 */
package com.belberel.b2b.lcz.utils;

import java.util.List;

public abstract class JsonUtils {
	private static JsonUtils json;

	JsonUtils() {
	}

	public static JsonUtils get() {
		if (json == null)
			json = new GsonUtils();
		return json;
	}

	public abstract String toJson(Object obj);

	public abstract <T> T toObject(String json, Class<T> classOfT);

	public abstract <T> T toObject(byte[] json, Class<T> classOfT);

	public abstract <T> List<T> toList(String json, Class<T> classOfT);
}
