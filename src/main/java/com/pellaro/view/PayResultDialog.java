/*
 * Shows a result message in the "result" text view of its layout and passes clicks on its single
 * button to the listener; the text is fixed at construction and only written to the view in
 * onCreate, when the dialog is first shown.
 */
package com.pellaro.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pellaro.config.AppConfig;

/**
 * 支付结果提示框(qyrecharge_result)：按钮的点击交给监听
 */
public class PayResultDialog extends Dialog implements View.OnClickListener {
	private final String text;
	private final ResultListener listener;

	public interface ResultListener {
		void onClick(View v);
	}

	public PayResultDialog(Context context, int theme, String text, ResultListener listener) {
		super(context, theme);
		this.text = text;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Context context = getContext();
		setContentView(AppConfig.resourceId(context, "qyrecharge_result", "layout"));
		((TextView) findViewById(AppConfig.resourceId(context, "result", "id"))).setText(text);
		findViewById(AppConfig.resourceId(context, "resultbutton", "id")).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Closing the dialog is left to the listener.
		listener.onClick(v);
	}
}
