/*
 * Settings screen: one shared click listener tells its six views apart by id. Four of them open
 * other screens, one clears caches, and one logs out. The version label shows
 * ApiConfig.vsion_show. Logging out writes empty strings for resid, password and token through
 * LoginUtil and opens Registactivity.
 */
package com.belrimex.hhw.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrimex.application.BaseConstants;
import com.belrimex.base.BaseActivity;
import com.belrimex.parking.bean.ApiConfig;
import com.belrimex.ui.ToastUtils;
import com.belrimex.util.FileUtils;
import com.belrimex.util.LoginUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class ShezhiActivity extends BaseActivity {
	LinearLayout lay_gywm, lay_qchc, lay_xxzx, lay_wtfk, lay_xgmm;
	TextView text_bbh;
	Button btn_tcdl;
	String phone, mm;
	SharedPreferences remdname;
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shezhhi);
		remdname = getSharedPreferences("personinfo", MODE_PRIVATE);
		initview();
	}

	private void initview() {
		setName("设置");
		setBack(null);
		lay_gywm = (LinearLayout) findViewById(R.id.lay_gywm);
		lay_qchc = (LinearLayout) findViewById(R.id.lay_qchc);
		lay_xxzx = (LinearLayout) findViewById(R.id.lay_xxzx);
		lay_wtfk = (LinearLayout) findViewById(R.id.lay_wtfk);
		lay_xgmm = (LinearLayout) findViewById(R.id.lay_xgmm);
		btn_tcdl = (Button) findViewById(R.id.btn_tcdl);
		text_bbh = (TextView) findViewById(R.id.text_bbh);
		// Appending "" turns vsion_show into text whatever its declared type.
		text_bbh.setText(ApiConfig.vsion_show+"");
		lay_gywm.setOnClickListener(onClickListener);
		lay_qchc.setOnClickListener(onClickListener);
		lay_xxzx.setOnClickListener(onClickListener);
		lay_wtfk.setOnClickListener(onClickListener);
		btn_tcdl.setOnClickListener(onClickListener);
		lay_xgmm.setOnClickListener(onClickListener);
	}

	/**
	 * Every clickable view shares this listener, so a new entry needs both a setOnClickListener
	 * call in initview and a case here.
	 */
	OnClickListener onClickListener = new OnClickListener() {

		@Override
		public void onClick(View view) {
			int id = view.getId();
			// A fresh Intent is built on every click, even for cases that never start an activity.
			Intent intent = new Intent();
			switch (id) {
			case R.id.lay_xgmm:
				intent.setClass(ShezhiActivity.this, XiuGaimmActivity.class);
				startActivity(intent);
				break;
			case R.id.lay_gywm: 
				intent.setClass(ShezhiActivity.this, WebViewActivity.class);
				startActivity(intent);
				break;
			case R.id.lay_qchc:
				// Clears the app cache folder first, then the ImageLoader disk and memory caches,
				// and only then shows the confirmation toast.
				FileUtils.delFile(new File(BaseConstants.CACHE_FILE_PATH));
				imageLoader.clearDiskCache();
				imageLoader.clearMemoryCache();
				ToastUtils.show("缓存已经清除");
				break;
			case R.id.lay_xxzx:
				intent.setClass(ShezhiActivity.this, NewsCenteractivity.class);
				startActivity(intent);
				break;
			case R.id.lay_wtfk:
				intent.setClass(ShezhiActivity.this, Recommendactivity.class);
				startActivity(intent);
				break;
			case R.id.btn_tcdl:
				// All three stored values are blanked before the login screen opens; this settings
				// screen is not finished and stays underneath it.
				LoginUtil.saveResid("");
				LoginUtil.savePaw("");
				LoginUtil.saveToken("");
				intent.setClass(ShezhiActivity.this, Registactivity.class);
				startActivity(intent);
				break;

			default:
				break;
			}

		}
	};

}
