/*
 * Shows each string of the list as a grid cell whose background colour depends on its position,
 * cycling through four colours. Every call inflates a new cell and ignores convertView.
 */
package com.belrimex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrimex.hhw.app.R;

import java.util.List;

public class ServiceChangguanGridviewadapter extends BaseAdapter{
	Context mcontext;
	List<String> list;
	LayoutInflater inflater;
    TextView text_nameTextView;
	public ServiceChangguanGridviewadapter(Context context,List<String> list) {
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
		convertView=inflater.inflate(R.layout.iterm_gridview, null);
		text_nameTextView=(TextView) convertView.findViewById(R.id.text_name);
		viewHolder.text_nameTextView=text_nameTextView;
		// background colour cycles through four colours
		if (position%4==0) {
			// For example, positions 0, 4 and 8 get green_bg. Position 5 gives 5%4 = 1, so red_bg.
			// Position 7 gives 3 and falls to the else branch.
			viewHolder.text_nameTextView.setBackgroundResource(R.color.green_bg);
		}else if (position%4==1) {
			viewHolder.text_nameTextView.setBackgroundResource(R.color.red_bg);
		}else if (position%4==2) {
			viewHolder.text_nameTextView.setBackgroundResource(R.color.blue_bg);
		}else {
			viewHolder.text_nameTextView.setBackgroundResource(R.color.zi_bg);
		}
		viewHolder.text_nameTextView.setText(list.get(position));
		return convertView;
	}
	public class ViewHolder{
    	TextView text_nameTextView;
    }
}
