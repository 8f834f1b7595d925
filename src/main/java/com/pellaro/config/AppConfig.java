/*
 * Keeps SDK settings and the logged-in session in public static fields shared by every screen in
 * the process. The login fragment writes the token, time, uid, name and page URLs after a
 * successful login, and saveMap copies the account into userMap. Layout and view ids are resolved
 * by name at run time through resourceId.
 */
package com.pellaro.config;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK 的全局配置与登录状态
 */
public class AppConfig {
	public static int appId;
	public static String appKey = "";
	public static String uid = "";
	public static String userName = "";
	public static String gametoken = "";
	public static String time = "";
	public static String Sessid = "";
	public static String Token = "";
	public static String reyunkey = "";
	public static boolean isShow = false;
	public static boolean ispay = false;
	public static String USERURL = "";
	public static String ORDERURL = "";
	public static String LIBAOURL = "";
	public static String SERVICEURL = "";
	public static String TUIJIANURL = "";
	public static String TERMSOFSERVICEURL = "";
	/** 初始化返回的客服 qq 与 phone */
	public static Map<String, String> initMap = new HashMap<String, String>();
	/** 当前登录的账号 */
	public static Map<String, String> userMap = new HashMap<String, String>();

	/**
	 * 按名称查找资源 id
	 */
	public static int resourceId(Context context, String name, String type) {
		// Returns 0 when no resource of that name and type exists in the app's package.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	/**
	 * 保存登录成功的账号
	 */
	public static void saveMap(String user, String pwd, String uid) {
		userMap.put("account", user);
		userMap.put("password", pwd);
		userMap.put("uid", uid);
	}
}
