/*
 * Reads the channel value from manifest meta-data, and stores the login reply's game address in
 * the preferences file "gameuser" under the key "gameurl", where getGameurlSeference reads it
 * back.
 */
package com.pellaro.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.pellaro.model.LoginMessage;
import com.syrorix.util.Seference;

public class Utils {
	private static final String GAMEUSER = "gameuser";

	/**
	 * 渠道号：清单 meta-data "QYTX_AGENT"
	 */
	public static String getAgent(Context context) {
		try {
			Bundle meta = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			// metaData is null when the application declares no meta-data; get returns an Object
			// because numeric meta-data values arrive as numbers, so toString covers both.
			Object agent = meta == null ? null : meta.get("QYTX_AGENT");
			return agent == null ? "" : agent.toString();
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * 保存登录返回的游戏地址
	 */
	public static void saveSeferencegameuser(Context context, LoginMessage login) {
		Seference.getInstance(context).savePreferenceData(GAMEUSER, "gameurl", login.getGameurl());
	}

	public static String getGameurlSeference(Activity activity) {
		return Seference.getInstance(activity).getPreferenceData(GAMEUSER, "gameurl");
	}
}
