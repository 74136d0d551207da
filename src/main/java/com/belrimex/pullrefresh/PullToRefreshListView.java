package com.belrimex.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A {@link ListView} with pull-down refresh and pull-up / scroll-to-end loading.
 * The header and footer are not list rows, so item positions are unchanged.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Checks only when the list comes to rest showing its last row. startPullUpRefresh still
		// ignores this during a drag or a refresh.
		getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (isScrollLoadEnabled() && scrollState == SCROLL_STATE_IDLE && isLastItemVisible()) {
					startPullUpRefresh();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}

	@Override
	protected ListView createRefreshableView(Context context) {
		// Not given the layout's attributes: the list must not share this view's id.
		return new ListView(context);
	}

	@Override
	protected boolean isReadyForPullDown() {
		ListView list = getRefreshableView();
		// An empty list counts as at its top, so pull down works with no rows.
		if (list.getChildCount() == 0) {
			return true;
		}
		// The first row must show its full top; a row partly under the top padding does not count.
		return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
	}

	@Override
	protected boolean isReadyForPullUp() {
		ListView list = getRefreshableView();
		if (!isLastItemVisible()) {
			return false;
		}
		View last = list.getChildAt(list.getChildCount() - 1);
		// The last row must end inside the bottom padding, that is, be fully shown.
		return last.getBottom() <= list.getHeight() - list.getPaddingBottom();
	}

	/** True when the list has rows and its last row is at least partly on screen. */
	private boolean isLastItemVisible() {
		ListView list = getRefreshableView();
		ListAdapter adapter = list.getAdapter();
		// With no adapter or no rows there is nothing to load after, so pull up and scroll loading
		// stay off.
		if (adapter == null || adapter.isEmpty() || list.getChildCount() == 0) {
			return false;
		}
		return list.getLastVisiblePosition() == adapter.getCount() - 1;
	}
}
