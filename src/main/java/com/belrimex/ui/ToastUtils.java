/*
 * Shows a short toast through the application context, so callers need no activity at hand.
 */
package com.belrimex.ui;

import android.widget.Toast;

import com.belrimex.application.BaseApplication;

public class ToastUtils {

	public static void show(String text) {
		Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
	}
}
