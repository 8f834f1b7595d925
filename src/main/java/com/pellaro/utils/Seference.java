/*
 * Stores the list as one JSON array string under "accounts" in the private "qyaccount"
 * preferences. saveAccount puts the new entry first and copies older entries after it, skipping
 * any with the same account, so each account appears once. getContentList reads the array back
 * into maps in that order.
 */
package com.pellaro.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 本机登录过的账号列表(account, password, uid)，最近的在前
 */
public class Seference {
	private static final String KEY = "accounts";
	private final SharedPreferences preferences;

	public Seference(Context context) {
		preferences = context.getSharedPreferences("qyaccount", Context.MODE_PRIVATE);
	}

	public void saveAccount(String account, String password, String uid) {
		try {
			// A missing key reads as "[]". Stored text that is not a JSON array throws, and the
			// save is skipped.
			JSONArray saved = new JSONArray(preferences.getString(KEY, "[]"));
			JSONArray accounts = new JSONArray();
			accounts.put(new JSONObject().put("account", account)
					.put("password", password).put("uid", uid));
			for (int i = 0; i < saved.length(); i++) {
				// Example: with saved [b, a], saving a gives [a, b]; a new account c gives [c, b,
				// a].
				if (!account.equals(saved.getJSONObject(i).optString("account"))) {
					accounts.put(saved.getJSONObject(i));
				}
			}
			// commit writes synchronously and blocks the calling thread until the write finishes.
			preferences.edit().putString(KEY, accounts.toString()).commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 账号列表，没有保存过账号时为 null
	 */
	public List<HashMap<String, String>> getContentList() {
		try {
			JSONArray saved = new JSONArray(preferences.getString(KEY, "[]"));
			if (saved.length() == 0) {
				return null;
			}
			List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
			for (int i = 0; i < saved.length(); i++) {
				JSONObject item = saved.getJSONObject(i);
				HashMap<String, String> map = new HashMap<String, String>();
				// optString gives "" for a missing key, so every map has all three keys.
				map.put("account", item.optString("account"));
				map.put("password", item.optString("password"));
				map.put("uid", item.optString("uid"));
				list.add(map);
			}
			return list;
		} catch (JSONException e) {
			return null;
		}
	}
}
