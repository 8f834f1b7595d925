/*
 * Asks QySDK to log out with the app id, key and agent from AppConfig and Utils, then forwards the
 * outcome to the caller's Handler through Fgysdk.sendData. The reply object, possibly null, goes
 * as is; the status code goes boxed as an Integer.
 */
package com.pellaro.sdk;

import android.app.Activity;
import android.os.Handler;

import com.pellaro.config.AppConfig;
import com.pellaro.http.ApiRequestListener;
import com.pellaro.utils.Utils;
import com.syrorix.sdk.Fgysdk;

/**
 * 退出时注销：有应答发 what 11，出错发 what 20
 */
public class Loginout {

	public static void ExitLoginout(Activity activity, final Handler handler) {
		QySDK.get().startLoginout(activity, AppConfig.appId, AppConfig.appKey,
				Utils.getAgent(activity), new ApiRequestListener() {

					@Override
					public void onSuccess(Object obj) {
						Fgysdk.sendData(11, obj, handler);
					}

					@Override
					public void onError(int statusCode) {
						Fgysdk.sendData(20, statusCode, handler);
					}
				});
	}
}
