/*
 * A Dialog without a system title, pinned to the bottom of the screen at full width, whose title,
 * message and two buttons are filled through setters. The buttons only run the given listeners, so
 * dismissing is up to the caller.
 */
package com.lanlanex.workerclient.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lanlanex.workerclient.R;

/**
 * A dialog at the bottom of the screen with a title, a message, a positive button and a close
 * button.
 */
public class BottomCustomAlertDialog extends Dialog {
	private TextView tv_title;
	private TextView tv_message;
	private Button bt_positive;
	private TextView tv_close;

	public BottomCustomAlertDialog(Context context) {
		super(context);
		// Must come before setContentView, because Android refuses window features once content is
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_bottom_alert);
		getWindow().setGravity(Gravity.BOTTOM);
		// Set on the window so the dialog spans the full width and is only as tall as its content.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		tv_title = (TextView) findViewById(R.id.tv_dialog_title);
		tv_message = (TextView) findViewById(R.id.tv_dialog_message);
		bt_positive = (Button) findViewById(R.id.bt_dialog_positive);
		tv_close = (TextView) findViewById(R.id.tv_dialog_close);
	}

	/**
	 * Overridden because the system title is turned off; the text goes into the layout's own title
	 * view.
	 */
	@Override
	public void setTitle(CharSequence title) {
		tv_title.setText(title);
	}

	public void setMessage(String message) {
		tv_message.setText(message);
	}

	public void setOnPositiveButton(String text, View.OnClickListener listener) {
		bt_positive.setText(text);
		bt_positive.setOnClickListener(listener);
	}

	public void setOnCloseButton(View.OnClickListener listener) {
		tv_close.setOnClickListener(listener);
	}
}
