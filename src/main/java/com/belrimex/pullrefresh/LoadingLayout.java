package com.belrimex.pullrefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Header or footer of a {@link PullToRefreshBase}: a fixed-height row with one
 * line of text that follows the state. Built in code, no resources needed.
 */
public class LoadingLayout extends LinearLayout implements ILoadingLayout {

	private static final int HEIGHT_DP = 60;

	private final boolean footer;
	private final int contentSize;
	private final TextView textView;
	private State state = State.NONE;

	public LoadingLayout(Context context, boolean footer) {
		super(context);
		this.footer = footer;
		// dp to px, rounded. For example, 60 dp at density 1.5 gives 90 px.
		contentSize = (int) (HEIGHT_DP * context.getResources().getDisplayMetrics().density + 0.5f);
		setGravity(Gravity.CENTER);
		textView = new TextView(context);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		textView.setTextColor(Color.GRAY);
		addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		setState(State.RESET);
	}

	@Override
	public int getContentSize() {
		return contentSize;
	}

	@Override
	public State getState() {
		return state;
	}

	@Override
	public void onPull(float scale) {
		// The text fades in while the row is being pulled into view.
		textView.setAlpha(Math.max(0f, Math.min(1f, scale)));
	}

	@Override
	public void setState(State state) {
		// Setting the same state again changes nothing. state starts as NONE, so the RESET set by
		// the constructor still sets the text.
		if (this.state == state) {
			return;
		}
		this.state = state;
		switch (state) {
		case NONE:
		case RESET:
		case PULL_TO_REFRESH:
			textView.setText(footer ? "上拉加载更多" : "下拉刷新");
			break;
		case RELEASE_TO_REFRESH:
			textView.setText(footer ? "松开加载更多" : "松开刷新");
			break;
		case NO_MORE_DATA:
			textView.setText("没有更多数据了");
			break;
		default: // REFRESHING (and the deprecated LOADING)
			textView.setText(footer ? "正在加载..." : "正在刷新...");
			// Full alpha here, because a refresh started by scrolling gets no onPull calls.
			textView.setAlpha(1f);
			break;
		}
	}
}
