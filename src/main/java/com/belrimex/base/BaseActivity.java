/*
 * Base for screens: registers each instance with the application object in onCreate, removes it in
 * onDestroy, and offers title-bar and dialog helpers. setName and setBack look up title-bar views,
 * so they only work after setContentView with a layout that has them.
 */
package com.belrimex.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belrimex.application.BaseApplication;
import com.belrimex.hhw.app.R;
import com.belrimex.ui.BAlertDialog;
import com.belrimex.ui.LoadingDialog;

/**
 * 所有页面的基类：标题栏、加载框、提示框，并登记到BaseApplication（销毁时注销）
 */
public class BaseActivity extends Activity {
	protected BAlertDialog bAlertDialog;
	protected LoadingDialog lDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseApplication.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		BaseApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}

	public void setName(String name) {
		((TextView) findViewById(R.id.titlebar_name)).setText(name);
	}

	/**
	 * 显示返回按钮；listener为null时返回即关闭本页
	 */
	public void setBack(View.OnClickListener listener) {
		Button back = (Button) findViewById(R.id.titlebar_back);
		back.setVisibility(View.VISIBLE);
		if (listener == null) {
			listener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			};
		}
		back.setOnClickListener(listener);
	}

	public LoadingDialog getlDialog() {
		// Created on first use and then reused, so show and dismiss always act on the same dialog.
		if (lDialog == null) {
			lDialog = new LoadingDialog(this);
		}
		return lDialog;
	}

	/**
	 * Made once with the first context passed; later calls get that same dialog whatever context
	 * they give.
	 */
	public BAlertDialog getBAlertDialog(Context con) {
		if (bAlertDialog == null) {
			bAlertDialog = new BAlertDialog(con);
		}
		return bAlertDialog;
	}
}
