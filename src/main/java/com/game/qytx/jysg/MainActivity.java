/*
 * Hosts the game in a WebView behind the SDK login. onCreate builds the view, registers this
 * activity as the init, login, logout and exit listener, and starts SDK init. When init reports
 * Success, it asks QYTXApi to log in. onSuccess then loads the URL from QYTXApi.getGameurl, but
 * only for a LoginMessageinfo whose result is "success". A logout starts a new login, and the back
 * key goes through QYTXApi.exit, whose ExitSuccess closes the screen. Each lifecycle method calls
 * its super method and then the matching QYTXApi method.
 */
package com.game.qytx.jysg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pellaro.common.ApiListenerInfo;
import com.pellaro.common.ExitListener;
import com.pellaro.common.InitListener;
import com.pellaro.common.QYTXApi;
import com.pellaro.common.UserApiListenerInfo;
import com.pellaro.config.AppConfig;
import com.pellaro.model.LoginMessageinfo;

/**
 * 游戏主界面：初始化 SDK、登录，登录成功后在 mwebview 中打开游戏地址
 */
public class MainActivity extends Activity implements InitListener, ApiListenerInfo,
		ExitListener, UserApiListenerInfo {
	/**
	 * Set once in onCreate; the refresh button and each successful login both drive this view.
	 */
	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppConfig.resourceId(this, "activity_main", "layout"));
		mWebView = (WebView) findViewById(AppConfig.resourceId(this, "mwebview", "id"));
		// JavaScript is enabled for the page loaded after login. A plain WebViewClient keeps
		// followed links inside this view instead of handing them to another app.
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new WebViewClient());
		findViewById(AppConfig.resourceId(this, "mrefresh", "id")).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mWebView.reload();
					}
				});
		QYTXApi.onCreate(this);
		QYTXApi.setUserListener(this);
		QYTXApi.initInterface(this, GameApp.appid, GameApp.appkey, this);
	}

	@Override
	public void Success(String msg) {
		QYTXApi.login(this, GameApp.appid, GameApp.appkey, this);
	}

	@Override
	public void onSuccess(Object obj) {
		// Any other object, or a result other than "success", leaves the page as it is. equals is
		// called on the literal, so a null result is also just ignored.
		if (obj instanceof LoginMessageinfo
				&& "success".equals(((LoginMessageinfo) obj).getResult())) {
			mWebView.loadUrl(QYTXApi.getGameurl(this));
		}
	}

	@Override
	public void onLogout(Object obj) {
		QYTXApi.login(this, GameApp.appid, GameApp.appkey, this);
	}

	@Override
	public void ExitSuccess(String msg) {
		finish();
	}

	@Override
	public void fail(String msg) {
	}

	@Override
	public void onBackPressed() {
		// Back does not finish the activity directly; only ExitSuccess from this exit call closes
		// it.
		QYTXApi.exit(this, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		QYTXApi.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		QYTXApi.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		QYTXApi.onstop(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		QYTXApi.onRestart(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		QYTXApi.onDestroy(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		QYTXApi.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		QYTXApi.onActivityResult(this, requestCode, resultCode, data);
	}
}
