/*
 * Binds MyMemberistInfo members to rows. Each row shows a round avatar loaded from
 * ApiConfig.url_ban plus the user photo path, the member number behind a label, the real name, and
 * a balance status text. Every call inflates a fresh row and ignores convertView.
 */
package com.belrimex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrimex.hhw.app.R;
import com.belrimex.parking.bean.ApiConfig;
import com.belrimex.parking.bean.MyMemberistInfo;
import com.belrimex.ui.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ZhenshiAdapter extends BaseAdapter{
	Context mcontext;
	List<MyMemberistInfo> list = new ArrayList<MyMemberistInfo>();
	LayoutInflater inflater;
	/**
	 * The library's shared loader. It must already be initialised with a configuration before rows
	 * are drawn.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Public so a caller can set display options before rows are drawn. Whatever it holds is
	 * passed to displayImage.
	 */
	public DisplayImageOptions options;
    TextView text_zs_hyh;
    TextView text_zs_name;
    TextView text_zs_ye;
    RoundImageView image_tou;
	public ZhenshiAdapter(Context context,List<MyMemberistInfo> list) {
		super();
		this.mcontext=context;
		this.list=list;
		inflater  =LayoutInflater.from(mcontext);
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
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder =new ViewHolder();
		convertView=inflater.inflate(R.layout.iterm_zhenshi, null);
		text_zs_hyh=(TextView) convertView.findViewById(R.id.text_zh);
		text_zs_name=(TextView) convertView.findViewById(R.id.text_name);
		text_zs_ye=(TextView) convertView.findViewById(R.id.text_ye);
		image_tou=(RoundImageView) convertView.findViewById(R.id.imageView);
		viewHolder.text_zs_hyh=text_zs_hyh;
		viewHolder.text_zs_name=text_zs_name;
		viewHolder.text_zs_ye=text_zs_ye;
		viewHolder.image_tou=image_tou;
		imageLoader.displayImage(ApiConfig.url_ban + list.get(position).getUser_photo(), viewHolder.image_tou , options);
		// The member number is shown with a fixed prefix, for example 会员号:123.
		viewHolder.text_zs_hyh.setText("会员号:"+list.get(position).getVip_number());
		viewHolder.text_zs_name.setText(list.get(position).getVip_truename());
		// Only "0" shows the insufficient-balance text. Any other value, including an empty
		// string, shows the sufficient-balance text.
		if (list.get(position).getVip_balancestate().equals("0")) {
			viewHolder.text_zs_ye.setText("余额不足");
		}else {
			viewHolder.text_zs_ye.setText("余额充足");
		}
		return convertView;
	}
	public class ViewHolder{
    	TextView text_zs_hyh;
        TextView text_zs_name;
        TextView text_zs_ye;
        RoundImageView image_tou;
    }
}
