/*
 * Pages a fixed list of ready-made views in a ViewPager; each page's key object is the view
 * itself, so instantiateItem adds the view at that position and destroyItem removes it again.
 */
package com.belrimex.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

/**
 * 会员列表三个分页的ViewPager适配器
 */
public class HYViewpageAdapter extends PagerAdapter {
	List<View> viewlist;
	LayoutInflater inflater;

	public HYViewpageAdapter(List<View> viewlist, LayoutInflater inflater) {
		this.viewlist = viewlist;
		this.inflater = inflater;
	}

	@Override
	public int getCount() {
		return viewlist.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Works because instantiateItem returns the page view itself as its key object.
		return view == object;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(viewlist.get(position));
		return viewlist.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(viewlist.get(position));
	}
}
