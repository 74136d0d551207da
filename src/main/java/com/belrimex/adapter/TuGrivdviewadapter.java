/*
 * Shows each ChangguanPhotoinfo as an image cell. The image is loaded by the shared Universal
 * Image Loader instance from ApiConfig.url_ban joined to the entry's photo path. Every call
 * inflates a new cell.
 */
package com.belrimex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belrimex.hhw.app.R;
import com.belrimex.parking.bean.ApiConfig;
import com.belrimex.parking.bean.ChangguanPhotoinfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class TuGrivdviewadapter extends BaseAdapter{
	Context mcontext;
	List<ChangguanPhotoinfo> list;
	LayoutInflater inflater;
    ImageView image_tu;
    /**
     * This is the library's single shared instance, which must have been initialised with a
     * configuration before displayImage is called.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	public TuGrivdviewadapter(Context context,List<ChangguanPhotoinfo> list) {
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
		convertView=inflater.inflate(R.layout.iterm_tu_adapter, null);
		image_tu=(ImageView) convertView.findViewById(R.id.image_tu);
		viewHolder.image_tu=image_tu;
		// The URL is plain string concatenation of the base and the photo path, with no separator
		// inserted.
		imageLoader.displayImage(ApiConfig.url_ban + list.get(position).getSeller_photo(), viewHolder.image_tu ,options);
		return convertView;
	}
	public class ViewHolder{
    	ImageView image_tu;
    }
}
