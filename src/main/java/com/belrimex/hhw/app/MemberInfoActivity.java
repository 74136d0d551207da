/*
 * Shows one member's details and lets the user change three of their settings, then save them.
 * onCreate reads the "user_id" extra, binds the views and click handlers, requests the member
 * detail and fills the note list. A "00" reply to that request stores the record, and setInfo
 * fills the views and seeds yuetype, breaknote and vipstate. Image clicks and list picks then
 * overwrite those three fields. The save button posts them with the user id, and a "00" reply
 * closes the screen.
 */
package com.belrimex.hhw.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.belrimex.adapter.ShuanyueListadapter;
import com.belrimex.base.BaseActivity;
import com.belrimex.base.DataResult;
import com.belrimex.parking.bean.ApiConfig;
import com.belrimex.parking.bean.MyMemberistInfo;
import com.belrimex.parking.volley.net.ResponseListener;
import com.belrimex.parking.volley.net.VolleyUtil;
import com.belrimex.ui.ListViewForScrollView;
import com.belrimex.ui.RoundImageView;
import com.belrimex.ui.ToastUtils;
import com.belrimex.util.LoginUtil;
import com.belrimex.util.NetworkUtils;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberInfoActivity extends BaseActivity implements
		View.OnClickListener {
	RoundImageView img_tou;
	TextView		text_name;
	TextView text_phone;
	TextView text_hyh;
	TextView text_sy;
	
	/**
	 * Tracks whether list_jia is shown. text_sy clicks flip it, and an item pick resets it to
	 * false, so the next text_sy click shows the list again.
	 */
	boolean isshow=false;
	LinearLayout lay_you;
	LinearLayout lay_wu;
	
	ImageView img_wu;
	ImageView img_you;
	
	ImageView img_zc;
	ImageView img_dj;
	Button but_bc;
	
	ListViewForScrollView list_jia;
	
	ShuanyueListadapter adapter;
	
	MyMemberistInfo mymemberistInfo;
	
	
	/**
	 * Holds the labels shown in list_jia. It is filled once in setadapterinfo, and a clicked
	 * position indexes it to give the new breaknote.
	 */
	List<String>  list =new ArrayList<String>();
	String userid="";
	
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	
	public DisplayImageOptions options;
	
	/**
	 * These three start empty and hold whatever is posted on save. setInfo sets them from the
	 * loaded record, and clicks or list picks later overwrite them.
	 */
	String vipstate="";
	String breaknote="";
	String yuetype="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_memberinfo);

		userid	= getIntent().getStringExtra("user_id");
		
		initview();
		goToGetMylistTask();
		// Runs in onCreate, so list_jia is bound before any text_sy click reaches onClick, which
		// uses it.
		setadapterinfo();
	}
	private void setInfo() {
		System.out.println("ApiConfig.url_ban+mymemberistInfo.getUser_photo()--->"+(ApiConfig.url_ban+mymemberistInfo.getUser_photo()));
		
		 imageLoader.displayImage(ApiConfig.url_ban+mymemberistInfo.getUser_photo(), img_tou,
		 options);
		text_name.setText(mymemberistInfo.getVip_truename());
		
		text_phone.setText(mymemberistInfo.getVip_phone());
		
		text_hyh.setText(mymemberistInfo.getVip_number());
		
		// A value of "0" gives img_you the hyxq_yebz drawable and img_wu the hyxq_yecz drawable,
		// and any other value reverses them. The img_wu and img_you clicks in onClick set the same
		// drawables for "0" and "1".
		yuetype=mymemberistInfo.getVip_balancestate();
		if(yuetype.equals("0")){
			img_you.setImageResource(R.drawable.hyxq_yebz);
			img_wu.setImageResource(R.drawable.hyxq_yecz);
		}else{
			img_you.setImageResource(R.drawable.hyxq_yecz);
			img_wu.setImageResource(R.drawable.hyxq_yebz);
		}
		 breaknote=mymemberistInfo.getVip_breaknote();
		text_sy.setText(breaknote);
		
		// Only "2" gives img_dj the hyxq_yecz drawable. Any other value, for example "1" or "3",
		// shows the img_zc pattern, and the field keeps that value until img_dj or img_zc is
		// clicked.
		vipstate	=mymemberistInfo.getVip_state();
		if(vipstate.equals("2")){
			img_dj.setImageResource(R.drawable.hyxq_yecz);
			img_zc.setImageResource(R.drawable.hyxq_yebz);
		}else{
			img_dj.setImageResource(R.drawable.hyxq_yebz);
			img_zc.setImageResource(R.drawable.hyxq_yecz);
		}
	}
	private void setadapterinfo() {
		list_jia = (ListViewForScrollView) findViewById(R.id.list_jia);
		list.add("爽约1次");
		list.add("爽约2次");
		list.add("爽约3次");
		list.add("爽约多次");
		list.add("无记录");
		
		
		adapter	=new ShuanyueListadapter(this,list);
		list_jia.setAdapter(adapter);

		// Stores the label text itself, not its position, as breaknote. It also hides the list and
		// mirrors the label in text_sy.
		list_jia.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int  pos, long id) {
				isshow=false;
				list_jia.setVisibility(View.GONE);
				
				breaknote=list.get(pos);
				text_sy.setText(list.get(pos));		
			}});
	}
	private void initview() {
		setName("会员详情与设置");
		setBack(null);
		img_tou=(RoundImageView) 	findViewById(R.id.image_tou);
		text_name	=(TextView) findViewById(R.id.text_name);
		text_phone	=(TextView) findViewById(R.id.text_phone);
		text_hyh=(TextView) findViewById(R.id.text_hyh);
		text_sy=(TextView) findViewById(R.id.text_sy);
		
		img_you=(ImageView) findViewById(R.id.img_you);
		img_wu=(ImageView) findViewById(R.id.img_wu);
		
		img_dj=(ImageView) findViewById(R.id.img_dj);
		img_zc=(ImageView) findViewById(R.id.img_zc);
		but_bc=(Button) findViewById(R.id.but_bc);
		
		text_sy.setOnClickListener(this);
		img_dj.setOnClickListener(this);
		img_zc.setOnClickListener(this);
		img_you.setOnClickListener(this);
		img_wu.setOnClickListener(this);
		but_bc.setOnClickListener(this);
	}
	@Override
	public void onClick(View view) {
		// Each pair of image handlers sets its field and swaps the two drawables exactly as
		// setInfo does, so the images always match the value that will be posted.
		switch (view.getId()) {
		case R.id.img_you:
			yuetype	="1";
			img_you.setImageResource(R.drawable.hyxq_yecz);
			img_wu.setImageResource(R.drawable.hyxq_yebz);
			break;
		case R.id.img_wu:
			yuetype	="0";
			img_you.setImageResource(R.drawable.hyxq_yebz);
			img_wu.setImageResource(R.drawable.hyxq_yecz);
			break;
		case R.id.text_sy:
			if(isshow){
				isshow=false;
				list_jia.setVisibility(View.GONE);
			}else{
				isshow=true;
				list_jia.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.img_dj:
			vipstate	="2";
			img_dj.setImageResource(R.drawable.hyxq_yecz);
			img_zc.setImageResource(R.drawable.hyxq_yebz);
			break;
		case R.id.img_zc:
			vipstate	="1";
			img_dj.setImageResource(R.drawable.hyxq_yebz);
			img_zc.setImageResource(R.drawable.hyxq_yecz);
			break;
		case R.id.but_bc:
			goToXiugaiTask();
			
			break;
		}
	}
	
	/** 获取会员详情 */
	private void goToGetMylistTask() {

		// The anonymous subclass keeps the generic type at runtime, so Gson can build a DataResult
		// whose data is a MyMemberistInfo.
		Type classtype = new TypeToken<DataResult<MyMemberistInfo>>() {
		}.getType();
		getlDialog().show();
		// The load request sends the method name, version, key, session values and user id in the
		// query string. The save request sends the same values as a POST map instead.
		String url	=ApiConfig.getURL()+"?"+
		"mn=" + ApiConfig.GetSellerVipDetails + "&"
		+ "vsion="	+ ApiConfig.vsion + "&"
			+ "pkey=" + ApiConfig.pkey + "&"
			+ "resid=" + LoginUtil.getResid() + "&"
			+ "token=" + LoginUtil.getToken() + "&"
			+ "userid="+userid;
		
		VolleyUtil.getObjectApi(url, classtype, true,
				new ResponseListener<DataResult<MyMemberistInfo>>() {

					@Override
					public void onErrorResponse(VolleyError error) {
						getlDialog().dismiss();
						if(!NetworkUtils.isNetworkAvailable()){
							ToastUtils.show(getString(R.string.hint_NoNetwork));
							return;
						}
						// When both a status code and an error message exist, the message follows
						// the status text; the generic text is used only when neither exists.
						String message = "";
						if (error != null && error.networkResponse != null)
							message = error.networkResponse.statusCode + "错误！";

						if (error != null && error.getMessage() != null)
							message += (" 原因：" + error.getMessage().toString()
									.trim());
						if (message.equals(""))
							message = "加载错误！";
						// For example, status 500 with message "timeout" gives "500错误！
						// 原因：timeout". If the network is unavailable, the earlier return shows
						// only the no-network hint.
						ToastUtils.show(message);
					}

					@Override
					public void onResponse(DataResult<MyMemberistInfo> response) {
						getlDialog().dismiss();
						if (response != null) {
							String rescode = response.getRescode();
							String msg=response.getMsg();
							// Only "00" fills the screen. "01" shows the server message and opens
							// Registactivity, and any other code only shows the message. A null
							// response just dismisses the dialog.
							if (rescode.equals("00")) {
								mymemberistInfo = response.getData();
								setInfo();
							} else if (rescode.equals("01")) {
								ToastUtils
										.show(msg);
								Intent intent = new Intent();
								intent.setClass(MemberInfoActivity.this,
										Registactivity.class);
								startActivity(intent);
							} else {
								ToastUtils.show(msg);
							}
						}
					}
				});
	}
	/** 修改会员信息 */
	private void goToXiugaiTask() {
		// The raw DataResult type is used because only the result code and message of the save
		// reply are read.
		Type classtype = new TypeToken<DataResult>() {
		}.getType();
		Map<String, String> param = new HashMap<String, String>();
		param.put("mn", ApiConfig.SellerModifyVipInfo);
		param.put("vsion", ApiConfig.vsion);
		param.put("pkey", ApiConfig.pkey);
		param.put("resid", LoginUtil.getResid());
		param.put("token", LoginUtil.getToken());
		param.put("userid", userid);
		// Sends the current field values even if the detail never loaded, in which case they are
		// still empty strings.
		param.put("yuetype", yuetype);
		
		param.put("breaknote", breaknote);
		param.put("vipstate", vipstate);
		System.out.println("userid--2---->"+userid);
		System.out.println("yuetype--2---->"+yuetype);
		System.out.println("breaknote--2---->"+breaknote);
		System.out.println("vipstate--2---->"+vipstate);
		String url = ApiConfig.getURL();
		System.out.println("url--2---->"+url);
		getlDialog().show();
		VolleyUtil.postObjectApi(url, param, classtype, new ResponseListener<DataResult>() {

			@Override
			public void onErrorResponse(VolleyError error) {
				getlDialog().dismiss();
				if(!NetworkUtils.isNetworkAvailable()){
					ToastUtils.show(getString(R.string.hint_NoNetwork));
					return;
				}
				String message = "";
				if (error != null && error.networkResponse != null)
					message = error.networkResponse.statusCode + "错误！";

				if (error != null && error.getMessage() != null)
					message += (" 原因：" + error.getMessage().toString().trim());
				if (message.equals(""))
					message = "加载错误！";
				ToastUtils.show(message);
				System.out.println("msg--2---->"+message);
			}

			@Override
			public void onResponse(DataResult response) {
				getlDialog().dismiss();
				if (response != null) {
					String rescode = response.getRescode();
					String msg = response.getMsg();
					System.out.println("msg--3---->"+msg);
					// A successful save closes this screen with no toast.
					if (rescode.equals("00")) {
						finish();
					} else if (rescode.equals("01")) {
						ToastUtils.show(msg);
						Intent intent = new Intent();
						intent.setClass(MemberInfoActivity.this, Registactivity.class);
						startActivity(intent);
					} else {
						ToastUtils.show(msg);
					}
				}
			}
		});
	}

}
