/*
 * Abstract activity base whose creation step only hands off to the platform's own onCreate.
 */
package com.belrimex.base;

import android.app.Activity;
import android.os.Bundle;

public abstract class BaseListViewActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
