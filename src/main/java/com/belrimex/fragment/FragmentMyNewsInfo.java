/*
 * Shows a seller's profile (name, phone, up to three photos, up to four project names and up to
 * four services) and sends taps on its sections to other screens. The seller and the widgets that
 * display it live in static fields, so outside code can call dataChange without holding an
 * instance. dataChange stores the new seller and redraws only once onCreateView has bound the
 * widgets; until then onCreateView draws the stored seller itself. Taps on the photo, project and
 * service sections pass the stored seller's id on, and do nothing while no seller is stored.
 */
package com.belrimex.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrimex.hhw.app.ChangguanTuActivity;
import com.belrimex.hhw.app.Changguaninfo;
import com.belrimex.hhw.app.MyMoneyactivity;
import com.belrimex.hhw.app.R;
import com.belrimex.hhw.app.ShezhiActivity;
import com.belrimex.hhw.app.YuyueActivity;
import com.belrimex.parking.bean.ApiConfig;
import com.belrimex.parking.bean.MyChangguanInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FragmentMyNewsInfo extends Fragment {
	/**
	 * Static so that the static setViewInfo and dataChange can reach them; they point at the
	 * widgets of the most recently created view.
	 */
	static TextView text_name, text_phone, project_fir, project_sec,project_thr,project_fou,serve_fir,serve_sec,serve_thr,serve_fou;
	Button rightButton;
	TextView tital;
	LinearLayout lay_tu, lay_xm, lay_fw,lay_myyuyue;
	/**
	 * One shared loader instance draws all three seller photos in setViewInfo.
	 */
	protected static ImageLoader imageLoader = ImageLoader.getInstance();
	static ImageView image_f, image_s, image_t;
	/**
	 * Passed to each photo load in setViewInfo; this class never assigns it, so it stays null
	 * unless other code sets it.
	 */
	public static DisplayImageOptions options;
	/**
	 * Seller currently shown; null until dataChange supplies one, and checked by onCreateView and
	 * by the section taps before use.
	 */
	static MyChangguanInfo changguaninfo = null;
	LinearLayout int_4;// 钱包地址
	/**
	 * Raw service text from the last redraw, which setViewInfo parses into list_fw.
	 */
	static String seller_service = "";
	/**
	 * Service names parsed from seller_service, cleared before each parse so entries from an
	 * earlier seller never reach the four service labels.
	 */
	static List<String> list_fw = new ArrayList<>();
	int LOGIN = 10;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_mynews, container, false);
		initview(view);
		// The seller may have arrived through dataChange before this view existed, and dataChange
		// skipped the redraw while text_name was null, so it is drawn here.
		if (changguaninfo!=null) {
			setViewInfo();
		}
		return view;
	}

	/**
	 * Sets the title bar, binds every widget to the static fields that setViewInfo writes, and
	 * gives all six clickable views the one shared listener, which tells them apart by view id.
	 */
	private void initview(View cv) {
		tital = ((TextView) cv.findViewById(R.id.titlebar_name));
		rightButton = (Button) cv.findViewById(R.id.titlebar_right);
		tital.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.VISIBLE);
		tital.setText("商家信息");
		rightButton.setBackgroundResource(R.drawable.sjxx_sz);
		rightButton.setText("设置");
		text_name = (TextView) cv.findViewById(R.id.text_name_cg);
		text_phone = (TextView) cv.findViewById(R.id.text_phone);
		int_4 = (LinearLayout) cv.findViewById(R.id.int_4);
		lay_xm = (LinearLayout) cv.findViewById(R.id.lay_xm);
		project_fir = (TextView) cv.findViewById(R.id.project_fir);
		project_sec = (TextView) cv.findViewById(R.id.project_sec);
		project_thr= (TextView) cv.findViewById(R.id.project_thr);
		project_fou= (TextView) cv.findViewById(R.id.project_fou);
		lay_fw = (LinearLayout) cv.findViewById(R.id.lay_fw);
		serve_fir = (TextView) cv.findViewById(R.id.text_fw_1);
		serve_sec = (TextView) cv.findViewById(R.id.text_fw_2);
		serve_thr= (TextView) cv.findViewById(R.id.text_fw_3);
		serve_fou= (TextView) cv.findViewById(R.id.text_fw_4);
		lay_tu = (LinearLayout) cv.findViewById(R.id.lay_tu);
		image_f = (ImageView) cv.findViewById(R.id.image_f);
		image_s = (ImageView) cv.findViewById(R.id.image_s);
		image_t = (ImageView) cv.findViewById(R.id.image_t);
		lay_myyuyue= (LinearLayout) cv.findViewById(R.id.lay_myyuyue);
		lay_tu.setOnClickListener(onClickListener);
		lay_xm.setOnClickListener(onClickListener);
		lay_fw.setOnClickListener(onClickListener);
		int_4.setOnClickListener(onClickListener);
		rightButton.setOnClickListener(onClickListener);
		lay_myyuyue.setOnClickListener(onClickListener);

	}
	/**
	 * Needs initview to have run and changguaninfo to be non-null. Slot i is shown with item i
	 * when the list has more than i entries and hidden otherwise; for example, two photos show
	 * image_f and image_s and hide image_t. Photos past the third and categories or services past
	 * the fourth are not shown.
	 */
	private static void setViewInfo(){
		text_name.setText(changguaninfo.getSeller_name());
		text_phone.setText("我的电话:" +changguaninfo. getSeller_linkphone());
		if (changguaninfo.getSeller_photos().size() >=1) {
			image_f.setVisibility(View.VISIBLE);
			// Each photo URL is ApiConfig.url_ban followed by the photo path from the seller data.
			imageLoader.displayImage(
					ApiConfig.url_ban
							+ changguaninfo.getSeller_photos().get(0).getSeller_photo(), image_f, options);
		}else {
			image_f.setVisibility(View.INVISIBLE);
		}
		if (changguaninfo.getSeller_photos().size() >=2) {
			image_s.setVisibility(View.VISIBLE);
			imageLoader.displayImage(
					ApiConfig.url_ban + changguaninfo.getSeller_photos().get(1).getSeller_photo()
					, image_s, options);
		}else {
			image_s.setVisibility(View.INVISIBLE);
		}
		if (changguaninfo.getSeller_photos().size() >=3) {
			image_t.setVisibility(View.VISIBLE);
			imageLoader.displayImage(
					ApiConfig.url_ban + changguaninfo.getSeller_photos().get(2).getSeller_photo(),
							image_t, options);
		}else {
			image_t.setVisibility(View.INVISIBLE);
		}
	
//		项目设置
		if(changguaninfo.getSeller_cates().size() >=1){
			project_fir.setVisibility(View.VISIBLE);
			project_fir.setText(changguaninfo.getSeller_cates().get(0).getCate_name());
		}else{
			project_fir.setVisibility(View.INVISIBLE);
		}
		if(changguaninfo.getSeller_cates().size() >=2){
			project_sec.setVisibility(View.VISIBLE);
			project_sec.setText(changguaninfo.getSeller_cates().get(1).getCate_name());
		}else{
			project_sec.setVisibility(View.INVISIBLE);
		}
		if(changguaninfo.getSeller_cates().size() >=3){
			project_thr.setVisibility(View.VISIBLE);
			project_thr.setText(changguaninfo.getSeller_cates().get(2).getCate_name());
		}else{
			project_thr.setVisibility(View.INVISIBLE);
		}
		if(changguaninfo.getSeller_cates().size() >=4){
			project_fou.setVisibility(View.VISIBLE);
			project_fou.setText(changguaninfo.getSeller_cates().get(3).getCate_name());
		}else{
			project_fou.setVisibility(View.INVISIBLE);
		}
//		服务设置
		list_fw.clear();
		seller_service = changguaninfo.getSeller_service();
		// An empty service string leaves list_fw empty, which hides all four service labels below.
		if(!(seller_service.equals(""))){
			// Splitting on "" yields one piece per character. Strings with more than 3 pieces are
			// read as a comma-separated list; a shorter string is one service, shown whole.
			String[] chars = seller_service.split("");
			// For example, "a,b,c" has 5 pieces, so it is split on commas into three entries that
			// fill serve_fir to serve_thr and hide serve_fou, while "ab" has 2 and stays one
			// entry.
			if (chars.length > 3) {
				String[] services = seller_service.split(",");
				for (int j = 0; j < services.length; j++) {
					list_fw.add(services[j]);
				}
			} else {
				list_fw.add(seller_service);
			}
		}
		
		if(list_fw.size() >=1){
			serve_fir.setVisibility(View.VISIBLE);
			serve_fir.setText(list_fw.get(0));
		}else{
			serve_fir.setVisibility(View.INVISIBLE);
		}
		if(list_fw.size() >=2){
			serve_sec.setVisibility(View.VISIBLE);
			serve_sec.setText(list_fw.get(1));
		}else{
			serve_sec.setVisibility(View.INVISIBLE);
		}
		if(list_fw.size() >=3){
			serve_thr.setVisibility(View.VISIBLE);
			serve_thr.setText(list_fw.get(2));
		}else{
			serve_thr.setVisibility(View.INVISIBLE);
		}
		if(list_fw.size() >=4){
			serve_fou.setVisibility(View.VISIBLE);
			serve_fou.setText(list_fw.get(3));
		}else{
			serve_fou.setVisibility(View.INVISIBLE);
		}
		
	}
	/**
	 * Shared by every clickable view from initview; a fresh Intent is built on each tap, and only
	 * the branch for the tapped id fills it.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			Intent intent = new Intent();
			switch (view.getId()) {
			case R.id.lay_tu:
				if (changguaninfo == null) break; // no seller yet
				intent.setClass(getActivity(), ChangguanTuActivity.class);
				intent.putExtra("tital", "场馆环境");
				// The seller id goes in the "sellerid" extra, which the next screen appends to its
				// request URL.
				intent.putExtra("sellerid", changguaninfo.getSeller_id());
				startActivity(intent);
				break;
			case R.id.lay_xm:
				if (changguaninfo == null) break;
				// Projects and services both open Changguaninfo, and the "tital" extra decides
				// which list that screen loads, so these strings must match the ones it compares
				// against.
				intent.setClass(getActivity(), Changguaninfo.class);
				intent.putExtra("tital", "场馆项目");
				intent.putExtra("sellerid", changguaninfo.getSeller_id());
				startActivity(intent);
				break;
			case R.id.lay_fw:
				if (changguaninfo == null) break;
				intent.setClass(getActivity(), Changguaninfo.class);
				intent.putExtra("tital", "场馆服务");
				intent.putExtra("sellerid", changguaninfo.getSeller_id());
				startActivity(intent);
				break;
			case R.id.int_4:
				// The wallet, booking and settings entries need no seller, so they open even while
				// changguaninfo is null.
				intent.setClass(getActivity(), MyMoneyactivity.class);
				startActivity(intent);
				break;
			case R.id.lay_myyuyue:
				intent.setClass(getActivity(), YuyueActivity.class);
				getActivity().startActivity(intent);
				break;
			case R.id.titlebar_right:
				intent.setClass(getActivity(), ShezhiActivity.class);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Replaces the shown seller and redraws at once, or, before the view exists, keeps it for
	 * onCreateView. A null argument only clears the stored data and leaves the current text on
	 * screen.
	 */
	public static void dataChange(MyChangguanInfo mchangguaninfo){
		changguaninfo=null;
		list_fw.clear();
		changguaninfo=mchangguaninfo;
		// Only initview sets text_name, so a non-null text_name shows that the widgets exist and
		// the redraw can run now.
		if (changguaninfo!=null && text_name!=null) {
			setViewInfo();
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		System.out.println("-------------------------------");
		
	}
}
