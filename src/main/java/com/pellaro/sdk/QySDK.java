/*
 * Builds a parameter map for each server action and hands it, with the action constant, listener
 * and app key, to WebApi.startThreadRequest, returning the ApiAsyncTask that call produces. One
 * shared instance from get() holds a DeviceInfo built lazily from the Context passed to the first
 * request method, and every later call reuses it. Most requests carry the same base fields: appid,
 * ver, device code, udid, SDK and package versions, a clock-based requestid, and the session
 * values read from AppConfig when the call is made. The app key is never placed in the map; it
 * travels as a separate argument to startThreadRequest.
 */
package com.pellaro.sdk;

import android.content.Context;

import com.pellaro.config.AppConfig;
import com.pellaro.config.WebApi;
import com.pellaro.http.ApiAsyncTask;
import com.pellaro.http.ApiRequestListener;
import com.pellaro.utils.DeviceInfo;

import java.util.HashMap;

/**
 * Entry point for the SDK's network requests; each start method builds its map and returns at
 * once, and results come back through the ApiRequestListener passed in.
 */
public class QySDK{
	public static String LOGTAG = "SDK";

	/**
	 * Holds the object that get() hands out; being static, it lasts as long as the class stays
	 * loaded.
	 */
	private static QySDK instance;
	/**
	 * Device-type code sent under the "device" key; string concatenation turns it into "1".
	 */
	private static int DEVICE = 1;
	/**
	 * Stays null until the first start method runs. It is then built from that call's Context, and
	 * later calls keep using it even if they pass a different Context.
	 */
	DeviceInfo deviceInfo;
	/**
	 * Creates the instance on the first call with a plain null check and returns that same object
	 * on every call after.
	 */
	public static QySDK get(){
		if(instance == null){
			instance = new QySDK();
		}
		return instance;
	}

	/**
	 * Private so that instances come only from get().
	 */
	private QySDK()
	{
	}

	/**
	 * Sends the fullest device profile of any method here: hardware and telephony identifiers,
	 * screen, system info and versions, model and MAC, along with the app's id and version.
	 */
	public ApiAsyncTask startInit(Context context, int appid,
								  String appkey, String ver, ApiRequestListener apiListener) {
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Prefixing "" turns the int into its decimal text, so appid 1001 is stored as "1001" and
		// every value in the map is a String.
		params.put("appid", "" + appid);
		// With "" + x, a null argument is stored as the four-letter text "null" rather than as a
		// null entry; the same holds for each such line below.
		params.put("ver", "" + ver);
		params.put("device", "" + DEVICE);
		params.put("udid", "" + deviceInfo.getUuid());
		params.put("imei", "" + deviceInfo.getImei());
		params.put("screen", "" + deviceInfo.getDeviceScreen());
		params.put("serial", "" + deviceInfo.getSerialId());
		params.put("mobile", "" + deviceInfo.getNativePhoneNumber());
		params.put("systeminfo", "" + deviceInfo.getSystemInfo());
		// The request id is the current wall-clock time in milliseconds as text. Two requests
		// built in the same millisecond therefore get the same id.
		params.put("requestid", "" + System.currentTimeMillis());
		params.put("sysversion", "" + deviceInfo.getSystemVer());
		// The SDK version is the fixed literal "3.0" in every method that sends it.
		params.put("sdkversion", "3.0");
		params.put("pkversion", "" + deviceInfo.getAppVersion());
		params.put("model", "" + deviceInfo.getModel());
		params.put("imsi", "" + deviceInfo.getImsi());
		params.put("mac", "" + deviceInfo.getMac());
		// idfa, idfv and ua are always sent as empty strings, and iscrack is always "1".
		params.put("idfa", "");
		params.put("idfv", "");
		params.put("iscrack", "1");
		params.put("ua", "");
		// The caller's appkey goes to startThreadRequest as its own argument, not as a map entry.
		return WebApi.startThreadRequest(WebApi.ACTION_INIT, apiListener, params , appkey);
	}

	/**
	 * Sends a short set of fields plus the current session. Unlike the other session calls, it
	 * sends no udid.
	 */
	public ApiAsyncTask startUpdateApp(Context context,
								  int appid, String appkey,
								  String ver, ApiRequestListener apiListener) {
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appid", "" + appid);
		params.put("ver", "" + ver);
		params.put("device", "" + DEVICE);
		params.put("sdkversion", "3.0");
		params.put("pkversion", "" + deviceInfo.getAppVersion());
		params.put("requestid", "" + System.currentTimeMillis());
		// Sessid and Token are read from AppConfig when this method runs, so a request built
		// before the session values are set sends whatever AppConfig held at that moment.
		params.put("sessid", "" + AppConfig.Sessid);
		// Token is stored without the "" prefix, so a null Token stays a null map value here. The
		// other methods send the text "null" instead.
		params.put("token", AppConfig.Token);
		return WebApi.startThreadRequest(WebApi.ACTION_UPDATE, apiListener,
				params , appkey);
	}

	/**
	 * The mobile sent here is the caller's argument, not the device's own number that startInit
	 * reads from DeviceInfo.
	 */
	public ApiAsyncTask startRequestSMS(Context context,
									int appid, String appkey, String ver, String mobile,
									String type, ApiRequestListener apiListener) {
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appid", "" + appid);
		params.put("ver", "" + ver);
		params.put("device", "" + DEVICE);
		params.put("udid", "" + deviceInfo.getUuid());
		params.put("sdkversion", "3.0");
		params.put("pkversion", "" + deviceInfo.getAppVersion());
		params.put("requestid", "" + System.currentTimeMillis());
		params.put("sessid", "" + AppConfig.Sessid);
		params.put("token", "" + AppConfig.Token);
		params.put("mobile", "" + mobile);
		params.put("type", "" + type);
		return WebApi.startThreadRequest(WebApi.ACTION_SMS, apiListener,
				params , appkey);
	}

	/**
	 * Registration sends the username under the key "uname", together with password, verification
	 * code and visitor values, on top of the session base fields.
	 */
	public ApiAsyncTask startRegister(Context context,
								  int appid, String appkey, String ver, String username,
								  String password, String verifycode, String visitor,
								  ApiRequestListener apiListener) {

		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appid", "" + appid);
		params.put("ver", "" + ver);
		params.put("device", "" + DEVICE);
		params.put("udid", "" + deviceInfo.getUuid());
		params.put("sdkversion", "3.0");
		params.put("pkversion", "" + deviceInfo.getAppVersion());
		params.put("requestid", "" + System.currentTimeMillis());
		params.put("sessid", "" + AppConfig.Sessid);
		params.put("token", "" + AppConfig.Token);
		params.put("uname", "" + username);
		params.put("password", "" + password);
		params.put("verifycode", "" + verifycode);
		params.put("visitor", "" + visitor);
		return WebApi.startThreadRequest(WebApi.ACTION_REGISTER, apiListener,
				params , appkey);
	}

	/**
	 * Login sends the same base and session fields as registration, but only uname and password on
	 * top.
	 */
	public ApiAsyncTask startLogon(Context context,
							   int appid, String appkey, String ver, String username,
							   String password, ApiRequestListener apiListener) {

		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appid", "" + appid);
		params.put("ver", "" + ver);
		params.put("device", "" + DEVICE);
		params.put("udid", "" + deviceInfo.getUuid());
		params.put("sdkversion", "3.0");
		params.put("pkversion", "" + deviceInfo.getAppVersion());
		params.put("requestid", "" + System.currentTimeMillis());
		params.put("sessid", "" + AppConfig.Sessid);
		params.put("token", "" + AppConfig.Token);
		params.put("uname", "" + username);
		params.put("password", "" + password);
		return WebApi.startThreadRequest(WebApi.ACTION_LOGON, apiListener,
				params , appkey);
	}

	/**
	 * Sends only the base and session fields; the action constant alone tells the server which
	 * operation this is.
	 */
	public ApiAsyncTask startGetPay(Context context,
								int appid, String appkey, String ver,
								ApiRequestListener apiListener) {

		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appid", "" + appid);
		params.put("ver", "" + ver);
		params.put("device", "" + DEVICE);
		params.put("udid", "" + deviceInfo.getUuid());
		params.put("sdkversion", "3.0");
		params.put("pkversion", "" + deviceInfo.getAppVersion());
		params.put("requestid", "" + System.currentTimeMillis());
		params.put("sessid", "" + AppConfig.Sessid);
		params.put("token", "" + AppConfig.Token);
		return WebApi.startThreadRequest(WebApi.ACTION_GETPAY, apiListener,
				params , appkey);
	}

	/**
	 * Payment fields are passed through as the caller's text. For example, an amount of "6.00" is
	 * sent exactly as "6.00", because nothing here parses or checks it.
	 */
	public ApiAsyncTask startCenterToPay(Context context,
									 int appid, String appkey, String ver,
									 String uid, String amount, String paytarget,
									 String paychar, String pwd, String billno,
									 String extrainfo, String subject, String serverid,
									 String istest, String rolename, String rolelevel,
									 String roleid, ApiRequestListener apiListener) {

		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appid", "" + appid);
		params.put("ver", "" + ver);
		params.put("device", "" + DEVICE);
		params.put("udid", "" + deviceInfo.getUuid());
		params.put("sdkversion", "3.0");
		params.put("pkversion", "" + deviceInfo.getAppVersion());
		params.put("requestid", "" + System.currentTimeMillis());
		params.put("sessid", "" + AppConfig.Sessid);
		params.put("token", "" + AppConfig.Token);
		params.put("uid", "" + uid);
		params.put("amount", "" + amount);
		params.put("paytarget", "" + paytarget);
		params.put("paychar", "" + paychar);
		params.put("pwd", "" + pwd);
		params.put("billno", "" + billno);
		params.put("extrainfo", "" + extrainfo);
		params.put("subject", "" + subject);
		params.put("serverid", "" + serverid);
		params.put("istest", "" + istest);
		params.put("rolename", "" + rolename);
		params.put("rolelevel", "" + rolelevel);
		params.put("roleid", "" + roleid);
		return WebApi.startThreadRequest(WebApi.ACTION_CENTERTOPAY, apiListener,
				params , appkey);
	}

	/**
	 * Builds the same map shape as startGetPay; only the ACTION_LOGINOUT constant differs.
	 */
	public ApiAsyncTask startLoginout(Context context,
								  int appid, String appkey, String ver,
								  ApiRequestListener apiListener) {

		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appid", "" + appid);
		params.put("ver", "" + ver);
		params.put("device", "" + DEVICE);
		params.put("udid", "" + deviceInfo.getUuid());
		params.put("sdkversion", "3.0");
		params.put("pkversion", "" + deviceInfo.getAppVersion());
		params.put("requestid", "" + System.currentTimeMillis());
		params.put("sessid", "" + AppConfig.Sessid);
		params.put("token", "" + AppConfig.Token);
		return WebApi.startThreadRequest(WebApi.ACTION_LOGINOUT, apiListener,
				params , appkey);
	}

	/**
	 * Password reset sends the caller's mobile and verification code with the base and session
	 * fields.
	 */
	public ApiAsyncTask startResetPwd(Context context,
								  int appid, String appkey, String ver,
								  String mobile, String verifycode,
								  ApiRequestListener apiListener) {

		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appid", "" + appid);
		params.put("ver", "" + ver);
		params.put("device", "" + DEVICE);
		params.put("udid", "" + deviceInfo.getUuid());
		params.put("sdkversion", "3.0");
		params.put("pkversion", "" + deviceInfo.getAppVersion());
		params.put("requestid", "" + System.currentTimeMillis());
		params.put("sessid", "" + AppConfig.Sessid);
		params.put("token", "" + AppConfig.Token);
		params.put("mobile", "" + mobile);
		params.put("verifycode", "" + verifycode);
		return WebApi.startThreadRequest(WebApi.ACTION_RESETPWD, apiListener,
				params , appkey);
	}

	/**
	 * Unlike the other session calls, this map has no sdkversion, pkversion, requestid or token.
	 * It adds server and role details and an empty idfa.
	 */
	public ApiAsyncTask startRoleinfo(Context context,
								  int appid, String appkey, String ver, String uid,
								  String serverid, String servername, String roleid,
								  String rolename, String rolelevel,
								  ApiRequestListener apiListener) {

		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appid", "" + appid);
		params.put("ver", "" + ver);
		params.put("device", "" + DEVICE);
		params.put("udid", "" + deviceInfo.getUuid());
		params.put("serverid", "" + serverid);
		params.put("servername", "" + servername);
		params.put("roleid", "" + roleid);
		params.put("sessid", "" + AppConfig.Sessid);
		params.put("uid", "" + uid);
		params.put("idfa", "");
		params.put("rolename", "" + rolename);
		params.put("rolelevel", "" + rolelevel);
		return WebApi.startThreadRequest(WebApi.ACTION_ROLEINFO, apiListener,
				params , appkey);
	}

	/**
	 * Builds exactly the same keys as startCenterToPay and passes the same ACTION_CENTERTOPAY
	 * constant, so the server receives the same request shape from both methods.
	 */
	public ApiAsyncTask startsmsPay(Context context,
								int appid, String appkey, String ver, String uid,
								String amount, String paytarget, String paychar,
								String pwd, String billno, String extrainfo,
								String subject, String serverid, String istest,
								String rolename, String rolelevel, String roleid,
								ApiRequestListener apiListener) {

		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appid", "" + appid);
		params.put("ver", "" + ver);
		params.put("device", "" + DEVICE);
		params.put("udid", "" + deviceInfo.getUuid());
		params.put("sdkversion", "3.0");
		params.put("pkversion", "" + deviceInfo.getAppVersion());
		params.put("requestid", "" + System.currentTimeMillis());
		params.put("sessid", "" + AppConfig.Sessid);
		params.put("token", "" + AppConfig.Token);
		params.put("uid", "" + uid);
		params.put("amount", "" + amount);
		params.put("paytarget", "" + paytarget);
		params.put("paychar", "" + paychar);
		params.put("pwd", "" + pwd);
		params.put("billno", "" + billno);
		params.put("extrainfo", "" + extrainfo);
		params.put("subject", "" + subject);
		params.put("serverid", "" + serverid);
		params.put("istest", "" + istest);
		params.put("rolename", "" + rolename);
		params.put("rolelevel", "" + rolelevel);
		params.put("roleid", "" + roleid);
		return WebApi.startThreadRequest(WebApi.ACTION_CENTERTOPAY, apiListener,
				params , appkey);
	}

	/**
	 * Collects the same device profile, with the same fixed empty and "1" values, as startInit,
	 * but sends it under ACTION_FUSIONINIT.
	 */
	public ApiAsyncTask startFusionInit(Context context,
								   int appid, String appkey, String ver,
								   ApiRequestListener apiListener) {

		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appid", "" + appid);
		params.put("ver", "" + ver);
		params.put("device", "" + DEVICE);
		params.put("udid", "" + deviceInfo.getUuid());
		params.put("imei", "" + deviceInfo.getImei());
		params.put("screen", "" + deviceInfo.getDeviceScreen());
		params.put("serial", "" + deviceInfo.getSerialId());
		params.put("mobile", "" + deviceInfo.getNativePhoneNumber());
		params.put("systeminfo", "" + deviceInfo.getSystemInfo());
		params.put("requestid", "" + System.currentTimeMillis());
		params.put("sysversion", "" + deviceInfo.getSystemVer());
		params.put("sdkversion", "3.0");
		params.put("pkversion", "" + deviceInfo.getAppVersion());
		params.put("model", "" + deviceInfo.getModel());
		params.put("imsi", "" + deviceInfo.getImsi());
		params.put("mac", "" + deviceInfo.getMac());
		params.put("idfa", "");
		params.put("idfv", "");
		params.put("iscrack", "1");
		params.put("ua", "");

		return WebApi.startThreadRequest(WebApi.ACTION_FUSIONINIT,
				apiListener, params , appkey);

	}

	/**
	 * Adds the caller's verinfo text to the base and session fields; its content is passed through
	 * unchanged.
	 */
	public ApiAsyncTask startFusionLogin(Context context,
									 int appid, String appkey, String ver,
									 String verinfo, ApiRequestListener apiListener) {

		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appid", "" + appid);
		params.put("ver", "" + ver);
		params.put("device", "" + DEVICE);
		params.put("udid", "" + deviceInfo.getUuid());
		params.put("sdkversion", "3.0");
		params.put("pkversion", "" + deviceInfo.getAppVersion());
		params.put("requestid", "" + System.currentTimeMillis());
		params.put("sessid", "" + AppConfig.Sessid);
		params.put("token", "" + AppConfig.Token);
		params.put("verinfo", "" + verinfo);

		return WebApi.startThreadRequest(WebApi.ACTION_FUSIONLOGIN,
				apiListener, params , appkey);

	}

	/**
	 * Combines verinfo with bill, amount, server and role fields. It has no uid, paytarget,
	 * paychar, pwd or subject, which the other pay methods send.
	 */
	public ApiAsyncTask startFusionPay(Context context,
								   int appid, String appkey, String ver,
								   String verinfo, String billno, String amount,
								   String extrainfo, String serverid, String istest,
								   String rolename, String rolelevel, String roleid,
								   ApiRequestListener apiListener) {

		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appid", "" + appid);
		params.put("ver", "" + ver);
		params.put("device", "" + DEVICE);
		params.put("udid", "" + deviceInfo.getUuid());
		params.put("sdkversion", "3.0");
		params.put("pkversion", "" + deviceInfo.getAppVersion());
		params.put("requestid", "" + System.currentTimeMillis());
		params.put("sessid", "" + AppConfig.Sessid);
		params.put("token", "" + AppConfig.Token);
		params.put("verinfo", "" + verinfo);
		params.put("billno", "" + billno);
		params.put("amount", "" + amount);
		params.put("extrainfo", "" + extrainfo);
		params.put("serverid", "" + serverid);
		params.put("istest", "" + istest);
		params.put("rolename", "" + rolename);
		params.put("rolelevel", "" + rolelevel);
		params.put("roleid", "" + roleid);

		return WebApi.startThreadRequest(WebApi.ACTION_FUSIONPAY,
				apiListener, params , appkey);

	}

	/**
	 * Sends none of the device, udid, version or session fields, only appid, ver and the caller's
	 * third-party values. The keys keep the mixed case shown, such as "openId" and "RefreshToken",
	 * and HashMap keys are case-sensitive.
	 */
	public ApiAsyncTask startFusionVerBack(Context context,
									   int appid, String appkey, String ver,
									   String openId, String RefreshToken,
									   String AccessToken, String paytoken, String pfKey,
									   String pf, String platform, String zoneId,
									   String vermodule, String billno,
									   ApiRequestListener apiListener) {

		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appid", "" + appid);
		params.put("openId", "" + openId);
		params.put("RefreshToken", "" + RefreshToken);
		params.put("AccessToken", "" + AccessToken);
		params.put("paytoken", "" + paytoken);
		params.put("pfKey", "" + pfKey);
		params.put("pf", "" + pf);
		params.put("ver", "" + ver);
		params.put("platform", "" + platform);
		params.put("zoneId", "" + zoneId);
		params.put("vermodule", "" + vermodule);
		params.put("billno", "" + billno);

		return WebApi.startThreadRequest(WebApi.ACTION_FUSIONVERBACK,
				apiListener, params , appkey);

	}

	/**
	 * Here ver comes after platformid in the parameter list, unlike the other methods where it
	 * directly follows appkey, so positional callers must follow this order. This map sends no
	 * token.
	 */
	public ApiAsyncTask startCenterToThirdInfo(Context context,
										   int appid, String appkey, String openid,
										   String nickname, String userid, String platformid,
										   String ver, ApiRequestListener apiListener) {

		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appid", "" + appid);
		params.put("openid", "" + openid);
		params.put("nickname", "" + nickname);
		params.put("userid", "" + userid);
		params.put("platformid", "" + platformid);
		params.put("device", "" + DEVICE);
		params.put("udid", "" + deviceInfo.getUuid());
		params.put("sdkversion", "3.0");
		params.put("pkversion", "" + deviceInfo.getAppVersion());
		params.put("requestid", "" + System.currentTimeMillis());
		params.put("sessid", "" + AppConfig.Sessid);
		params.put("ver", "" + ver);

		return WebApi.startThreadRequest(WebApi.ACTION_THIRDINFO,
				apiListener, params , appkey);

	}
	
}
