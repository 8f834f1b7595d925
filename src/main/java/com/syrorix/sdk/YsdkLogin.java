/*
 * A full-screen login screen with a WeChat button and a QQ button. A click hands login to YSDKApi
 * and closes this screen. The result then arrives through the SDK's login callback, not here.
 */
package com.syrorix.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.pellaro.config.AppConfig;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;

public class YsdkLogin extends Activity implements View.OnClickListener {

	private Button weixinbt;
	private Button qqbt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The layout and button IDs are looked up by name through AppConfig.resourceId, so
		// resources named ysdklogin, weixin_login and qq_login must exist.
		setContentView(AppConfig.resourceId(this, "ysdklogin", "layout"));
		intView();

	}

	private void intView() {
		weixinbt = (Button) findViewById(AppConfig.resourceId(this,
				"weixin_login", "id"));
		qqbt = (Button) findViewById(AppConfig.resourceId(this, "qq_login", "id"));
		weixinbt.setOnClickListener(this);
		qqbt.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == AppConfig.resourceId(this, "weixin_login", "id")) {
			// WeChat login needs the app installed; otherwise a toast shows and the screen stays
			// open. QQ login has no such check.
			if (YSDKApi.isPlatformInstalled(ePlatform.WX)) {
				YSDKApi.login(ePlatform.WX);
				finish();
			} else {
				Toast.makeText(this, "请先安装微信", Toast.LENGTH_LONG).show();
			}

		} else if (v.getId() == AppConfig.resourceId(this, "qq_login", "id")) {
			YSDKApi.login(ePlatform.QQ);
			finish();
		}

	}

}
