/*
 * Full-screen image view built in code without a layout; it loads one picture, whose address is
 * the intent's "url" extra appended to ApiConfig.url_ban, through the shared ImageLoader.
 */
package com.belrimex.hhw.app;

import android.os.Bundle;
import android.widget.ImageView;

import com.belrimex.base.BaseActivity;
import com.belrimex.parking.bean.ApiConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 查看大图
 */
public class BigTuactivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView image = new ImageView(this);
		setContentView(image);
		ImageLoader.getInstance().displayImage(ApiConfig.url_ban + getIntent().getStringExtra("url"), image);
	}
}
