/*
 * Shows the profile edit screen and binds its avatar, intro, name and phone views; this class
 * fills none of them and sets no listeners on them.
 */
package com.belrimex.hhw.app;

import android.os.Bundle;
import android.widget.TextView;

import com.belrimex.base.BaseActivity;
import com.belrimex.ui.RoundImageView;

public class EditerActivity extends BaseActivity {
	RoundImageView img_tou;
	TextView jianjie,text_name,text_phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_editerinfo);
		initview();
	}

	private void initview() {
		setName("修改资料");
		setBack(null);
		img_tou=(RoundImageView)findViewById(R.id.img_tou);
		jianjie=(TextView)findViewById(R.id.text_jianjie);
		text_name=(TextView)findViewById(R.id.text_name);
		text_phone=(TextView)findViewById(R.id.text_phone);
		
	}
}
