/*
 * Sends an uncached form POST through Volley and hands the raw response body to the listener as a
 * string, with no JSON parsing. It uses the same session cookie scheme as the object request: the
 * login URL stores Set-Cookie in preferences, and other URLs send it as Cookie. Callers should use
 * String as T, since the body string is delivered as it is.
 */
package com.belrimex.parking.volley.net;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.belrimex.util.CommonUtils;
import com.belrimex.util.PreferencesUtils;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PostObjectRequestStr<T> extends Request<T> {
	private static final String DEFAULT_DATE_PATTERN = "yyyy-MM-dd";
	private String urlGet = "";
	private static final String SET_COOKIE_KEY = "Set-Cookie";
	private static final String COOKIE_KEY = "Cookie";
	private static final String SESSION_COOKIE = "sessionid";
	private ResponseListener mListener;

	private Map<String, String> mParams;

	public PostObjectRequestStr(String url, Map<String, String> params, ResponseListener listener) {
		// The listener is also the error listener, so network and decoding failures reach its
		// onErrorResponse.
		super(Method.POST, url, listener);
		mListener = listener;
		urlGet = url;
		setShouldCache(false);
		mParams = params;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		Response<T> result;
		String jsonString;
		try {
			Log.d("PostObjectRequest","这里开始解析数据");
			// Decodes with the charset from Content-Type, with Volley's ISO-8859-1 fallback when
			// none is given.
			jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
			Log.v("zgy", "====SearchResult===" + jsonString);
			// Unlike the object request, the cookie is saved before the result is built, so the
			// login reply stores it whatever its body holds.
			if(urlGet.equals("http://203.0.113.10/awqc/index.php?c=mobile_api&a=oauth")){
				checkSessionCookie(response.headers);
			}
			Object parsedGSON = jsonString;
			// The unchecked cast only lets the String pass as Response<T>, and the listener
			// receives the String itself.
			result = (Response<T>) Response.success(parsedGSON, HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			result = Response.error(new ParseError(e));
		}
		return result;
	}

	@Override
	protected void deliverResponse(T response) {
		mListener.onResponse(response);
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> headers = super.getHeaders();
		Log.d("PostObjectRequest","getHeaders()-->" + headers.size());
		// Volley's default header map is immutable, so it is swapped for a HashMap that
		// addSessionCookie can write to.
		if (headers == null || headers.equals(Collections.emptyMap())) {
			headers = new HashMap<String, String>();
		}
		// The login URL goes out without the cookie; all other URLs carry it when one is stored.
		if (!urlGet.equals("http://203.0.113.10/awqc/index.php?c=mobile_api&a=oauth")) addSessionCookie(headers);
		return headers;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// Volley form-encodes this map as the POST body.
		return mParams;
	}

	/**
	 * Check for session cookie in headers and save it
	 */
	public final void checkSessionCookie(Map<String, String> headers) {
		Log.d("PostObjectRequest","checkSessionCookie()");
		if (headers.containsKey(SET_COOKIE_KEY)) {
            String cookie = headers.get(SET_COOKIE_KEY);
            // An empty Set-Cookie value leaves the previously stored cookie in place.
            if (cookie.length() > 0) {
            	PreferencesUtils.setStringPreferences(CommonUtils.SETTING_NAME,"Cookies",cookie);
            	Log.d("checkSessionCookie","cookie saved");
            }
        }
	}

	/**
	 * Adds session cookie to headers if exists.
	 */
	public final void addSessionCookie(Map<String, String> headers) {
		String cookie = PreferencesUtils.getStringPreferences(CommonUtils.SETTING_NAME,"Cookies","");
		Log.d("PostObjectRequest","addSessionCookie()");
        // Nothing is added while no cookie has been stored, because the default is empty.
        if (cookie.length() > 0) {
            headers.put(COOKIE_KEY, cookie);
        }
	}

}
