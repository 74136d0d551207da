/*
 * Shows strings from the list as text rows, inflating a new row on every call.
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

public class ShuanyueListadapter extends BaseAdapter{
	Context mcontext;
	List<String> list;
	LayoutInflater inflater;
	TextView textView;
	public ShuanyueListadapter(Context context,List<String> list) {
		super();
		this.mcontext=context;
		this.list=list;
		inflater  =LayoutInflater.from(mcontext);
	}
	@Override
	public int getCount() {
		// The count is fixed at five whatever the list size. getView reads list.get(position) for
		// positions 0 to 4, so the list must hold at least five entries or get throws
		// IndexOutOfBoundsException.
		return 5;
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
		convertView=inflater.inflate(R.layout.iterm_xiangqing, null);
		textView=(TextView) convertView.findViewById(R.id.text_name);
		viewHolder.textView=textView;
		viewHolder.textView.setText(list.get(position));
		return convertView;
	}
	public class ViewHolder{
		TextView textView;
	}
}
