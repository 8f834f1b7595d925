/*
 * Wraps SharedPreferences in private mode: each getInstance builds a new wrapper holding the
 * application context, and every read or write opens the named file afresh.
 */
package com.syrorix.util;

import android.content.Context;

/**
 * SharedPreferences 存取；未保存过的值为 " "，与登出标记相同
 */
public class Seference {
	private final Context context;

	private Seference(Context context) {
		this.context = context.getApplicationContext();
	}

	public static Seference getInstance(Context context) {
		return new Seference(context);
	}

	public String getPreferenceData(String file, String key) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, " ");
	}

	public void savePreferenceData(String file, String key, String value) {
		// commit writes synchronously before returning.
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
}
