/*
 * Shows an update message with an update button and a skip button, both reporting clicks to one
 * listener; when coerce is true the skip button is hidden, so only the update action stays.
 */
package com.pellaro.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pellaro.config.AppConfig;

/**
 * 版本更新框(qyupdatedialog)：强制更新时没有“下次再说”，点击交给监听
 */
public class UpdataDialog extends Dialog implements View.OnClickListener {
	private final String text;
	private final boolean coerce;
	private final UpdataListener listener;

	public interface UpdataListener {
		void onClick(View v);
	}

	public UpdataDialog(Context context, int theme, String text, boolean coerce,
			UpdataListener listener) {
		super(context, theme);
		this.text = text;
		this.coerce = coerce;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Context context = getContext();
		setContentView(AppConfig.resourceId(context, "qyupdatedialog", "layout"));
		((TextView) findViewById(AppConfig.resourceId(context, "result_updata", "id"))).setText(text);
		findViewById(AppConfig.resourceId(context, "button_updata", "id")).setOnClickListener(this);
		// The skip button gets the click listener even when hidden; with View.GONE it takes no
		// space and cannot be tapped, so coerce alone decides whether skipping is offered.
		View next = findViewById(AppConfig.resourceId(context, "next_button_updata", "id"));
		next.setOnClickListener(this);
		next.setVisibility(coerce ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		listener.onClick(v);
	}
}
