/*
 * Shows the details of one income entry, built entirely from string extras passed in the launching
 * Intent. onCreate copies the extras into fields, and initView binds the views and formats them.
 * The item label joins cate_name and space_name with a suffix chosen by parent_id and
 * order_ydtype.
 */
package com.belrimex.hhw.app;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrimex.base.BaseActivity;

public class MoneyDetialactivity extends BaseActivity {
	TextView money;
	ImageView 	image_hy;
	
	TextView xm;
	TextView text_name;
	TextView text_time;
	
	
	String order_isvip;
	String user_truename;
	String cate_name;
	String space_name;
	String order_ydtype;
	String	course_date;
	String order_totleprice;
	String cate_id;
	String parent_id;
	String	course_begintime;
	String	course_endtime;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_moneyinfo);
		order_isvip=getIntent().getStringExtra("order_isvip");
		user_truename=getIntent().getStringExtra("user_truename");
		cate_name=getIntent().getStringExtra("cate_name");
		space_name=getIntent().getStringExtra("space_name");
		order_ydtype=getIntent().getStringExtra("order_ydtype");
		course_date=getIntent().getStringExtra("course_date");
		order_totleprice=getIntent().getStringExtra("order_totleprice");
		cate_id=getIntent().getStringExtra("cate_id");
		course_begintime=getIntent().getStringExtra("course_begintime");
		course_endtime=getIntent().getStringExtra("course_endtime");
		parent_id=getIntent().getStringExtra("parent_id");
		// initView reads the fields assigned above, so all extras must be copied before it is
		// called.
		initView();
	}
	private void initView() {
		setName("收入详情");
		setBack(null);
		image_hy	=(ImageView) findViewById(R.id.image_hy);
		xm	=(TextView) findViewById(R.id.text_xm);
		money	=(TextView) findViewById(R.id.text_money);
		text_name	=(TextView) findViewById(R.id.text_name);
		text_time	=(TextView) findViewById(R.id.text_time);
		// Only "0" picks the wdsr_fhy background, and every other value picks wdsr_hy.
		if(order_isvip.equals("0")){
			image_hy.setBackgroundResource(R.drawable.wdsr_fhy);
		}else{
			image_hy.setBackgroundResource(R.drawable.wdsr_hy);
		}
		text_name.setText(user_truename);
		
		// A total of "88" displays as "+88".
		money.setText("+"+order_totleprice);
		
		// 项目描述随类别与预订类型而定
		if(parent_id.equals("10")){
			if(order_ydtype.equals("0")){
				xm.setText(cate_name+space_name+"包场");
			}else{
				xm.setText(cate_name+space_name+"散队");
			}
		}else if(parent_id.equals("11")){
			if(order_ydtype.equals("0")){
				xm.setText(cate_name+space_name+"全场");
			}else if(order_ydtype.equals("1")){
				xm.setText(cate_name+space_name+"半场");
			}else{
				xm.setText(cate_name+space_name+"散客");
			}
		}else if(parent_id.equals("15")||parent_id.equals("17")){
			if(order_ydtype.equals("0")){
				xm.setText(cate_name+space_name+"一对一");
			}else{
				xm.setText(cate_name+space_name+"一对多");
			}
		}else if(parent_id.equals("16")){
			xm.setText(cate_name+space_name+"散客");
		}else{
			xm.setText(cate_name+space_name);
		}
		
		// For example, a begin time of 09:00 and an end time of 10:30 show as the course date, a
		// space, then "09:00-10:30".
		text_time.setText(course_date+" "+course_begintime+"-"+course_endtime);
	}
	
}
