/*
 * Wraps an AlertDialog that the constructor creates, shows at once and fills with a custom layout,
 * finding the title, message, two buttons, close icon and button row in its window. The setters
 * return this so calls can be chained after construction. One shared click listener serves every
 * clickable view: it dismisses the dialog first, then passes the click to the positive or negative
 * callback chosen by view id. show() and dismiss() only forward to the wrapped dialog.
 */
package com.belrimex.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrimex.hhw.app.R;

public class BAlertDialog {

	private AlertDialog alertDialog; 
	private View.OnClickListener positiveClickListener;
	private View.OnClickListener negativeButtonClickListener;
	private View.OnClickListener xOnclickListener;

	private TextView titleView;
	private TextView messageView;
	private Button positiveButton;
	private Button negativeButton;
	private ImageView iv_x;
	private boolean isWarn = false; 
	private LinearLayout layout_btns;

	/**
	 * The dialog is gone before a callback runs, so a callback that needs it again must call
	 * show(). A click on the close icon matches neither id, so it only dismisses.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			alertDialog.dismiss();

			if (positiveClickListener != null&&view.getId() == R.id.ok) {
				positiveClickListener.onClick(view);
			} 
			if(negativeButtonClickListener != null&&view.getId() == R.id.no){
				negativeButtonClickListener.onClick(view);
			}
		}
	};

	/**
	 * Not cancelable by back key or outside touch, so the dialog closes only through one of its
	 * buttons, the close icon or dismiss().
	 */
	public BAlertDialog(Context context) { 
		alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setCancelable(false);
		alertDialog.setCanceledOnTouchOutside(false);
		// show() runs before setContentView because AlertDialog installs its own content on first
		// show, which would replace a layout set earlier.
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.balertdialog);
		// A BitmapDrawable with no bitmap draws nothing, replacing the default dialog frame so
		// only the custom layout is visible.
		window.setBackgroundDrawable(new BitmapDrawable());
		titleView = (TextView) window.findViewById(R.id.title);
		messageView = (TextView) window.findViewById(R.id.message);
		positiveButton = (Button) window.findViewById(R.id.ok);
		negativeButton = (Button) window.findViewById(R.id.no);
		
		positiveButton.setOnClickListener(onClickListener);
		negativeButton.setOnClickListener(onClickListener);
		iv_x = (ImageView) window.findViewById(R.id.iv_x);
		iv_x.setOnClickListener(onClickListener);
		
		layout_btns = (LinearLayout) window.findViewById(R.id.layout_btns);
	}

	public BAlertDialog setTitle(int titleId) {
		titleView.setText(titleId);
		return this;
	}

	public BAlertDialog setTitle(String title) {
		titleView.setText(title);
		return this;
	}

	public BAlertDialog setMessage(int messageId) {
		messageView.setText(messageId);
		return this;
	}

	public BAlertDialog setMessage(String message) {
		messageView.setText(message);
		return this;
	}

	/**
	 * Makes the button row visible again in case noButton() hid it. A null listener is allowed;
	 * the click then only dismisses.
	 */
	public BAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
		layout_btns.setVisibility(View.VISIBLE);
		positiveButton.setText(text);
		this.positiveClickListener = listener;
		positiveButton.setOnClickListener(onClickListener);
		positiveButton.setVisibility(View.VISIBLE); 
		return this;
	}

	public BAlertDialog setPositiveButton(int textId, View.OnClickListener listener) {
		layout_btns.setVisibility(View.VISIBLE);
		positiveButton.setText(textId);
		this.positiveClickListener = listener;
		positiveButton.setOnClickListener(onClickListener);
		positiveButton.setVisibility(View.VISIBLE); 
		return this;
	}

	/**
	 * Unlike the positive setters this does not touch the button row, so after noButton() the
	 * negative button stays hidden unless a positive button is also set.
	 */
	public BAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
		negativeButton.setText(text);
		this.negativeButtonClickListener = listener;
		negativeButton.setOnClickListener(onClickListener);
		negativeButton.setVisibility(View.VISIBLE);
		return this;
	}
	public BAlertDialog setNegativeButton(int textId, View.OnClickListener listener) {
		negativeButton.setText(textId);
		this.negativeButtonClickListener = listener;
		negativeButton.setOnClickListener(onClickListener);
		negativeButton.setVisibility(View.VISIBLE);
		return this;
	}
	/**
	 * Only makes the close icon visible; clicking it dismisses through the shared listener without
	 * calling any callback.
	 */
	public BAlertDialog setXbutton(View.OnClickListener listener) {
		iv_x.setVisibility(View.VISIBLE);
		return this;
	}
	public BAlertDialog noButton() {
		layout_btns.setVisibility(View.GONE);
		
		return this;
	}
	 

	public void setWarn(boolean isWarn) {
		this.isWarn = isWarn;
	}

	/**
	 * The constructor already shows the dialog, so this is needed only to reopen it after a
	 * dismiss.
	 */
	public void show() {
		alertDialog.show();

	}

	public void dismiss() {
		alertDialog.dismiss();
	}

	public boolean isShowing() { 
		return alertDialog.isShowing();
	}

}
