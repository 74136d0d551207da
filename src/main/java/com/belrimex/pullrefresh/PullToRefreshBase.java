package com.belrimex.pullrefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.belrimex.pullrefresh.ILoadingLayout.State;

/**
 * Wraps a scrollable view with a header (pull down to refresh) and a footer
 * (pull up, or scroll to the end, to load more). Both sit outside the wrapped
 * view, hidden just above and below it, and are moved into sight together with
 * the wrapped view by translation.
 */
public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

	public interface OnRefreshListener<V extends View> {

		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** The finger moves this many times farther than the content follows. */
	private static final float FRICTION = 2.0f;
	/**
	 * Length in ms of each slide, either back out or to the refreshing position.
	 */
	private static final long ANIMATION_DURATION = 200;

	private final T refreshableView;
	private final LoadingLayout header;
	private final LoadingLayout footer;
	private final int touchSlop;
	private OnRefreshListener<T> refreshListener;
	private boolean pullLoadEnabled;
	private boolean scrollLoadEnabled;

	/** How far the content is moved: > 0 shows the header, < 0 the footer. */
	private float offset;
	private ValueAnimator animator;
	private float lastY;
	private boolean dragging;
	private boolean draggingDown;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A move must pass this distance before it counts as a drag.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// The wrapped view is added first, so the header and footer draw over it.
		refreshableView = createRefreshableView(context);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		header = new LoadingLayout(context, false);
		// Height equals the content size. setOffset(0) then moves the header up by that height,
		// just out of sight.
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, header.getContentSize(), Gravity.TOP));
		footer = new LoadingLayout(context, true);
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, footer.getContentSize(), Gravity.BOTTOM));
		// Puts the header and footer outside the bounds from the start.
		setOffset(0);
	}

	/** Called once from the constructor, before any subclass field is set. */
	protected abstract T createRefreshableView(Context context);

	/** Whether the wrapped view shows its very top, so a drag down may pull the header. */
	protected abstract boolean isReadyForPullDown();

	/** Whether the wrapped view shows its very bottom, so a drag up may pull the footer. */
	protected abstract boolean isReadyForPullUp();

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		refreshListener = listener;
	}

	public void setPullLoadEnabled(boolean enabled) {
		pullLoadEnabled = enabled;
	}

	public void setScrollLoadEnabled(boolean enabled) {
		scrollLoadEnabled = enabled;
	}

	protected boolean isScrollLoadEnabled() {
		return scrollLoadEnabled;
	}

	protected boolean isRefreshing() {
		// Only one refresh runs at a time, because both start methods return while either one is
		// refreshing.
		return header.getState() == State.REFRESHING || footer.getState() == State.REFRESHING;
	}

	/** Hides the header again; does nothing unless a pull-down refresh is running. */
	public void onPullDownRefreshComplete() {
		if (header.getState() == State.REFRESHING) {
			header.setState(State.RESET);
			animateOffset(0);
		}
	}

	/** Hides the footer again; does nothing unless a pull-up load is running. */
	public void onPullUpRefreshComplete() {
		if (footer.getState() == State.REFRESHING) {
			footer.setState(State.RESET);
			animateOffset(0);
		}
	}

	/** Shows the footer as refreshing and tells the listener, unless a refresh is already running. */
	protected void startPullUpRefresh() {
		// Skipped during a drag, so a scroll-to-end load cannot start under the finger.
		if (dragging || isRefreshing()) {
			return;
		}
		footer.setState(State.REFRESHING);
		// Holds the footer fully in view while loading.
		animateOffset(-footer.getContentSize());
		// Called after the state is set, so isRefreshing is already true inside the callback.
		if (refreshListener != null) {
			refreshListener.onPullUpToRefresh(this);
		}
	}

	private void startPullDownRefresh() {
		if (dragging || isRefreshing()) {
			return;
		}
		header.setState(State.REFRESHING);
		animateOffset(header.getContentSize());
		if (refreshListener != null) {
			refreshListener.onPullDownToRefresh(this);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			// Each gesture starts undecided, and lastY is the reference for the slop check.
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging) {
				tryStartDrag(ev.getY());
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		}
		// Once this returns true the wrapped view gets a cancel and the rest
		// of the gesture comes to onTouchEvent.
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Only reached when no child took the touch (e.g. an empty area).
			lastY = ev.getY();
			dragging = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!dragging) {
				tryStartDrag(ev.getY());
			} else {
				float y = ev.getY();
				// Friction of 2: a 40 px finger move shifts the content by 20 px.
				pullBy((y - lastY) / FRICTION);
				// lastY follows the finger, so each move adds only its own change.
				lastY = y;
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				dragging = false;
				release();
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	/** Starts a drag once the finger has moved past the touch slop towards a free header or footer. */
	private void tryStartDrag(float y) {
		float dy = y - lastY;
		// Moves within the slop leave lastY unchanged, so small moves add up until the total
		// passes the slop.
		if (Math.abs(dy) <= touchSlop) {
			return;
		}
		// Reset even when no drag starts, so the next check measures from here.
		lastY = y;
		// No new pull starts while a refresh runs, and the refreshing layout stays in place.
		if (isRefreshing()) {
			return;
		}
		if (dy > 0 && isReadyForPullDown()) {
			draggingDown = true;
		} else if (dy < 0 && pullLoadEnabled && isReadyForPullUp()) {
			draggingDown = false;
		} else {
			return;
		}
		dragging = true;
		// A drag takes over from a running slide and continues from the current offset.
		cancelAnimation();
	}

	private void pullBy(float delta) {
		LoadingLayout layout;
		if (draggingDown) {
			layout = header;
			// Clamped at 0, so a drag that turns back cannot pull the other layout into view.
			setOffset(Math.max(0, offset + delta));
		} else {
			layout = footer;
			setOffset(Math.min(0, offset + delta));
		}
		float distance = Math.abs(offset);
		layout.onPull(distance / layout.getContentSize());
		// Past one full layout height, releasing refreshes. For example, a 60 px header needs more
		// than 60 px of offset, which is 120 px of finger travel.
		layout.setState(distance > layout.getContentSize() ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH);
	}

	private void release() {
		LoadingLayout layout = draggingDown ? header : footer;
		// Below the threshold, the layout resets and slides back out.
		if (layout.getState() == State.RELEASE_TO_REFRESH) {
			if (draggingDown) {
				startPullDownRefresh();
			} else {
				startPullUpRefresh();
			}
		} else {
			layout.setState(State.RESET);
			animateOffset(0);
		}
	}

	private void setOffset(float value) {
		offset = value;
		refreshableView.setTranslationY(value);
		// At offset 0 the header sits just above the view. At offset equal to its height it fills
		// the top.
		header.setTranslationY(value - header.getContentSize());
		// The footer mirrors the header below the bottom edge.
		footer.setTranslationY(value + footer.getContentSize());
	}

	private void animateOffset(float target) {
		cancelAnimation();
		// Any earlier slide is cancelled first, even when there is nothing left to animate.
		if (offset == target) {
			return;
		}
		animator = ValueAnimator.ofFloat(offset, target);
		animator.setDuration(ANIMATION_DURATION);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// Each frame moves the view, header and footer together.
				setOffset((Float) animation.getAnimatedValue());
			}
		});
		animator.start();
	}

	private void cancelAnimation() {
		if (animator != null) {
			animator.cancel();
			animator = null;
		}
	}
}
