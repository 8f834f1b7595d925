/*
 * Reads device and app values from Settings, TelephonyManager, WifiManager, Build and
 * PackageManager. Reads that may need a permission catch RuntimeException, which covers
 * SecurityException, and orEmpty turns a null into "". getSystemInfo, getSystemVer and getModel
 * return Build values without that guard.
 */
package com.pellaro.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * 设备信息；没有权限或读不到的项为 ""
 */
public class DeviceInfo {
	private final Context context;
	private final TelephonyManager telephony;

	public DeviceInfo(Context context) {
		// Keeps the application context, so holding this object does not keep an Activity alive.
		this.context = context.getApplicationContext();
		telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public String getUuid() {
		return orEmpty(Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID));
	}

	public String getImei() {
		try {
			// Without phone-state permission getDeviceId throws SecurityException; a null
			// telephony gives NullPointerException. Both are RuntimeExceptions, so the catch
			// returns "".
			return orEmpty(telephony.getDeviceId());
		} catch (RuntimeException e) {
			return "";
		}
	}

	public String getImsi() {
		try {
			return orEmpty(telephony.getSubscriberId());
		} catch (RuntimeException e) {
			return "";
		}
	}

	public String getNativePhoneNumber() {
		try {
			return orEmpty(telephony.getLine1Number());
		} catch (RuntimeException e) {
			return "";
		}
	}

	public String getMac() {
		try {
			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			// A null WifiManager or null connection info throws NullPointerException, which is
			// caught like a permission error.
			return orEmpty(wifi.getConnectionInfo().getMacAddress());
		} catch (RuntimeException e) {
			return "";
		}
	}

	public String getSerialId() {
		return orEmpty(Build.SERIAL);
	}

	public String getDeviceScreen() {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Width and height in pixels for the current configuration, for example "1080*1920".
		return metrics.widthPixels + "*" + metrics.heightPixels;
	}

	public String getSystemInfo() {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	public String getSystemVer() {
		return Build.VERSION.RELEASE;
	}

	public String getModel() {
		return Build.MODEL;
	}

	public String getAppVersion() {
		try {
			return orEmpty(context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName);
		} catch (Exception e) {
			return "";
		}
	}

	private static String orEmpty(String value) {
		return value == null ? "" : value;
	}
}
