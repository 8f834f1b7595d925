/*
 * Shows a waiting dialog with a fixed logging-in message and passes clicks on its cancel button to
 * the listener given at construction; the dialog never dismisses itself, so closing it is up to
 * the listener.
 */
package com.pellaro.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pellaro.config.AppConfig;

/**
 * 自动登录等待框(qylogindialog)：取消的点击交给监听
 */
public class AutiLoginDialog extends Dialog implements View.OnClickListener {
	private final CancelListener listener;

	public interface CancelListener {
		void onClick(View v);
	}

	/**
	 * theme is the style resource handed to Dialog; listener must be non-null, since onClick calls
	 * it without a check.
	 */
	public AutiLoginDialog(Context context, int theme, CancelListener listener) {
		super(context, theme);
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Context context = getContext();
		setContentView(AppConfig.resourceId(context, "qylogindialog", "layout"));
		((TextView) findViewById(AppConfig.resourceId(context, "login_text", "id")))
				.setText("正在登录，请稍候…");
		findViewById(AppConfig.resourceId(context, "button_cancel", "id")).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		listener.onClick(v);
	}
}
