/*
 * Fetches one space's course slots and lays them out as a grid: a header row of dates with
 * weekdays, then one row per time range, with each cell made by the adapter. The space and
 * category ids come from the launching intent and go into the GET url. A loading dialog stays up
 * from the request until either callback; rescode "00" draws the grid and "01" opens
 * Registactivity.
 */
package com.belrimex.hhw.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.belrimex.adapter.AppromentDatadapter;
import com.belrimex.base.BaseActivity;
import com.belrimex.base.DataResult;
import com.belrimex.parking.bean.ApiConfig;
import com.belrimex.parking.bean.AppointmentDetialInfo;
import com.belrimex.parking.volley.net.ResponseListener;
import com.belrimex.parking.volley.net.VolleyUtil;
import com.belrimex.ui.ToastUtils;
import com.belrimex.util.LoginUtil;
import com.belrimex.util.NetworkUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * 场地本周课程表：每天一列（日期、星期），每个时段一行，点击课程预定
 */
public class AppointmentActivity extends BaseActivity {
	TableLayout table;
	String spaceid, cateid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appointment);
		spaceid = getIntent().getStringExtra("spaceid");
		cateid = getIntent().getStringExtra("cateid");
		setName(getIntent().getStringExtra("cate_name") + " " + getIntent().getStringExtra("space_name"));
		setBack(null);
		table = (TableLayout) findViewById(R.id.table);
		goToGetMylistTask();
	}

	/**
	 * 获取场地本周课程
	 */
	private void goToGetMylistTask() {
		// The anonymous TypeToken keeps the generic type, so the reply parses into a list of slots
		// rather than raw maps.
		Type classtype = new TypeToken<DataResult<List<AppointmentDetialInfo>>>() {}.getType();
		String url = ApiConfig.getURL() + "?" + "mn=" + ApiConfig.GetSellerSpaceDateBySpaceId + "&vsion=" + ApiConfig.vsion
				+ "&pkey=" + ApiConfig.pkey + "&resid=" + LoginUtil.getResid() + "&token=" + LoginUtil.getToken()
				+ "&spaceid=" + spaceid + "&cateid=" + cateid;
		getlDialog().show();
		// Passing true tells VolleyUtil not to cache, so each visit fetches again.
		VolleyUtil.getObjectApi(url, classtype, true, new ResponseListener<DataResult<List<AppointmentDetialInfo>>>() {
			@Override
			public void onErrorResponse(VolleyError error) {
				getlDialog().dismiss();
				if (!NetworkUtils.isNetworkAvailable()) {
					ToastUtils.show(getString(R.string.hint_NoNetwork));
					return;
				}
				// With status 500 and a message this gives "500错误！ 原因：..."; with neither, the
				// generic text is used.
				String msg = "";
				if (error != null && error.networkResponse != null)
					msg = error.networkResponse.statusCode + "错误！";
				if (error != null && error.getMessage() != null)
					msg += " 原因：" + error.getMessage().toString().trim();
				if (msg.equals(""))
					msg = "加载错误！";
				ToastUtils.show(msg);
			}

			@Override
			public void onResponse(DataResult<List<AppointmentDetialInfo>> response) {
				getlDialog().dismiss();
				// A null reply only closes the dialog, and the grid stays empty.
				if (response != null) {
					String status = response.getRescode();
					String msg = response.getMsg();
					if (status.equals("00")) {
						showTable(response.getData());
					} else if (status.equals("01")) {
						ToastUtils.show(msg);
						Intent intent = new Intent();
						intent.setClass(AppointmentActivity.this, Registactivity.class);
						startActivity(intent);
					} else {
						ToastUtils.show(msg);
					}
				}
			}
		});
	}

	/**
	 * 按课程表的顺序（逐行、每行按日期）把课程交给适配器；无课程的日期时段为空格
	 */
	private void showTable(List<AppointmentDetialInfo> slots) {
		// Dates and time ranges are sorted as strings, so columns and rows follow the server's
		// text: "09:00-10:00" sorts before "10:00-11:00", but "9:00-10:00" would sort after it.
		TreeMap<String, String> days = new TreeMap<String, String>();
		TreeSet<String> times = new TreeSet<String>();
		Map<String, AppointmentDetialInfo> cells = new HashMap<String, AppointmentDetialInfo>();
		for (AppointmentDetialInfo slot : slots) {
			String time = slot.getCourse_begintime() + "-" + slot.getCourse_endtime();
			days.put(slot.getCourse_date(), slot.getCourse_week());
			times.add(time);
			// Keyed by date and time range; a later slot with the same key replaces the earlier
			// one.
			cells.put(slot.getCourse_date() + " " + time, slot);
		}
		List<AppointmentDetialInfo> list = new ArrayList<AppointmentDetialInfo>();
		// Row-major order: every date for the first time range, then every date for the next, and
		// so on.
		for (String time : times) {
			for (String day : days.keySet()) {
				AppointmentDetialInfo cell = cells.get(day + " " + time);
				if (cell == null) {// 空格：无上架状态，点击时“不支持订购”
					cell = new AppointmentDetialInfo();
					cell.setCourse_upnum("0");
					cell.setCourse_allnum("0");
					cell.setCourse_halfnum("0");
					cell.setCourse_onenum("0");
				}
				list.add(cell);
			}
		}
		AppromentDatadapter adapter = new AppromentDatadapter(this, list);
		TableRow head = new TableRow(this);
		label(head, "");
		for (Map.Entry<String, String> day : days.entrySet())
			label(head, day.getKey() + "\n" + day.getValue());
		table.addView(head);
		// Cells are taken in the order the list was built, so with 7 dates the third time row uses
		// positions 14 to 20.
		int position = 0;
		for (String time : times) {
			TableRow row = new TableRow(this);
			label(row, time);
			for (int i = 0; i < days.size(); i++)
				row.addView(adapter.getView(position++, null, row));
			table.addView(row);
		}
	}

	/**
	 * 日期或时段的标签格，与课程格同高
	 */
	private void label(TableRow row, String text) {
		// Inflated against the row without attaching it, so the row's layout params apply when the
		// cell is added.
		View cell = getLayoutInflater().inflate(R.layout.iterm_approment_detial_layout, row, false);
		TextView label = (TextView) cell.findViewById(R.id.text_bg);
		label.setText(text);
		label.setBackgroundResource(R.color.white);
		row.addView(cell);
	}
}
