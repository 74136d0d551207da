/*
 * Keeps one Volley request queue shared by the app and adds typed requests to it; initialize must
 * run before any call, since the queue is only set there. GET replies are decoded with the charset
 * from the response headers, turned into the caller's Type through PostObjectRequest.fromJson, and
 * delivered to the listener on the main thread.
 */
package com.belrimex.parking.volley.net;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.google.gson.JsonParseException;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * 全局唯一的请求队列，GET与POST请求的返回按Type解析
 */
public class VolleyUtil {
	private static RequestQueue mRequestQueue;

	public static void initialize(Context context) {
		mRequestQueue = Volley.newRequestQueue(context);
	}

	public static <T> void postObjectApi(String url, Map<String, String> params, Type type, ResponseListener<T> listener) {
		mRequestQueue.add(new PostObjectRequest<T>(url, params, type, listener));
	}

	/**
	 * GET请求，参数已在url中；isRefresh为true时不用缓存
	 */
	public static <T> void getObjectApi(String url, final Type type, boolean isRefresh, final ResponseListener<T> listener) {
		Request<T> request = new Request<T>(Request.Method.GET, url, listener) {
			@Override
			protected Response<T> parseNetworkResponse(NetworkResponse response) {
				try {
					String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
					T parsed = PostObjectRequest.fromJson(json, type, null);
					return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
				} catch (UnsupportedEncodingException | JsonParseException e) {
					return Response.error(new ParseError(e));
				}
			}

			@Override
			protected void deliverResponse(T response) {
				listener.onResponse(response);
			}
		};
		// When isRefresh is true, caching is turned off, so the reply is neither stored nor served
		// from the cache.
		request.setShouldCache(!isRefresh);
		mRequestQueue.add(request);
	}
}
