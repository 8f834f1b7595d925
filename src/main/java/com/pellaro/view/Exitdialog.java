/*
 * Shows the exit confirmation layout and routes clicks on both its exit and cancel buttons to one
 * listener, which tells them apart by the clicked view's id; the dialog does not dismiss itself.
 */
package com.pellaro.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.pellaro.config.AppConfig;

/**
 * 退出确认框(qyexitdialog)：退出、取消的点击交给监听
 */
public class Exitdialog extends Dialog implements View.OnClickListener {
	private final Exitdialoglistener listener;

	public interface Exitdialoglistener {
		void onClick(View v);
	}

	public Exitdialog(Context context, int theme, Exitdialoglistener listener) {
		super(context, theme);
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Context context = getContext();
		setContentView(AppConfig.resourceId(context, "qyexitdialog", "layout"));
		findViewById(AppConfig.resourceId(context, "dialog_exit", "id")).setOnClickListener(this);
		findViewById(AppConfig.resourceId(context, "dialog_cancel", "id")).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The listener must be non-null; it receives the button view itself, not an action code.
		listener.onClick(v);
	}
}
