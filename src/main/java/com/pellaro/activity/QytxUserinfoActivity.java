/*
 * Loads the intent's "url" extra into a WebView and closes on the back control. Unlike the game
 * screen, JavaScript stays at the WebView default.
 */
package com.pellaro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pellaro.config.AppConfig;

/**
 * 显示 intent 中 "url" 的网页，如用户协议
 */
public class QytxUserinfoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppConfig.resourceId(this, "qyuserinfo", "layout"));
		WebView webView = (WebView) findViewById(AppConfig.resourceId(this, "webview", "id"));
		// A plain WebViewClient keeps followed links inside this WebView.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
		findViewById(AppConfig.resourceId(this, "iphoneback", "id")).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}
}
