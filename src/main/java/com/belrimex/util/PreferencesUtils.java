/*
 * Reads and writes single strings in a private SharedPreferences file named by the caller, through
 * the application context.
 */
package com.belrimex.util;

import android.content.Context;

import com.belrimex.application.BaseApplication;

/**
 * SharedPreferences读写，file为文件名
 */
public class PreferencesUtils {

	public static void setStringPreferences(String file, String key, String value) {
		// commit writes to disk before returning, on the calling thread.
		BaseApplication.getInstance().getSharedPreferences(file, Context.MODE_PRIVATE).edit()
				.putString(key, value).commit();
	}

	public static String getStringPreferences(String file, String key, String defaultValue) {
		return BaseApplication.getInstance().getSharedPreferences(file, Context.MODE_PRIVATE)
				.getString(key, defaultValue);
	}
}
