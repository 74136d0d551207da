/*
 * Shows the about screen, with its title and back button set through the base activity.
 */
package com.belrimex.hhw.app;

import android.os.Bundle;

import com.belrimex.base.BaseActivity;

public class Aboutactivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		setName("关于我们");
		setBack(null);
	}

}
