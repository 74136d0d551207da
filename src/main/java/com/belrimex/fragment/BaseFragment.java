/*
 * Base class for support-library fragments. It keeps title-bar view fields, image-loader options
 * and a lazily created loading dialog and alert dialog for subclasses, and builds a "last update"
 * label to the minute. Its lifecycle overrides only call super, and onJPushReceive is an empty
 * hook.
 */
package com.belrimex.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrimex.ui.BAlertDialog;
import com.belrimex.ui.LoadingDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BaseFragment extends Fragment {
	private boolean instanceStateSaved;
	protected boolean isinit = false;
	protected BAlertDialog bAlertDialog;
	protected LoadingDialog lDialog;
	public DisplayImageOptions options;
	/**
	 * ImageLoader.getInstance returns the library's process-wide singleton, so configuration is
	 * shared with every other user.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected LinearLayout titlebar;
	protected Button titlebar_back;
	protected TextView titlebar_name;
	protected Button titlebar_right;
	protected Button titlebar_left;
	/**
	 * SimpleDateFormat is not thread-safe; this per-fragment instance should only be used from one
	 * thread.
	 */
	private SimpleDateFormat mDateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm");

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Created on first call with the activity current at that time, then reused.
	 */
	public LoadingDialog getlDialog() {
		if(lDialog==null){
			lDialog = new LoadingDialog(getActivity());
		}
		return lDialog;
	}
	
	/**
	 * con is used only the first time, and later calls return the existing dialog whatever context
	 * is passed.
	 */
	public BAlertDialog getBAlertDialog(Context con) {
		if(bAlertDialog==null){
			bAlertDialog = new BAlertDialog(con);
		}
		return bAlertDialog;
	}

	public void setBAlertDialog(BAlertDialog bAlertDialog) {
		this.bAlertDialog = bAlertDialog;
	}
	
	public void onJPushReceive(Context context, Intent intent) {

	}

	public String setLastUpdateTime() {
		String text = formatDateTime(System.currentTimeMillis());
		return "最后更新时间 :" + text;
	}

	private String formatDateTime(long time) {
		// A time of 0 is treated as no time and gives an empty string instead of the epoch.
		if (0 == time) {
			return "";
		}
		return mDateFormat.format(new Date(time));
	}
}
