/*
 * Displays a list of course slots as coloured cells and lets the user open either a read-only
 * detail popup or a booking popup for a slot, then posts the chosen booking to the server. getView
 * colours each cell by the slot's state and fill level. On a click it records the row in
 * position_number and the capacity figures in totalpeople and yipeople. initmPopupWindowView
 * builds the booking popup, binds its views into fields and picks a default booking type in code;
 * the shared onClickListener reads and changes those fields, so it only works after that method
 * has run. Confirming builds a JSON string in courselist, and goToSetTask sends it, with issend
 * blocking a second send until the reply or error arrives.
 */
package com.belrimex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.belrimex.base.DataResult;
import com.belrimex.hhw.app.R;
import com.belrimex.hhw.app.YuyueActivity;
import com.belrimex.parking.bean.ApiConfig;
import com.belrimex.parking.bean.AppointmentDetialInfo;
import com.belrimex.parking.volley.net.ResponseListener;
import com.belrimex.parking.volley.net.VolleyUtil;
import com.belrimex.ui.ToastUtils;
import com.belrimex.util.LoginUtil;
import com.belrimex.util.NetworkUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppromentDatadapter extends BaseAdapter {
	Context mcontext;
	LayoutInflater inflater;
	AppromentGridview gridview;
	private PopupWindow popupwindow;
	private PopupWindow popupwindow_wc;
	LinearLayout lay_jj, lay_yd;
	TextView text_bg;
	TextView text_yyd, text_cd, text_sk;
	TextView text_qd, text_qx;
	TextView text_q, text_b, text_s;
	TextView text_number, text_xs;
	TextView text_cg_qd, text_cg_qx;
	ImageView image_jia, image_jian;
	ImageView image_q, image_b, image_s;
	/**
	 * Quantity chosen in the booking popup. The plus and minus buttons keep it between 1 and the
	 * free places, and it is reset to 1 when the popup is built or when the all or half option is
	 * picked.
	 */
	int ydnumber = 1;

	View view_detial;
	List<AppointmentDetialInfo> list;

	/**
	 * Booking type selected in the booking popup. 0 reads the all price and count, 1 the half ones
	 * and 2 the one ones; on confirm it is sent as ydtype.
	 */
	int code = 0;
	/**
	 * Cleared when a booking is sent and set again in both the error and response callbacks, so
	 * confirm presses during a request are ignored.
	 */
	boolean issend = true;

	// 参数
	int totalpeople = 0, yipeople = 0;
	/**
	 * position_number is the row of the last clicked cell; both popups and the click listener read
	 * the list at this index.
	 */
	int position_number = 0, position_grid = 0;

	/**
	 * JSON text for one booking line, built on confirm and posted as the courselist parameter.
	 */
	String courselist = "";
	String price = "";
	String totleprice = "";

	/**
	 * Keeps the given list itself rather than a copy, so getCount and every row read its current
	 * contents.
	 */
	public AppromentDatadapter(Context context, List<AppointmentDetialInfo> list) {
		this.mcontext = context;
		this.list = list;
		this.inflater = LayoutInflater.from(mcontext);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	/**
	 * Holds the cell view found under R.id.text_bg, so recycled rows skip the lookup.
	 */
	public class ViewHolder {
		TextView text_xs;
	}

	/**
	 * Scratch values for the fill check in getView, overwritten for every row whose course state
	 * is 1.
	 */
	int all = 0, halfe = 0, per = 0, allnumber = 0;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when there is no recycled view; otherwise the holder saved in
		// its tag is reused.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.iterm_approment_detial_layout, null);
			holder.text_xs= (TextView) convertView.findViewById(R.id.text_bg);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (list.get(position).getCourse_state().equals("2")) {
			holder.text_xs.setBackgroundResource(R.color.red);
		} else if (list.get(position).getCourse_state().equals("1")) {

			// Course counts arrive as strings, and a value that is not a whole number makes
			// Integer.valueOf throw NumberFormatException.
			all = Integer.valueOf(list.get(position).getCourse_allnum());
			halfe = Integer.valueOf(list.get(position).getCourse_halfnum());
			per = Integer.valueOf(list.get(position).getCourse_onenum());
			allnumber = Integer.valueOf(list.get(position).getCourse_upnum());

		
			// Booked places are all bookings times capacity, plus half bookings times half
			// capacity, plus single places. Example: capacity 10, all 0, half 1 and one 3 gives 0
			// + 10/2 + 3 = 8, below 10, so the cell is grey; with one at 5 it reaches 10 and turns
			// red. Integer division rounds down, so capacity 5 with one half booking counts 2.
			if ((all * allnumber + halfe * allnumber / 2 + per) >= allnumber) {
				holder.text_xs.setBackgroundResource(R.color.red);
			} else {
				holder.text_xs.setBackgroundResource(R.color.greyline);
			}
		} else if (list.get(position).getCourse_state().equals("0")
				|| list.get(position).getCourse_state().equals("3")) {
			holder.text_xs.setBackgroundResource(R.color.huangse);
		}

		// Each bind attaches a new listener that captures this row's position, so a recycled view
		// opens the row it now shows.
		holder.text_xs.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The row is stored in a field because the popup builders and the shared click
				// listener read it later instead of taking a parameter.
				position_number = position;
				System.out.println("position-->" + position);

				// Same formula as the colour check. totalpeople and yipeople stay in fields so the
				// plus button can cap the quantity at totalpeople minus yipeople.
				totalpeople = Integer.valueOf(list.get(position)
						.getCourse_upnum());

				// 已预定：
				yipeople = Integer.valueOf(list.get(position)
						.getCourse_allnum())
						* totalpeople
						+ Integer.valueOf(list.get(position).getCourse_halfnum())
						* totalpeople / 2
						+ Integer.valueOf(list.get(position).getCourse_onenum());

				// Clicking while the popup is showing dismisses it; otherwise a fresh popup is
				// built and centred on the screen.
				if (list.get(position).getCourse_state().equals("2")) {
					if (popupwindow_wc != null && popupwindow_wc.isShowing()) {
						popupwindow_wc.dismiss();
					} else {
						initmPopupWindowView_wc();
						popupwindow_wc.showAtLocation(holder.text_xs,
								Gravity.CENTER, 0, 0);
					}

				} else if (list.get(position).getCourse_state().equals("1")) {

					// A full slot in state 1 gets the detail popup, like state 2, so booking is
					// offered only while places remain.
					if (yipeople >= totalpeople) {

						if (popupwindow_wc != null && popupwindow_wc.isShowing()) {
							popupwindow_wc.dismiss();
						} else {
							initmPopupWindowView_wc();
							popupwindow_wc.showAtLocation(holder.text_xs,
									Gravity.CENTER, 0, 0);
						}

					} else {
						if (popupwindow != null && popupwindow.isShowing()) {
							popupwindow.dismiss();

						} else {
							initmPopupWindowView();
							popupwindow.showAtLocation(holder.text_xs, Gravity.CENTER, 0, 0);
						}
					}

				} else {

					ToastUtils.show("不支持订购");

				}

			}
		});

		return convertView;
	}

	/**
	 * Shows the clicked row's space name in text_cd, so it must run after initmPopupWindowView has
	 * bound that field.
	 */
	private void setText() {
		text_cd.setText(list.get(position_number).getSpace_name());
	}

	/**
	 * Builds the full-screen detail popup for the clicked row and stores it in popupwindow_wc. Its
	 * views are locals, so the booking listener never touches them.
	 */
	protected void initmPopupWindowView_wc() {

		View customView = inflater.inflate(R.layout.pop_showdetial, null, true);
		popupwindow_wc = new PopupWindow(customView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		TextView text_allTextView = (TextView) customView
				.findViewById(R.id.text_q);
		TextView text_half = (TextView) customView.findViewById(R.id.text_b);
		TextView text_sanTextView = (TextView) customView
				.findViewById(R.id.text_s);
		ImageView imageView = (ImageView) customView
				.findViewById(R.id.imageView1);

		LinearLayout lay_banchang = (LinearLayout) customView
				.findViewById(R.id.lay_yd);
		LinearLayout lay_san = (LinearLayout) customView
				.findViewById(R.id.lay_jiajian);
		TextView text_1 = (TextView) customView.findViewById(R.id.text_1);
		TextView text_2 = (TextView) customView.findViewById(R.id.text_3);

		TextView view1 = (TextView) customView.findViewById(R.id.text_2);

		// Parent id picks the counts and labels. 10, 15 and 17 show the all and one counts and
		// hide the lay_yd row; 11 shows all three counts with the layout's labels; any other id
		// hides both extra rows and shows a single count.
		if (list.get(position_number).getParent_id().equals("10")) {// 散队

			text_1.setText("包场");
			text_2.setText("散队");
			text_allTextView.setText(list.get(position_number).getCourse_allnum());
			text_sanTextView.setText(list.get(position_number).getCourse_onenum());
			lay_banchang.setVisibility(View.GONE);
			
		} else if (list.get(position_number).getParent_id().equals("11")) {
			text_allTextView.setText(list.get(position_number).getCourse_allnum());
			text_half.setText(list.get(position_number).getCourse_halfnum());
			text_sanTextView.setText(list.get(position_number).getCourse_onenum());
		} else if (list.get(position_number).getParent_id().equals("15") || list.get(position_number).getParent_id().equals("17")) {
			text_1.setText("一对一");
			text_2.setText("一对多");
			text_allTextView.setText(list.get(position_number).getCourse_allnum());
			text_sanTextView.setText(list.get(position_number).getCourse_onenum());
			lay_banchang.setVisibility(View.GONE);
		} else {
			lay_san.setVisibility(View.GONE);
			lay_banchang.setVisibility(View.GONE);


			if(list.get(position_number).getParent_id().equals("16")){
				text_1.setText("散客");
			}else{
				text_1.setText("场地");
			}

			// Only the first count that is not "0" is shown, checked in the order all, half, one;
			// if all three are "0" the text keeps its layout value.
			if (!list.get(position_number).getCourse_allnum().equals("0")) {
				text_allTextView.setText(list.get(position_number).getCourse_allnum());

			} else if (!list.get(position_number).getCourse_halfnum().equals("0")) {
				text_allTextView.setText(list.get(position_number).getCourse_halfnum());

			} else if (!list.get(position_number).getCourse_onenum().equals("0")) {
				text_allTextView.setText(list.get(position_number).getCourse_onenum());
			}


		}

		// The image inside the popup closes it; the popup covers the whole screen.
		imageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupwindow_wc.dismiss();
			}
		});



	}

	/**
	 * 创建POPUPWINDOW
	 */
	protected void initmPopupWindowView() {
		// Binds the popup's views into adapter fields, which the shared onClickListener and
		// setText then use; each call replaces the previous popup and its bindings.
		View customView = inflater.inflate(R.layout.pop_yuyue_xuanze, null,
				true);
		popupwindow = new PopupWindow(customView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		lay_yd = (LinearLayout) customView.findViewById(R.id.lay_yd);
		lay_jj = (LinearLayout) customView.findViewById(R.id.lay_jiajian);

		text_qd = (TextView) customView.findViewById(R.id.text_qd);
		text_qx = (TextView) customView.findViewById(R.id.text_qx);
		image_jia = (ImageView) customView.findViewById(R.id.image_jia);
		image_jian = (ImageView) customView.findViewById(R.id.image_jian);
		text_number = (TextView) customView.findViewById(R.id.text_number);
		ydnumber = 1; // the count the new popup shows
		image_q = (ImageView) customView.findViewById(R.id.image_q);
		image_b = (ImageView) customView.findViewById(R.id.image_b);
		image_s = (ImageView) customView.findViewById(R.id.image_s);
		text_q = (TextView) customView.findViewById(R.id.text_q);
		text_b = (TextView) customView.findViewById(R.id.text_b);
		text_s = (TextView) customView.findViewById(R.id.text_s);
		text_yyd = (TextView) customView.findViewById(R.id.text_yyd);
		text_cd = (TextView) customView.findViewById(R.id.text_cd);
		text_sk = (TextView) customView.findViewById(R.id.text_sk);

		// The three option checks run in the order one, half, all, and each supported option
		// overwrites code, text_sk and text_yyd, so the last match becomes the default. Example:
		// parent 11 with one and half offered but not all sets code 2, then 1, leaving the half
		// icon highlighted and text_sk showing the half count.
		if (!list.get(position_number).getSpace_isone().equals("0")) {
			image_s.setVisibility(View.VISIBLE);
			text_s.setVisibility(View.VISIBLE);
			if (list.get(position_number).getParent_id().equals("10")) {
				text_s.setText("散队");
				text_yyd.setText("散队已定");
			} else if (list.get(position_number).getParent_id().equals("11")) {
				text_s.setText("散客");
				text_yyd.setText("散客已定");
			} else if (list.get(position_number).getParent_id().equals("15") || list.get(position_number).getParent_id().equals("17")) {
				text_s.setText("一对多");
				text_yyd.setText("一对多已定");
			}else if (list.get(position_number).getParent_id().equals("16")) {
				text_s.setText("散客");
				text_yyd.setText("散客已定");
			} else {
				text_s.setText("场地");
				text_yyd.setText("场地已定");
			}
			image_s.setBackgroundResource(R.drawable.cdyy_ls);
			text_sk.setText(list.get(position_number).getCourse_onenum());
			code = 2;
		}
		// For parents 10, 15 and 17 the half option is hidden and code is not changed here.
		if (!list.get(position_number).getSpace_ishalf().equals("0")) {
			if (list.get(position_number).getParent_id().equals("10")) {
				image_b.setVisibility(View.GONE);
				text_b.setVisibility(View.GONE);
			} else if(list.get(position_number).getParent_id().equals("15") || list.get(position_number).getParent_id().equals("17")){
				image_b.setVisibility(View.GONE);
				text_b.setVisibility(View.GONE);
			}else if (list.get(position_number).getParent_id().equals("11")) {
				image_b.setVisibility(View.VISIBLE);
				text_b.setVisibility(View.VISIBLE);
				text_b.setText("半场");
				text_yyd.setText("半场已定");
				code = 1;
			} else {
				if(list.get(position_number).getParent_id().equals("16")){

					image_b.setVisibility(View.VISIBLE);
					text_b.setVisibility(View.VISIBLE);
					text_b.setText("散客");
					text_yyd.setText("散客已定");
				}else{
					image_b.setVisibility(View.VISIBLE);
					text_b.setVisibility(View.VISIBLE);
					text_b.setText("场地");
					text_yyd.setText("场地已定");
				}
				code = 1;
			}

			if (code == 1) { // only where half is offered
				image_s.setBackgroundResource(R.drawable.cdyy_hs);
				image_b.setBackgroundResource(R.drawable.cdyy_ls);
				text_sk.setText(list.get(position_number).getCourse_halfnum());
			}
		}
		// When all is offered it wins over the other options: every icon is re-tinted and code
		// returns to 0.
		if (!list.get(position_number).getSpace_isall().equals("0")) {

			image_q.setVisibility(View.VISIBLE);
			text_q.setVisibility(View.VISIBLE);
			if (list.get(position_number).getParent_id().equals("10")) {
				text_q.setText("包场");
				text_yyd.setText("包场已定");
			} else if (list.get(position_number).getParent_id().equals("15") || list.get(position_number).getParent_id().equals("17")) {
				text_q.setText("一对一");
				text_yyd.setText("一对一已定");
			} else if (list.get(position_number).getParent_id().equals("11")) {
				text_q.setText("全场");
				text_yyd.setText("全场已定");
			} else {
				if(list.get(position_number).getParent_id().equals("16")){
					text_q.setText("散客");
					text_yyd.setText("散客已定");
				} else {
					text_q.setText("场地");
					text_yyd.setText("场地已定");
				}
			}
			image_s.setBackgroundResource(R.drawable.cdyy_hs);
			image_b.setBackgroundResource(R.drawable.cdyy_hs);
			image_q.setBackgroundResource(R.drawable.cdyy_ls);
			text_sk.setText(list.get(position_number).getCourse_allnum());
			code = 0;
		}

		// One listener serves all seven controls and tells them apart by view id.
		text_qd.setOnClickListener(onClickListener);
		text_qx.setOnClickListener(onClickListener);
		image_jia.setOnClickListener(onClickListener);
		image_jian.setOnClickListener(onClickListener);
		image_q.setOnClickListener(onClickListener);
		image_b.setOnClickListener(onClickListener);
		image_s.setOnClickListener(onClickListener);

		setText();

	}

	/**
	 * Handles every control of the booking popup. It reads position_number, code, ydnumber and the
	 * bound views, so it relies on initmPopupWindowView having run for the current row.
	 */
	OnClickListener onClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.text_qd:// 确定
				String dch = list.get(position_number).getCourse_id();
				// The quantity is read from the displayed text, not from ydnumber.
				String numString = text_number.getText().toString();

				// Only the type 2 price is multiplied by the quantity. For example, price "50"
				// with quantity "3" gives 50.0 * 3, so totleprice is "150.0"; types 0 and 1 send
				// the unit price as the total. A price or quantity that is not a number throws
				// NumberFormatException.
				if (code == 0) {
					price = list.get(position_number).getCourse_allvipprice();
					totleprice = price;
				} else if (code == 1) {
					price = list.get(position_number).getCourse_halfvipprice();
					totleprice = price;
				} else if (code == 2) {
					price = list.get(position_number).getCourse_onevipprice();
					totleprice =String.valueOf(Double.valueOf(price)*Integer.valueOf(numString));
				}

				// The JSON is assembled by string concatenation; ydtype carries code, and ischeck
				// and ckcode are sent empty.
				courselist = "{" + "\"courseid\":\"" + dch + "\","
						+ "\"num\":\"" + numString + "\","
						+ "\"price\":\"" + price + "\","
						+ "\"totleprice\":\"" + totleprice + "\","
						+ "\"ydtype\":\"" + code + "\","
						+ "\"ischeck\":\"" + "" + "\","
						+ "\"ckcode\":\"" + "" + "\"" + "}";

				System.out.println("json====>" + courselist);
				// The flag is cleared before the request, so a second press while it is pending
				// sends nothing.
				if (issend) {
					issend = false;
					goToSetTask();
				}

				break;

			case R.id.text_qx:// 取消
				popupwindow.dismiss();
				break;

			case R.id.image_jia:// 加

				// && binds tighter than ||, so this reads as code 2 with parent 10, 11, 15 or 17;
				// in every other case the quantity stays fixed.
				if (code == 2
						&& list.get(position_number).getParent_id().equals("10")
						|| code == 2
						&& list.get(position_number).getParent_id().equals("11")
						|| code == 2
						&& list.get(position_number).getParent_id().equals("15")
					|| code == 2
					&& list.get(position_number).getParent_id().equals("17")
					) {// 散队情况

					// Caps the quantity at the free places: capacity 10 with 8 booked lets
					// ydnumber reach 2.
					if (ydnumber < (totalpeople - yipeople)) {

						ydnumber++;
						text_number.setText(ydnumber + "");
					}
				}
				break;

			case R.id.image_jian:// 减
				if (code == 2
						&& list.get(position_number).getParent_id().equals("10")
						|| code == 2
						&& list.get(position_number).getParent_id().equals("11")
						|| code == 2
						&& list.get(position_number).getParent_id().equals("15")
						|| code == 2
						&& list.get(position_number).getParent_id().equals("17")
						) {// 散队情况

					// The quantity never goes below 1.
					if (ydnumber > 1) {
						ydnumber--;
						text_number.setText(ydnumber + "");
					}

				}
				break;

			case R.id.image_q:// 包场/////////////////

				// Picking this option resets the quantity to 1, since only type 2 lets the plus
				// button raise it.
				if (!list.get(position_number).getSpace_isall().equals("0")) {
					code = 0;
					image_q.setBackgroundResource(R.drawable.cdyy_ls);
					image_b.setBackgroundResource(R.drawable.cdyy_hs);
					image_s.setBackgroundResource(R.drawable.cdyy_hs);
					ydnumber = 1;
					text_number.setText(ydnumber + "");
					if (list.get(position_number).getParent_id().equals("10")) {
						text_yyd.setText("包场已定");
					} else if (list.get(position_number).getParent_id().equals("15") || list.get(position_number).getParent_id().equals("17")) {
						text_yyd.setText("一对一已定");
					} else {
						text_yyd.setText("全场已定");
					}

					text_sk.setText(list.get(position_number)
							.getCourse_allnum());
				} else {
					ToastUtils.show("该场地不支持全场");
				}
				break;

			case R.id.image_b:// 半场///////////////////

				// Unlike the other two options, this one sets the same label whatever the parent
				// id.
				if (!list.get(position_number).getSpace_ishalf().equals("0")) {
					code = 1;
					image_b.setBackgroundResource(R.drawable.cdyy_ls);
					image_s.setBackgroundResource(R.drawable.cdyy_hs);
					image_q.setBackgroundResource(R.drawable.cdyy_hs);
					ydnumber = 1;
					text_number.setText(ydnumber + "");
					text_yyd.setText("半场已定");
					text_sk.setText(list.get(position_number)
							.getCourse_halfnum());
				} else {
					ToastUtils.show("该场地不支持半场");
				}

				break;

			case R.id.image_s:// 散客/////////////////

				// Picking this option keeps the current quantity instead of resetting it.
				if (!list.get(position_number).getSpace_isone().equals("0")) {
					code = 2;
					image_s.setBackgroundResource(R.drawable.cdyy_ls);
					image_q.setBackgroundResource(R.drawable.cdyy_hs);
					image_b.setBackgroundResource(R.drawable.cdyy_hs);

					if (list.get(position_number).getParent_id().equals("10")) {
						text_yyd.setText("散队已定");
					} else if (list.get(position_number).getParent_id().equals("15") || list.get(position_number).getParent_id().equals("17")) {
						text_yyd.setText("一对多已定");
					} else {
						text_yyd.setText("散客已定");
					}

					text_sk.setText(list.get(position_number)
							.getCourse_onenum());
				} else {
					ToastUtils.show("该场地不支持散客");
				}

				break;

			default:
				break;
			}
		}
	};

	/**
	 * 提交预约订单
	 */
	private void goToSetTask() {
		// The reply is parsed into DataResult. The request carries the ApiConfig values
		// SellerOrder, vsion and pkey, the login token and resid, plus the courselist JSON built
		// on confirm.
		Type classtype = new TypeToken<DataResult>() {
		}.getType();
		Map<String, String> param = new HashMap<String, String>();
		param.put("mn", ApiConfig.SellerOrder);
		param.put("vsion", ApiConfig.vsion);
		param.put("pkey", ApiConfig.pkey);
		param.put("token", LoginUtil.getToken());
		param.put("resid", LoginUtil.getResid());
		param.put("courselist", courselist);
		String url = ApiConfig.getURL();

		VolleyUtil.postObjectApi(url, param, classtype,
				new ResponseListener<DataResult>() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// The flag is reset first so the user can press confirm again after any
						// failure.
						issend = true;
						String mas = "";
						// With no network only that message is shown. Otherwise the message joins
						// the HTTP status code and the error text, or falls back to a fixed text
						// when both are missing; a 500 with message "timeout" shows "500错误！
						// 原因：timeout".
						if (!NetworkUtils.isNetworkAvailable()) {
							ToastUtils.show("无可用网络连接，请设置好网路后刷新");
							return;
						} else {

							if (error != null && error.networkResponse != null) {
								mas = error.networkResponse.statusCode + "错误！";
							}
							// When the error has a message, it is added to the status-code text.
							if (error != null && error.getMessage() != null) {
								mas += " 原因："
										+ error.getMessage().toString().trim();
							}
							if (mas.equals("")) {
								mas = "加载错误！";
							}
							ToastUtils.show(mas);
						}
					}

					@Override
					public void onResponse(DataResult response) {
						// issend is reset even when the response is null, in which case nothing
						// else happens.
						issend = true;
						if (response != null) {
							String status = response.getRescode();
							String msg = response.getMsg();
							// Rescode "00" is the only success: the message is shown, the booking
							// popup is closed and YuyueActivity is started. Any other code only
							// shows the message.
							if (status.equals("00")) {

								ToastUtils.show(msg);

								popupwindow.dismiss();

								Intent intent = new Intent();
								intent.setClass(mcontext, YuyueActivity.class);
								mcontext.startActivity(intent);

							} else {
								ToastUtils.show(msg);
							}
						}
					}

				});
	}

}
