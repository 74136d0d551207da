/*
 * Shows a paged list of income records of one type, with a running total of their prices, and
 * opens a detail screen for a tapped row. Three labels choose type "0", "1" or "2". A label tap,
 * pull-down or pull-up sets pageindex and resets totlecount, then goToGetMylistTask sends the
 * request. For page 1 the response handler replaces infolist and builds a new adapter; for later
 * pages it appends to infolist. It then re-sums every loaded row into text_money, and a failed
 * request steps pageindex back so the next pull repeats it.
 */
package com.belrimex.hhw.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.belrimex.adapter.MyMoneyAdapter;
import com.belrimex.base.BaseActivity;
import com.belrimex.base.DataResult;
import com.belrimex.parking.bean.ApiConfig;
import com.belrimex.parking.bean.MyMoneyListInfo;
import com.belrimex.parking.volley.net.ResponseListener;
import com.belrimex.parking.volley.net.VolleyUtil;
import com.belrimex.pullrefresh.PullToRefreshBase;
import com.belrimex.pullrefresh.PullToRefreshListView;
import com.belrimex.ui.ToastUtils;
import com.belrimex.util.LoginUtil;
import com.belrimex.util.NetworkUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MyMoneyactivity extends BaseActivity {
	PullToRefreshListView money_listview;
	ListView moneyListView;
	 
	TextView fhy,hy,xx,fhy_dj,hy_dj,xx_dj,text_money;
	/**
	 * The 1-based page number sent with each request. A label tap or pull-down resets it to 1, a
	 * pull-up raises it, and a failed request lowers it again.
	 */
	int pageindex=1;
	/**
	 * Rows asked for per page; it is only sent to the server and is not used to detect the last
	 * page.
	 */
	int pagesize=10;
	/**
	 * Rows loaded so far. After a first page this is the very list object given to myadapter, so
	 * later adds and clears act on the list the adapter was built with.
	 */
	List<MyMoneyListInfo> infolist=new ArrayList<MyMoneyListInfo>();
	/**
	 * Null until the first successful page arrives, which is why the label and pull-up handlers
	 * check it.
	 */
	MyMoneyAdapter myadapter;
	/**
	 * Income category sent as the type query parameter: "0", "1" or "2", set by the three label
	 * taps.
	 */
	String type="0";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mymoney);
		initview();
		// Loads page 1 of type "0" as soon as the views exist.
		goToGetMylistTask();
		
	}
	private void initview()
	{
		setName("我的收入");
		setBack(null);
		money_listview=(PullToRefreshListView) findViewById(R.id.listview_money);
		moneyListView=money_listview.getRefreshableView();
		moneyListView.setDivider(null);
		fhy=(TextView) findViewById(R.id.text_fhysr);
		hy=(TextView) findViewById(R.id.text_hysr);
		xx=(TextView) findViewById(R.id.text_xxsr);
		fhy_dj=(TextView) findViewById(R.id.text_fhysr_dj);
		hy_dj=(TextView) findViewById(R.id.text_hysr_dj);
		xx_dj=(TextView) findViewById(R.id.text_xxsr_dj);
		text_money=(TextView) findViewById(R.id.text_money);
		fhy.setOnClickListener(onClickListener);
		hy.setOnClickListener(onClickListener);
		xx.setOnClickListener(onClickListener);
		// Pull-up loading is on but loading on scroll is off, so the next page is fetched only by
		// an explicit pull up.
		money_listview.setPullLoadEnabled(true);
		money_listview.setScrollLoadEnabled(false);
		money_listview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
						// Pull-down restarts from page 1, so the response handler replaces the
						// list instead of appending to it.
						pageindex=1;
						// Cleared before each request because onResponse adds every loaded row's
						// price onto it; without the reset the total would be counted twice.
						totlecount=0;
						goToGetMylistTask();
					}

					@Override
					public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

						// Until a first page is shown, the pull asks for the first page.
						if (myadapter != null) pageindex++;
						totlecount=0;
						goToGetMylistTask();
					}
				});
		moneyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent=new Intent();
				intent.setClass(MyMoneyactivity.this, MoneyDetialactivity.class);
				// Each extra is read from the row at the tapped position in infolist and handed to
				// MoneyDetialactivity under its own key.
				intent.putExtra("order_isvip", infolist.get(position).getOrder_isvip());//是否vip
				intent.putExtra("user_truename", infolist.get(position).getUser_name());//用户姓名
				intent.putExtra("cate_name", infolist.get(position).getCate_name());//项目名称
				intent.putExtra("space_name", infolist.get(position).getSpace_name());//场馆
				intent.putExtra("order_ydtype", infolist.get(position).getOrder_ydtype());//预定方式
				intent.putExtra("course_date", infolist.get(position).getCourse_date());
				intent.putExtra("order_totleprice", infolist.get(position).getOrder_totleprice());//总价
				intent.putExtra("cate_id", infolist.get(position).getCate_id());
				intent.putExtra("parent_id",infolist.get(position).getParent_id());
				intent.putExtra("course_begintime", infolist.get(position).getCourse_begintime());
				intent.putExtra("course_endtime", infolist.get(position).getCourse_endtime());

				startActivity(intent);
			}});
	}
	/**
	 * Handles the three category labels. The tapped one is hidden and its _dj partner shown, and
	 * the other two go back to their plain labels. Then the list is emptied and page 1 of the new
	 * type is requested.
	 */
	View.OnClickListener onClickListener=new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			int id=v.getId();
			switch (id) {
			case R.id.text_fhysr:
				fhy_dj.setVisibility(View.VISIBLE);
				fhy.setVisibility(View.GONE);
				hy.setVisibility(View.VISIBLE);
				hy_dj.setVisibility(View.GONE);
				xx.setVisibility(View.VISIBLE);
				xx_dj.setVisibility(View.GONE);
				type="0";
				pageindex=1;
				// Emptying the shared list and notifying the adapter clears the screen at once, so
				// rows of the old type are not shown while the new request runs.
				infolist.clear();
				if (myadapter != null) myadapter.notifyDataSetChanged();
				 totlecount=0;
				goToGetMylistTask();
				break;
			case R.id.text_hysr:
				hy_dj.setVisibility(View.VISIBLE);
				hy.setVisibility(View.GONE);
				fhy.setVisibility(View.VISIBLE);
				fhy_dj.setVisibility(View.GONE);
				xx.setVisibility(View.VISIBLE);
				xx_dj.setVisibility(View.GONE);
				type="1";
				pageindex=1;
				infolist.clear();
				if (myadapter != null) myadapter.notifyDataSetChanged();
				 totlecount=0;
				goToGetMylistTask();
				break;
			case R.id.text_xxsr:
				xx_dj.setVisibility(View.VISIBLE);
				xx.setVisibility(View.GONE);
				hy.setVisibility(View.VISIBLE);
				hy_dj.setVisibility(View.GONE);
				fhy.setVisibility(View.VISIBLE);
				fhy_dj.setVisibility(View.GONE);
				type="2";
				pageindex=1;
				infolist.clear();
				if (myadapter != null) myadapter.notifyDataSetChanged();
				  totlecount=0;
				goToGetMylistTask();
				break;

			default:
				break;
			}
		}};
		/**
		 * Sum of order_totleprice over all of infolist, rebuilt by onResponse; for example, rows
		 * priced 12.5 and 30 give 42.5, shown as "42.5".
		 */
		double totlecount=0;
		int number=1;
	/**
	 * Sends one page request for the current type, pageindex and pagesize, so callers set those
	 * fields first. Either callback dismisses the loading dialog shown here and ends both pull
	 * indicators.
	 */
	private void goToGetMylistTask()
	{
		Type classtype = new TypeToken<DataResult<List<MyMoneyListInfo>>>() {
		}.getType();
		// Every parameter goes in the query string, built from ApiConfig constants and the session
		// resid and token read from LoginUtil on each call.
		String url = ApiConfig.getURL() + "?" + "mn=" + ApiConfig.GetSellerIncomeList + "&vsion=" + ApiConfig.vsion+ "&pkey=" + ApiConfig.pkey
				+ "&resid=" + LoginUtil.getResid() + "&token=" + LoginUtil.getToken()
				+ "&type=" + type + "&pageindex=" + pageindex + "&pagesize=" + pagesize;
		System.out.println("url--2---->"+url);
		getlDialog().show();
		VolleyUtil.getObjectApi(url, classtype, true, 
				new ResponseListener<DataResult<List<MyMoneyListInfo>>>() {

					@Override
					public void onErrorResponse(VolleyError error) {
						
						getlDialog().dismiss();
						money_listview.onPullDownRefreshComplete();
						money_listview.onPullUpRefreshComplete();
						if (pageindex > 1) pageindex--; // the failed page is asked for again on the next pull
						if (!NetworkUtils.isNetworkAvailable()) {
							ToastUtils.show(getString(R.string.hint_NoNetwork));
						} else {
							String msg = "";
							if (error!=null&&error.networkResponse!=null)
							{
								msg = error.networkResponse.statusCode+ "错误！";
							}							
							if (error!=null&&error.getMessage()!= null)
							{
								// When the error has a message it follows the status-code text
								// set above.
								msg += " 原因：" + error.getMessage().toString().trim();
							}
							// With no status code and no message the text is still empty, so a
							// generic load-error text is shown instead.
							if(msg.equals(""))
							{
								msg="加载错误！";
							}
							ToastUtils.show(msg);
						}
					}

					@Override
					public void onResponse(DataResult<List<MyMoneyListInfo>> dataResult) {
						
						getlDialog().dismiss();
						money_listview.onPullDownRefreshComplete();
						money_listview.onPullUpRefreshComplete();
						if (dataResult != null) {
							String status = dataResult.getRescode();
							String msg = dataResult.getMsg();
							
							// "00" is success; a success with null data leaves the list and the
							// total as they were.
							if (status.equals("00")) {
								if(dataResult.getData()!=null)
								{
									// Page 1 replaces infolist with the returned list and builds a
									// new adapter over it; later pages append in place and only
									// notify the adapter.
									if(pageindex==1)
									{ infolist.clear();
										infolist=dataResult.getData();
										myadapter=new MyMoneyAdapter(MyMoneyactivity.this, infolist);
										moneyListView.setAdapter(myadapter);
									}
									else
									{
										for(int i=0;i<dataResult.getData().size();i++)
										{
											infolist.add(dataResult.getData().get(i));
										}
										myadapter.notifyDataSetChanged();}
									
									// The total is re-summed over every loaded row, not just the
									// new page, which is why totlecount must start at 0; each
									// price string is parsed with Double.valueOf.
									for(int j=0;j<infolist.size();j++)
								{
									totlecount=Double.valueOf(infolist.get(j).getOrder_totleprice())+totlecount;
								}
									text_money.setText(totlecount+"");
								}
								
							} else if (status.equals("01")) {
								// "01" shows the server message and opens Registactivity; any
								// other code only shows the message, and a null result changes
								// nothing.
								ToastUtils.show(msg);
								Intent intent = new Intent();
								intent.setClass(MyMoneyactivity.this, Registactivity.class);
								startActivity(intent);
							} else {
								ToastUtils.show(msg);
							}
						}
					}
				});
	}
}
