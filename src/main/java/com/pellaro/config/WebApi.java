/*
 * Builds the full URL of every SDK server endpoint by joining a configurable host with a fixed
 * path, and records the HTTP method each URL uses. It also starts asynchronous requests against
 * those URLs. The URL constants and the method table are filled once, when the class loads, so a
 * method lookup must use the exact URL string built here. startThreadRequest hands a URL, its
 * parameters, a listener and an app key to a QYTXApiTask and starts that task.
 */
package com.pellaro.config;

import com.pellaro.http.ApiAsyncTask;
import com.pellaro.http.ApiRequestListener;
import com.pellaro.http.QYTXApiTask;

import java.util.HashMap;
import java.util.Map;

public class WebApi {
	
	private static final String LOGTAG = "WebApi";
	
	/**
	 * Read once, at class load, from the qytx.host system property, falling back to the built-in
	 * default. Setting the property afterwards changes none of the URLs below, because they are
	 * all concatenated at the same time.
	 */
	public static final String HOST = System.getProperty("qytx.host", "https://api.sdk.vendor.example");
	
	/**
	 * SDK初始化
	 */
	public static final String ACTION_INIT = HOST+"/Api/Common/SdkInit";
	/**SDK更新*/
	public static final String ACTION_UPDATE =HOST+"/Api/Common/SdkUpdate";
	
	/**获取短信验证码api接口*/
	public static final String ACTION_SMS = HOST+"/Api/Common/RequestSMS";
	
	/**手机注册，账户名注册及游客注册接口*/
	public static final String ACTION_REGISTER =HOST+"/Api/Common/Register";
	
	/**登录*/
	public static final String ACTION_LOGON =HOST+"/Api/Common/Login";
	
	public static final String ACTION_GETPAY = HOST+"/Api/Member/GetPay";
	
	/**支付接口数据**/
	public static final String ACTION_CENTERTOPAY = HOST+"/Api/Member/CenterToPay";
	
	/** 注销接口*/
	public static final String ACTION_LOGINOUT =HOST+"/Api/Member/Loginout";
	
	/**重置密码接口*/
	public static final String ACTION_RESETPWD =HOST+"/Api/Common/ResetPwd";
	
	/**角色信息提交api接口*/
	public static final String ACTION_ROLEINFO= HOST+"/Api/Rolemember/Roleinfo";
	
	/** 融合登录*/
	public static final String ACTION_FUSIONLOGIN = HOST+"/Api/Common/FusionLogin";
	
	/** 融合支付**/
	public static final String ACTION_FUSIONPAY = HOST+"/Api/Member/FusionPay";
	
	/** 融合支付验证*/
	public static final String ACTION_FUSIONVERBACK = HOST+"/Api/PayBack/VerBack";
	/**融合初始化*/
	public static final String ACTION_FUSIONINIT = HOST+"/Api/Common/FusionInit";
	/**第三方账户信息*/
	public static final String ACTION_THIRDINFO = HOST+"/Api/Member/ThirdInfo";
	/**接口请求方式（get或post）对应关系**/
	public static Map<String,String> HttpTypeMap=new HashMap<String,String>();

	static {
		// Keys are the complete URLs, so a lookup with another host or an extra trailing slash
		// finds nothing. All fifteen endpoint constants above are registered here, and each one
		// maps to post.
		HttpTypeMap.put(WebApi.ACTION_INIT, "post");
		HttpTypeMap.put(WebApi.ACTION_UPDATE, "post");
		HttpTypeMap.put(WebApi.ACTION_SMS, "post");
		HttpTypeMap.put(WebApi.ACTION_REGISTER, "post");
		HttpTypeMap.put(WebApi.ACTION_LOGON, "post");
		HttpTypeMap.put(WebApi.ACTION_GETPAY, "post");
		HttpTypeMap.put(WebApi.ACTION_CENTERTOPAY, "post");
		HttpTypeMap.put(WebApi.ACTION_LOGINOUT, "post");
		HttpTypeMap.put(WebApi.ACTION_RESETPWD, "post");
		HttpTypeMap.put(WebApi.ACTION_ROLEINFO, "post");
		HttpTypeMap.put(WebApi.ACTION_FUSIONINIT, "post");
		HttpTypeMap.put(WebApi.ACTION_FUSIONLOGIN, "post");
		HttpTypeMap.put(WebApi.ACTION_FUSIONPAY, "post");
		HttpTypeMap.put(WebApi.ACTION_FUSIONVERBACK, "post");
		HttpTypeMap.put(WebApi.ACTION_THIRDINFO, "post");
	}
	/**
	 * 启动异步访问
	 * @param API URL
	 * @param apiRequestListener
	 * @param params
	 * @param appKey
	 * @return 已启动的任务
	 */
	public static ApiAsyncTask startThreadRequest(String API,
			ApiRequestListener apiRequestListener, HashMap<String,Object> params,String appKey) {
		// The task is started before it is returned, so the caller receives a task that is already
		// running rather than one it must start.
		ApiAsyncTask task = new QYTXApiTask(API, apiRequestListener, params,appKey);
		task.start();
		return task;
	}

}
