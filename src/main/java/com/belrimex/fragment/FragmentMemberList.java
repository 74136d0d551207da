/*
 * Shows a seller's members in three swipeable tabs, each a pull-to-refresh list that pages through
 * the member-list API and has its own backing list, adapter and page counter. The type string
 * ("0", "1" or "2") is sent as the API's type parameter, and it also picks which list, adapter and
 * counter a request and its answer use. Swiping or tapping a tab header recolors the headers and
 * reloads that tab from page one. Pulling down reloads page one, and pulling up asks for the next
 * page. Rows open detail screens, and rows of the "0" and "2" lists carry a button that posts a
 * change for that user and drops the row on success.
 */
package com.belrimex.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.belrimex.adapter.HYViewpageAdapter;
import com.belrimex.base.DataResult;
import com.belrimex.hhw.app.MemberInfoActivity;
import com.belrimex.hhw.app.R;
import com.belrimex.hhw.app.Registactivity;
import com.belrimex.hhw.app.RenzhengDetial;
import com.belrimex.hhw.app.YanzhenActivity;
import com.belrimex.parking.bean.ApiConfig;
import com.belrimex.parking.bean.MyMemberistInfo;
import com.belrimex.parking.volley.net.ResponseListener;
import com.belrimex.parking.volley.net.VolleyUtil;
import com.belrimex.ui.LoadingDialog;
import com.belrimex.ui.RoundImageView;
import com.belrimex.ui.ToastUtils;
import com.belrimex.util.LoginUtil;
import com.belrimex.util.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnPullEventListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds all the screen's state. The inner adapter classes read the type, the three member lists
 * and the adapters straight from this enclosing fragment, so any change to these fields shows up
 * in them on their next call.
 */
public class FragmentMemberList extends Fragment{
	//三个布局
	LinearLayout zhenshi,daishenhe,dongjie;
	//三个Layout文字下小块
	View view1,view2,view3;
	//三个viewpage
	ListView list_zs;
	ListView list_dsh;
	ListView list_dj;
	/**
	 * These are the pull-to-refresh wrappers. The plain ListView fields above are their
	 * refreshable views, and those views carry the adapters and item-click listeners.
	 */
	PullToRefreshListView list_zs_r;
	PullToRefreshListView list_dsh_r;
	PullToRefreshListView list_dj_r;
	//三个Layout文字
	TextView text_1,text_2,text_3;
	
	
	/**
	 * Each adapter stays null until its tab's first page arrives. The pull-up handlers treat null
	 * as "nothing loaded yet" and then ask for page one instead of the next page.
	 */
	ZhenshiAdapter zsadapter;
	DaishenheAdapter dshadapter;
	DongjieAdapter djadapter;
	HYViewpageAdapter adapter;
	/**
	 * The order pages are added in sets their pager index, and that index equals the tab's type
	 * value: 0 for the "0" list, 1 for "1", 2 for "2".
	 */
	List<View> viewlist=new ArrayList<View>();
	
	ViewPager viewpage;
	Button titlebar_right;
	protected LoadingDialog lDialog;
	//区别当前是哪个列表，也是会员列表接口的type参数
	String type="0";
	//三个viewpage的显示list
	List<MyMemberistInfo> MyMemberistInfo_dsh = new ArrayList<MyMemberistInfo>();
	List<MyMemberistInfo> MyMemberistInfo_zs = new ArrayList<MyMemberistInfo>();
	List<MyMemberistInfo> MyMemberistInfo_dj = new ArrayList<MyMemberistInfo>();
	//下拉刷新上拉翻页相关
	int pageindex_dsh=1,pagesize=10,pageindex_zs=1,pageindex_dj=1;
	/**
	 * Holds the direction of the latest pull on any of the three lists. The pull-event listeners
	 * set it, and the refresh listeners read it to choose between reload and next page. One field
	 * is shared by all three lists.
	 */
	PullToRefreshBase.Mode type_location;
	//设置头像
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	public DisplayImageOptions options;
	TextView titlebar_name;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_menber, container, false);
		initview(view);
		// Asks for page one of the "0" list, because type starts as "0" and the pager opens on
		// index 0.
		goToGetMylistTask(pageindex_dsh);
		setViewpage(inflater);
		return view;
	}

	private void initview(View view) {
		titlebar_name = (TextView) view.findViewById(R.id.titlebar_name);
		titlebar_name.setVisibility(View.VISIBLE);
		titlebar_name.setText("会员列表");
		titlebar_right = (Button) view.findViewById(R.id.titlebar_right);
		titlebar_right.setVisibility(View.VISIBLE);
		titlebar_right.setText("验证");
		// The title-bar button only opens YanzhenActivity. It does not touch the lists.
		titlebar_right.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent();
				intent.setClass(getActivity(), YanzhenActivity.class);
				getActivity().startActivity(intent);
			}
		});
		
		
		zhenshi = (LinearLayout) view.findViewById(R.id.lay_1);
		daishenhe = (LinearLayout) view.findViewById(R.id.lay_2);
		dongjie = (LinearLayout) view.findViewById(R.id.lay_3);

		text_1 = (TextView) view.findViewById(R.id.text_1);
		text_2 = (TextView) view.findViewById(R.id.text_2);
		text_3 = (TextView) view.findViewById(R.id.text_3);

		view1 = view.findViewById(R.id.view1);
		view2 = view.findViewById(R.id.view2);
		view3 = view.findViewById(R.id.view3);

		viewpage = (ViewPager) view.findViewById(R.id.viewpage);

		// All three headers share one listener, which tells them apart by view id.
		zhenshi.setOnClickListener(onClickListener);
		daishenhe.setOnClickListener(onClickListener);
		dongjie.setOnClickListener(onClickListener);

	}
	/**
	 * Inflates the three tab pages and wires pull-to-refresh and item clicks on each list, then
	 * installs the pages in the pager. It needs viewpage and the header views, so it runs after
	 * initview.
	 */
	private void setViewpage(LayoutInflater inflater)
	{
		View viewfirst=inflater.inflate(R.layout.viewpage_daishenhe,null);
		View viewsecond=inflater.inflate(R.layout.viewpage_zhengshi,null);
		View viewthired=inflater.inflate(R.layout.viewpage_dongjie,null);
		
		list_zs_r=(PullToRefreshListView) viewsecond.findViewById(R.id.list_zs);
		list_zs=list_zs_r.getRefreshableView();
		list_dsh_r=(PullToRefreshListView) viewfirst.findViewById(R.id.list_dsh);
		list_dsh=list_dsh_r.getRefreshableView();
		list_dj_r=(PullToRefreshListView) viewthired.findViewById(R.id.list_dj);
		list_dj=list_dj_r.getRefreshableView();
		
		// BOTH lets each list be pulled from the top, which reloads, and from the bottom, which
		// asks for the next page.
		list_zs_r.setMode(PullToRefreshBase.Mode.BOTH);   
		list_dsh_r.setMode(PullToRefreshBase.Mode.BOTH);
		list_dj_r.setMode(PullToRefreshBase.Mode.BOTH);
		
		list_zs_r.setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// A pull from the top restarts at page one. For example, after pages 1 to 3 are
				// shown, pageindex_zs goes back to 1, and the answer replaces the whole list
				// instead of being appended.
				if (type_location==Mode.PULL_FROM_START) {
					pageindex_zs=1;
					goToGetMylistTask(pageindex_zs);
				}else if (type_location==Mode.PULL_FROM_END) {
					// Until a first page is shown, the pull asks for the first page.
					if (zsadapter != null) pageindex_zs++;
					goToGetMylistTask(pageindex_zs);
				}
			}
		});
		// Only records the pull direction. The refresh listener fires later and acts on it.
		list_zs_r.setOnPullEventListener(new OnPullEventListener<ListView>() {
			@Override
			public void onPullEvent(PullToRefreshBase<ListView> refreshView,State state, Mode direction) {
				type_location=direction;
			}
		});
		
		list_dsh_r.setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// The "0" list uses the same reload-or-next-page rule, but with its own counter,
				// pageindex_dsh.
				if (type_location==Mode.PULL_FROM_START) {
					pageindex_dsh=1;
					goToGetMylistTask(pageindex_dsh);
				}else if (type_location==Mode.PULL_FROM_END) {
					if (dshadapter != null) pageindex_dsh++;
					goToGetMylistTask(pageindex_dsh);
				}
			}
		});
		list_dsh_r.setOnPullEventListener(new OnPullEventListener<ListView>() {
			@Override
			public void onPullEvent(PullToRefreshBase<ListView> refreshView,State state, Mode direction) {
				type_location=direction;
			}
		});
		
		list_dj_r.setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// The "2" list uses the same rule again, with pageindex_dj.
				if (type_location==Mode.PULL_FROM_START) {
					pageindex_dj=1;
					goToGetMylistTask(pageindex_dj);
				}else if (type_location==Mode.PULL_FROM_END) {
					if (djadapter != null) pageindex_dj++;
					goToGetMylistTask(pageindex_dj);
				}
			}
		});
		list_dj_r.setOnPullEventListener(new OnPullEventListener<ListView>() {
			@Override
			public void onPullEvent(PullToRefreshBase<ListView> refreshView,
					State state, Mode direction) {
				type_location=direction;
			}
		});
		
		list_zs.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					int position, long arg3) {
				System.out.println("----<>--"+new Gson().toJson(MyMemberistInfo_zs));
				System.out.println("----<>--"+position);
				Intent intent=new Intent();
				intent.setClass(getActivity(), MemberInfoActivity.class);
				// The index is shifted down by one, so a tap reported at position 1 opens the
				// first member of MyMemberistInfo_zs.
				intent.putExtra("user_id",MyMemberistInfo_zs.get(position-1).getUser_id());
				getActivity().startActivity(intent);
			}
		    });
		    
		list_dsh.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Intent intent=new Intent();
				intent.setClass(getActivity(), RenzhengDetial.class);
				// The index has the same one-step shift. Rows of the "0" list open RenzhengDetial,
				// while the other two lists open MemberInfoActivity.
				intent.putExtra("user_id",MyMemberistInfo_dsh.get(position-1).getUser_id());
				getActivity().startActivity(intent);
			}
			
		});
		
		list_dj.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				System.out.println("----<>--"+new Gson().toJson(MyMemberistInfo_dj));
				System.out.println("----<>--"+position);
				Intent intent=new Intent();
				intent.setClass(getActivity(), MemberInfoActivity.class);
				intent.putExtra("user_id",MyMemberistInfo_dj.get(position-1).getUser_id());
				getActivity().startActivity(intent);
			}
			
		});
		// The add order fixes the page indices that onPageSelected and the header clicks rely on:
		// viewfirst is 0, viewsecond is 1, viewthired is 2.
		viewlist.add(viewfirst);
		viewlist.add(viewsecond);
		viewlist.add(viewthired);
		adapter=new HYViewpageAdapter(viewlist, inflater);
		viewpage.setAdapter(adapter);
		// Only page selection matters here. The scroll callbacks are left empty.
		viewpage.setOnPageChangeListener(new OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int arg0) {
				// Reads the pager's current item rather than the argument. Each branch highlights
				// one header and its underline, whites out the other two, sets type to match, and
				// reloads that tab from page one.
				int currentIterm=viewpage.getCurrentItem();
				if (currentIterm ==0) {
					text_1.setTextColor(Color.parseColor("#2F9CD5"));  
					text_2.setTextColor(Color.parseColor("#2C2C2C"));
					text_3.setTextColor(Color.parseColor("#2C2C2C"));
					view1.setBackgroundResource(R.color.sylan);
					view2.setBackgroundResource(R.color.white);
					view3.setBackgroundResource(R.color.white);
					type="0";
					pageindex_dsh=1;
					goToGetMylistTask(pageindex_dsh);
				} else if(currentIterm ==1){
					text_2.setTextColor(Color.parseColor("#2F9CD5"));  
					text_1.setTextColor(Color.parseColor("#2C2C2C"));
					text_3.setTextColor(Color.parseColor("#2C2C2C"));
					view2.setBackgroundResource(R.color.sylan);
					view1.setBackgroundResource(R.color.white);
					view3.setBackgroundResource(R.color.white);
					type="1";
					pageindex_zs=1;
					goToGetMylistTask(pageindex_zs);
				} else if(currentIterm ==2){
					text_3.setTextColor(Color.parseColor("#2F9CD5"));  
					text_2.setTextColor(Color.parseColor("#2C2C2C"));
					text_1.setTextColor(Color.parseColor("#2C2C2C"));
					view3.setBackgroundResource(R.color.sylan);
					view2.setBackgroundResource(R.color.white);
					view1.setBackgroundResource(R.color.white);
					type="2";
					pageindex_dj=1;
					goToGetMylistTask(pageindex_dj);
				}
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
	}
	/**
	 * A header tap sets type and resets that tab's counter before moving the pager. This way the
	 * reload, and any answer that arrives later, are tied to the tapped tab.
	 */
	OnClickListener onClickListener=new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int id=v.getId();
			switch (id) {
			case R.id.lay_1:
				type = "0";
				viewpage.setCurrentItem(0);
				pageindex_dsh=1;
				goToGetMylistTask(pageindex_dsh);
				break;
			case R.id.lay_2:
				type = "1";
				viewpage.setCurrentItem(1);
				pageindex_zs=1;
				goToGetMylistTask(pageindex_zs);
				break;
			case R.id.lay_3:
				type= "2";
				viewpage.setCurrentItem(2);
				pageindex_dj=1;
				goToGetMylistTask(pageindex_dj);
				break;
			}
		}
	};
	/**
	 * Loads one page of members for the current tab. The list that receives the result is the
	 * tab's that was current when the request was sent.
	 */
	private void goToGetMylistTask(final int pageindex) {
		 // Copying the field into a final local pins the request to the tab that was current when
		 // it was sent. Both callbacks read this copy, not the field, which a tab switch may
		 // change while the request is out.
		 final String type = this.type;
		 Type classtype = new TypeToken<DataResult<List<MyMemberistInfo>>>() {}.getType();
		 // Everything goes in the query string. For example, type "1" and page 2 end the URL with
		 // &type=1&pageindex=2&pagesize=10.
		 String url = ApiConfig.getURL() + "?" + "mn=" + ApiConfig.GetSellerVipList + "&vsion="
					+ ApiConfig.vsion + "&pkey=" + ApiConfig.pkey + "&resid="+LoginUtil.getResid()+"&token="+LoginUtil.getToken()+"&type="+type+"&pageindex="+pageindex+"&pagesize="+pagesize;
		System.out.println("url--2---->" +ApiConfig.getURL());
		// One shared loading dialog is shown here. Both callbacks dismiss it first.
		this.getlDialog().show();
		VolleyUtil.getObjectApi(url, classtype, true, new ResponseListener<DataResult<List<MyMemberistInfo>>>() {

			@Override
			public void onErrorResponse(VolleyError error) {
				getlDialog().dismiss();
				// The request keeps the tab it was made for; that tab's list stops refreshing,
				// and a failed next page is asked for again on the next pull.
				if (type.equals("0")) {
					list_dsh_r.onRefreshComplete();
					// This undoes the increment of a failed next-page pull. If page 3 fails,
					// pageindex_dsh goes back to 2, and the next pull asks for 3 again. A failed
					// page 1 leaves the counter at 1.
					if (pageindex > 1) pageindex_dsh--;
				}else if (type.equals("1")) {
					list_zs_r.onRefreshComplete();
					if (pageindex > 1) pageindex_zs--;
				} else {
					list_dj_r.onRefreshComplete();
					if (pageindex > 1) pageindex_dj--;
				}
				// With no network, only the fixed no-network string is shown, whatever the error
				// holds.
				if (NetworkUtils.isNetworkAvailable() == false) {
					ToastUtils.show(viewpage.getContext().getString(R.string.hint_NoNetwork));
				} else {
					// When the error has a message, it is added after the status-code text, so both
					// are shown.
					String msg = "";
					// For example, a 500 answer with message "timeout" shows "500错误！ 原因：timeout".
					// A message alone starts with a space. With neither, the fallback "加载错误！" is
					// used.
					if (error != null && error.networkResponse != null) {
						msg = error.networkResponse.statusCode + "错误！";
					}
					if (error != null && error.getMessage() != null) {
						msg += " 原因：" + error.getMessage().toString().trim();
					}
					if (msg.equals("")) {
						msg = "加载错误！";
					}
					ToastUtils.show(msg);
				}
			}
			
			@Override
			public void onResponse(DataResult<List<MyMemberistInfo>> response) {
				getlDialog().dismiss();
				// A null answer only dismisses the dialog. The list's refresh indicator is not
				// stopped in that case.
				if (response != null) {
					// The data lands in the list of the tab that the request was sent for.
					if (type.equals("0")) {
						list_dsh_r.onRefreshComplete();
					}else if (type.equals("1")) {
						list_zs_r.onRefreshComplete();
					} else {
						list_dj_r.onRefreshComplete();
					}
					String status = response.getRescode();
					String msg = response.getMsg();
					// Only "00" applies the data. "01" shows the message and opens Registactivity,
					// and any other code only shows the message.
					if (status.equals("00")) {
						if (type.equals("0")) {
							// On page one, the old list is emptied, then the field points at the
							// answer's list, and a new adapter is set on the ListView. The new
							// adapter reads whatever list the field holds.
							if (pageindex_dsh == 1) {
								MyMemberistInfo_dsh.clear();
								MyMemberistInfo_dsh = response.getData();
								dshadapter =new DaishenheAdapter(list_dsh.getContext());
								list_dsh.setAdapter(dshadapter);
							} else {
								// Later pages are appended without a new adapter, which is told
								// of them.
								for (int i = 0; i < response.getData().size(); i++) {
									MyMemberistInfo_dsh.add(response.getData().get(i));
								}
								dshadapter.notifyDataSetChanged();
							}
						} else if(type.equals("1")) {
							// The "1" list follows the same replace-or-append rule, with
							// pageindex_zs and zsadapter.
							if (pageindex_zs == 1) {
								MyMemberistInfo_zs.clear();
								MyMemberistInfo_zs = response.getData();
								System.out.println("=="+",.=="+MyMemberistInfo_zs);
								zsadapter =new ZhenshiAdapter(list_zs.getContext());
								list_zs.setAdapter(zsadapter);
							} else {
								for (int i = 0; i < response.getData().size(); i++) {
									MyMemberistInfo_zs.add(response.getData().get(i));
								}
								zsadapter.notifyDataSetChanged();
							}
						}else {
							// The "2" list follows the same replace-or-append rule, with
							// pageindex_dj and djadapter.
							if (pageindex_dj == 1) {
								MyMemberistInfo_dj.clear();
								MyMemberistInfo_dj = response.getData();
								djadapter =new DongjieAdapter(list_dj.getContext());
								list_dj.setAdapter(djadapter);
							} else {
								for (int i = 0; i < response.getData().size(); i++) {
									MyMemberistInfo_dj.add(response.getData().get(i));
								}
								djadapter.notifyDataSetChanged();
							}
						}
					} else if (status.equals("01")) {
						// "01" from the list API sends the user to Registactivity after showing
						// the server's message.
						ToastUtils.show(msg);
						Intent intent = new Intent();
						intent.setClass(getActivity(), Registactivity.class);
						startActivity(intent);
					} else {
						ToastUtils.show(msg);
					}
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		System.out.println("----Onresume---->");
		if (type.equals("0")) {
			MyMemberistInfo_dsh.clear();
			if (dshadapter != null) dshadapter.notifyDataSetChanged();
			pageindex_dsh=1;
			goToGetMylistTask(pageindex_dsh);
		} else if(type.equals("1")){
			MyMemberistInfo_zs.clear();
			if (zsadapter != null) zsadapter.notifyDataSetChanged();
			pageindex_zs=1;
			goToGetMylistTask(pageindex_zs);
		}else {
			MyMemberistInfo_dj.clear();
			if (djadapter != null) djadapter.notifyDataSetChanged();
			pageindex_dj=1;
			goToGetMylistTask(pageindex_dj);
		}
	}
	/**
	 * Creates the dialog on first use and returns the same one afterwards. Every request,
	 * including the row-button posts, shows and dismisses this single dialog.
	 */
	public LoadingDialog getlDialog() {
		if (lDialog == null)
			lDialog = new LoadingDialog(getActivity());
		return lDialog;
	}
	
	/**
	 * Shows rows of the "1" list. getCount and getView read MyMemberistInfo_zs from the fragment
	 * on each call, so pointing that field at a new list takes effect on the next redraw.
	 */
	public class ZhenshiAdapter extends BaseAdapter {

		Context mcontext;
		LayoutInflater inflater;
		TextView text_zs_name,text_zs_hyh,text_zs_ye;
		RoundImageView image_tou;
		public ZhenshiAdapter(Context context) {
			mcontext = context;
			inflater = LayoutInflater.from(mcontext);
		}

		@Override
		public int getCount() {
			return MyMemberistInfo_zs.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View view, ViewGroup arg2) {
			ViewHolder holder;
			// A new row is inflated and its views are looked up once, then kept in the holder set
			// as the row's tag. A recycled row gets them back from the tag. The adapter's own view
			// fields only ever hold the latest inflated row's views.
			if (view == null) {
				holder = new ViewHolder();
				view = inflater.inflate(R.layout.iterm_zhenshi, null);
				text_zs_hyh=(TextView) view.findViewById(R.id.text_zh);
				text_zs_name=(TextView) view.findViewById(R.id.text_name);
				text_zs_ye=(TextView) view.findViewById(R.id.text_ye);
				image_tou = (RoundImageView) view.findViewById(R.id.imageView);
				holder.text_zs_hyh=text_zs_hyh;
				holder.text_zs_name=text_zs_name;
				holder.text_zs_ye=text_zs_ye;
				holder.image_tou=image_tou;
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			// The photo URL is ApiConfig.url_ban with the member's user_photo appended. The image
			// is loaded into the holder's round view with the fragment's options.
			imageLoader.displayImage(ApiConfig.url_ban+MyMemberistInfo_zs.get(position).getUser_photo(),holder.image_tou, options);
			holder.text_zs_hyh.setText("会员号:"+MyMemberistInfo_zs.get(position).getVip_number());
			holder.text_zs_name.setText(MyMemberistInfo_zs.get(position).getVip_truename());
			// Balance state "0" picks the first label and the warm color, and any other value
			// picks the second. A null balance state would throw here.
			if (MyMemberistInfo_zs.get(position).getVip_balancestate().equals("0")) {
				holder.text_zs_ye.setText("余额不足");
				holder.text_zs_ye.setTextColor(Color.parseColor("#FB9B7C"));
			}else {
				holder.text_zs_ye.setText("余额充足");
				holder.text_zs_ye.setTextColor(Color.parseColor("#B4D586"));
			}
			return view;
		}

		public class ViewHolder {
			TextView text_zs_name,text_zs_hyh,text_zs_ye;
			RoundImageView image_tou;
		}
	}
	
	
	/**
	 * Shows rows of the "0" list. Each row's button posts an audit for that row's user, sending
	 * this adapter's checktype, "100".
	 */
	public class DaishenheAdapter extends BaseAdapter {

		Context mcontext;
		LayoutInflater inflater;
		String checktype="100";
		TextView btn_tg,text_dsh_name,text_dsh_phone,text_dsh_hyh;
		RoundImageView image_tou;
		/**
		 * A tap clears this flag and either callback sets it again. While one audit request is
		 * out, taps on any row of this adapter do nothing. A new adapter, made for each page one,
		 * starts with the flag set.
		 */
		boolean issend=true;
		public DaishenheAdapter(Context context) {
			mcontext = context;
			inflater = LayoutInflater.from(mcontext);
		}

		@Override
		public int getCount() {
			return MyMemberistInfo_dsh.size();
		}

		@Override
		public Object getItem(int position) {
			return MyMemberistInfo_dsh.get(position);
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int position, View view, ViewGroup arg2) {
			ViewHolder holder;
			if (view == null) {
				holder = new ViewHolder();
				view = inflater.inflate(R.layout.iterm_daishenhe, null);
				text_dsh_name = (TextView) view.findViewById(R.id.text_dshname);
				text_dsh_phone = (TextView) view.findViewById(R.id.text_dshphone);
				text_dsh_hyh = (TextView) view.findViewById(R.id.text_dshhyh);
				
				image_tou = (RoundImageView) view.findViewById(R.id.roundimageView);
				btn_tg = (TextView) view.findViewById(R.id.button_tg);
				
				holder.btn_tg = btn_tg;
				holder.image_tou=image_tou;
				holder.text_dsh_hyh=text_dsh_hyh;
				holder.text_dsh_name=text_dsh_name;
				holder.text_dsh_phone=text_dsh_phone;
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			imageLoader.displayImage(ApiConfig.url_ban+MyMemberistInfo_dsh.get(position).getUser_photo(),holder.image_tou, options);
			holder.text_dsh_hyh.setText("会员号:"+MyMemberistInfo_dsh.get(position).getVip_number());
			holder.text_dsh_name.setText(MyMemberistInfo_dsh.get(position).getVip_truename());
			holder.text_dsh_phone.setText("手机号:"+MyMemberistInfo_dsh.get(position).getVip_phone());
			// A new listener is set on every bind, so a recycled row acts on the member now at its
			// position rather than the one it first showed.
			holder.btn_tg.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View view) {
					if (issend) {
						issend=false;
						goToRnzhenTask(MyMemberistInfo_dsh.get(position).getUser_id(),position);
					}
				}
			});
			return view;
		}

		public class ViewHolder {
			RoundImageView image_tou;
			TextView btn_tg,text_dsh_name,text_dsh_phone,text_dsh_hyh;
		}
		
		/**
		 * Posts the audit for one user. On success, that user's row is removed from the list the
		 * tab holds when the answer arrives.
		 */
		public void goToRnzhenTask(String userid,final int position) {
			 // The answer is parsed as a raw DataResult, and only its rescode and msg are read.
			 java.lang.reflect.Type type = new TypeToken<DataResult>() {}.getType();
			 Map<String, String> param = new HashMap<String, String>();
		        param.put("mn", ApiConfig.SellerAuditUserVip);        
		        param.put("vsion", ApiConfig.vsion);              
		        param.put("pkey",ApiConfig.pkey);              
		        param.put("resid",LoginUtil.getResid());
		        param.put("token",LoginUtil.getToken()); 
		        param.put("userid",userid); 
		        param.put("checktype",checktype); 
			 getlDialog().show();
			 String url = ApiConfig.getURL();
			System.out.println("url--2---->" +url);
			VolleyUtil.postObjectApi(url, param, type, new ResponseListener<DataResult>() {

				@Override
				public void onErrorResponse(VolleyError error) {
					getlDialog().dismiss();
					// The flag is set again on failure, so the same row can be tapped again to
					// retry.
					issend=true;
					if (NetworkUtils.isNetworkAvailable() == false) {
						ToastUtils.show("无可用网络连接，请设置好网路后刷新");
					} else {
						String msg = "";
						if (error != null && error.networkResponse != null) {
							msg = error.networkResponse.statusCode + "错误！";
						}
						if (error != null && error.getMessage() != null) {
							msg += " 原因：" + error.getMessage().toString().trim();
						}
						if (msg.equals("")) {
							msg = "加载错误！";
						}
						ToastUtils.show(msg);
					}
				}
				
				@Override
				public void onResponse(DataResult response) {
					getlDialog().dismiss();
					issend=true;
					if (response != null) {
						String status = response.getRescode();
						String msg = response.getMsg();
						if (status.equals("00")) {
								// This removes the user the request was for from the list the tab holds now,
								// which a first page may have replaced while the request was in flight.
								MyMemberistInfo_dsh.removeIf(m -> userid.equals(m.getUser_id()));
								// Refers to the fragment's current dshadapter, which may be newer
								// than this adapter if a first page arrived in the meantime.
								dshadapter.notifyDataSetChanged();
						} else if (status.equals("01")) {
							ToastUtils.show(msg);
							Intent intent = new Intent();
							intent.setClass(getActivity(), Registactivity.class);
							startActivity(intent);
						} else {
							ToastUtils.show(msg);
						}
					}
				}
			});
		}
	}
	
	
	/**
	 * Shows rows of the "2" list. Each row's button posts a member change for that row's user and
	 * removes the row on success.
	 */
	public class DongjieAdapter extends BaseAdapter {

		Context mcontext;
		LayoutInflater inflater;
		TextView text_dj_name,text_dj_phone,text_dj_hyh;
		RoundImageView image_tou;
		TextView btn_hf;
		/**
		 * Works like the flag in the "0" list adapter: one change request at a time per adapter,
		 * re-enabled by either callback.
		 */
		private boolean issend=true;
		public DongjieAdapter(Context context) {
			mcontext = context;
			inflater = LayoutInflater.from(mcontext);
		}

		@Override
		public int getCount() {
			return MyMemberistInfo_dj.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int position, View view, ViewGroup arg2) {
			ViewHolder holder;
			if (view == null) {
				holder = new ViewHolder();
				view = inflater.inflate(R.layout.iterm_dongjie, null);
				text_dj_name = (TextView) view.findViewById(R.id.text_dj_name);
				text_dj_phone = (TextView) view.findViewById(R.id.text_dj_phone);
				text_dj_hyh = (TextView) view.findViewById(R.id.text_dj_hyh);
				image_tou = (RoundImageView) view.findViewById(R.id.imageView);
				btn_hf = (TextView) view.findViewById(R.id.text_hf);
				
				holder.btn_hf = btn_hf;
				holder.image_tou=image_tou;
				holder.text_dj_hyh=text_dj_hyh;
				holder.text_dj_name=text_dj_name;
				holder.text_dj_phone=text_dj_phone;
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			imageLoader.displayImage(ApiConfig.url_ban+MyMemberistInfo_dj.get(position).getUser_photo(),holder.image_tou, options);
			holder.text_dj_name.setText(MyMemberistInfo_dj.get(position).getVip_truename());
			holder.text_dj_hyh.setText("会员号:"+MyMemberistInfo_dj.get(position).getVip_number());
			holder.text_dj_phone.setText("手机号:"+MyMemberistInfo_dj.get(position).getVip_phone());
			
			holder.btn_hf.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View view) {
					if (issend) {
						issend=false;
						// Sends the row's own balance state and breaknote unchanged, with the new
						// state fixed to "1".
						goToXiugaiTask(MyMemberistInfo_dj.get(position).getUser_id(), MyMemberistInfo_dj.get(position).getVip_balancestate(), MyMemberistInfo_dj.get(position).getVip_breaknote(), "1",position);
					}
				}
			});
			return view;
		}

		public class ViewHolder {
			RoundImageView image_tou;
			TextView text_dj_name,text_dj_phone,text_dj_hyh;
			TextView btn_hf;
		}
		/**
		 * Sends the SellerModifyVipInfo form with the given values. On "00" it removes every row
		 * with that user id, on "01" it opens Registactivity, and otherwise it only shows the
		 * message.
		 */
		public void goToXiugaiTask(String  userid,String yuetype,String breaknote,String vipstate,final int position) {
			 java.lang.reflect.Type type = new TypeToken<DataResult>() {}.getType();
			 Map<String, String> param = new HashMap<String, String>();
		     param.put("mn", ApiConfig.SellerModifyVipInfo);        
		     param.put("vsion", ApiConfig.vsion);              
		     param.put("pkey",ApiConfig.pkey);              
		     param.put("resid",LoginUtil.getResid());
		     param.put("token",LoginUtil.getToken()); 
		     param.put("userid",userid); 
		     param.put("yuetype",yuetype); 
		     param.put("breaknote",breaknote); 
		     param.put("vipstate",vipstate); 
			 getlDialog().show();
			 String url = ApiConfig.getURL();
			System.out.println("url--2---->" +url);
			VolleyUtil.postObjectApi(url, param, type, new ResponseListener<DataResult>() {

				@Override
				public void onErrorResponse(VolleyError error) {
					getlDialog().dismiss();
					// Re-enabling on failure lets the same button be tapped again to retry.
					issend=true;
					if (NetworkUtils.isNetworkAvailable() == false) {
						ToastUtils.show("无可用网络连接，请设置好网路后刷新！");
					} else {
						String msg = "";
						if (error != null && error.networkResponse != null) {
							msg = error.networkResponse.statusCode + "错误！";
						}
						if (error != null && error.getMessage() != null) {
							msg += " 原因：" + error.getMessage().toString().trim();
						}
						if (msg.equals("")) {
							msg = "加载错误！";
						}
						ToastUtils.show(msg);
					}
				}
				
				@Override
				public void onResponse(DataResult response) {
					getlDialog().dismiss();
					issend=true;
					if (response != null) {
						String status = response.getRescode();
						String msg = response.getMsg();
						if (status.equals("00")) {
								// Success removes that user, the same as the audit removal in
								// the pending list.
								MyMemberistInfo_dj.removeIf(m -> userid.equals(m.getUser_id()));
								// Refers to the fragment's djadapter as it is when the answer
								// arrives, so the list on screen is the one that gets redrawn.
								djadapter.notifyDataSetChanged();
						} else if (status.equals("01")) {
							ToastUtils.show(msg);
							Intent intent = new Intent();
							intent.setClass(getActivity(), Registactivity.class);
							startActivity(intent);
						} else {
							ToastUtils.show(msg);
						}
					}
				}
			});
		}
	}
}
