/*
 * Static entry points a game calls for init, login, payment, lifecycle forwarding, role reporting,
 * account switching and exit. Most calls record the app id and key in AppConfig and then delegate
 * to Fgysdk, while the listeners passed in are kept in static fields. Messages posted to the
 * shared handler are dispatched by msg.what to those stored listeners, so the matching call must
 * register a listener before its message arrives. Exceptions in init, login, payment and role
 * upload are caught and either dropped or only printed.
 */
package com.pellaro.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.syrorix.sdk.Fgysdk;
import com.pellaro.activity.QytxPymentActivity;
import com.pellaro.config.AppConfig;
import com.pellaro.http.ApiAsyncTask;
import com.pellaro.http.ApiRequestListener;
import com.pellaro.model.PaymentInfo;
import com.pellaro.push.PushService;
import com.pellaro.sdk.Loginout;
import com.pellaro.sdk.QySDK;
import com.pellaro.utils.Seference;
import com.pellaro.utils.UserInfo;
import com.pellaro.utils.Utils;
import com.pellaro.view.Exitdialog;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public class QYTXApi {
	public static UserApiListenerInfo userlistenerinfo;
	/**
	 * Created without a Looper, so it binds to the Looper of the thread that first initializes
	 * this class. what 1 and 2 go to apiListenerInfo.onSuccess, 3 goes to
	 * userlistenerinfo.onLogout, and 11 and 20 go to mExitListener.ExitSuccess("exit"). Other
	 * codes are ignored, and any exception, such as a listener not yet set, is swallowed.
	 */
	public static Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			try{
				switch (msg.what) {
				case 1:
					apiListenerInfo.onSuccess(msg.obj);
					break;
				case 2:
					try{
						apiListenerInfo.onSuccess(msg.obj);
					}catch(Exception e){}
					break;
				case 3:
					try{
					    userlistenerinfo.onLogout(msg.obj);
					}catch(Exception e){}
					break;
				case 11:
				case 20:
					mExitListener.ExitSuccess("exit");
					break;
				default:
					break;
				}
			}catch(Exception e){

			}
		};
	};

	private static  Exitdialog exitdialog;
	private static ExitListener mExitListener;
	public static ApiListenerInfo apiListenerInfo;
	public static Timer timer;
	public static void initInterface(Context context, int fygameid,
									 String gamekey, InitListener initlistener) {
		try{
			// The id and key are stored before FusionInit so that later requests reading AppConfig
			// use them.
			AppConfig.appId = fygameid;
			AppConfig.appKey = gamekey;
			Fgysdk.getInstatnce(context).FusionInit(context, initlistener);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public static void login(Activity context, int fygameid, String gamekey,
			ApiListenerInfo listenerinfo) {
		try{
		AppConfig.appId = fygameid;
		AppConfig.appKey = gamekey;
		// Kept so that handler messages with what 1 or 2 reach this listener.
		apiListenerInfo = listenerinfo;
			Fgysdk.getInstatnce(context).FusionLogin(context, listenerinfo);
		}catch(Exception e){

		}
	}

	public static void payment(Activity activity, final PaymentInfo payInfo,
			ApiListenerInfo listenerInfo) {
		try{
        // The id and key come from payInfo here, replacing any values set by initInterface or
        // login.
        AppConfig.appId = payInfo.getAppid();
        AppConfig.appKey = payInfo.getAppKey();
		// The agent is overwritten with Utils.getAgent even if the caller already set one.
		payInfo.setAgent(Utils.getAgent(activity));
		apiListenerInfo =listenerInfo;
			Fgysdk.getInstatnce(activity).FusionPay(activity, payInfo, listenerInfo);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Starts QytxPymentActivity with only a "pay_info" extra. With no "url" extra, that activity
	 * asks the server for the pay address, and its close button later reports "close" through
	 * handler case 2 to the listener stored here.
	 */
	public static void Qypayment(Activity activity, final PaymentInfo payInfo,
			ApiListenerInfo listenerInfo) {
		try{
        AppConfig.appId = payInfo.getAppid();
        AppConfig.appKey = payInfo.getAppKey();
		payInfo.setAgent(Utils.getAgent(activity));
	       Intent intent = new Intent(activity,QytxPymentActivity.class);
	       Bundle extras = new Bundle();
	       extras.putParcelable("pay_info", payInfo);
	       intent.putExtras(extras);
	        apiListenerInfo =listenerInfo;
		activity.startActivity(intent);
		}catch(Exception e){
			e.printStackTrace();
		}
	}


	public static void onCreate(Activity activity) {
		Log.i("kk", "onCreate");
		Fgysdk.getInstatnce(activity).onCreate(activity);
	}

	public static void onstop(Activity activity) {
		Log.i("kk", "onstop");
		Fgysdk.getInstatnce(activity).onstop(activity);
	}

	public static void onDestroy(Activity activity) {

		Log.i("kk", "onDestroy");
		Fgysdk.getInstatnce(activity).onDestroy(activity);
	}

	/**
	 * The PushService float is shown only when AppConfig.isShow is set, while onPause hides it
	 * unconditionally.
	 */
	public static void onResume(Activity activity) {

		Log.i("kk", "onResume");
		if (AppConfig.isShow) {
			PushService.showFloat();
		}
		Fgysdk.getInstatnce(activity).onResume(activity);
	}

	public static void onPause(Activity activity) {

		Log.i("kk", "onPause");
		PushService.hideFloat();
		Fgysdk.getInstatnce(activity).onPause(activity);
	}

	public static void onRestart(Activity activity) {
		Log.i("kk", "onRestart");
		Fgysdk.getInstatnce(activity).onRestart(activity);
	}

	/**
	 * Calls a static Fgysdk method, so unlike the other forwarders it needs no Activity.
	 */
	public static void onNewIntent(Intent intent) {

		Log.i("kk", "onNewIntent");
		Fgysdk.onNewIntent(intent);
	}
	

	public static void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {

		Log.i("kk", "onActivityResult");
		Fgysdk.getInstatnce(activity).onActivityResult(activity, requestCode,
				resultCode, data);
	}
	public static void setUserListener(UserApiListenerInfo listener){
		userlistenerinfo = listener;
	}
	
	/**
	 * Joins each stored account as "account:password:uid#". For example, entries (a,p,1) and
	 * (b,q,2) give "a:p:1#b:q:2#", which is passed as the fourth argument of saveUserInfo. A null
	 * list saves nothing, and an empty list saves an empty string.
	 */
	public static void saveUserToSd(Context context){
		String userInfo="";
		Seference seference = new Seference(context);
		UserInfo creatFile = new UserInfo ();
		List<HashMap<String, String>> accounts = seference.getContentList();
		if(accounts == null){
		}else{
			
			for (int i = 0; i < accounts.size(); i++) {
				String tempUser = accounts.get(i).get("account");
				String tempPwd = accounts.get(i).get("password");
				String tempUid = accounts.get(i).get("uid");
				userInfo = userInfo+tempUser+":"+tempPwd+":"+tempUid+"#";
			}
			
			creatFile.saveUserInfo("", "", "", userInfo);
		}
	}
	private static ApiAsyncTask RoleinfoTask;
	/**
	 * Whatever the scene, the role data is always sent through getRoleinfo and then logged.
	 */
	public static void setExtData(Context context, String scene_Id, String roleId,
			String roleName, String roleLevel, String zoneId, String zoneName,
			String balance, String Vip, String partyName, String roleCTime,
			String roleLevelMTime) {
		if (!AppConfig.reyunkey.equals("")) {
			if (scene_Id.equals("createRole")){
			}
			if (scene_Id.equals("enterServer")){
			}
		}
		//上传角色信息
		getRoleinfo(context,scene_Id, roleId, roleName, roleLevel, zoneId, zoneName, balance, Vip, partyName, roleCTime, roleLevelMTime);
		Log.i("kk", "额外信息场景"+scene_Id+"角色id"+roleId+"角色名"+roleName+"角色等级"+roleLevel+"服务器id"+zoneId
				+"服务器名"+zoneName+"游戏币余额"+balance+"帮派partyName"+"创建时间"+roleCTime+"升级时间"+roleLevelMTime);
	}

	public static void applicationInit(Context context) {
		Log.i("kk", "applicationInit");
	}

	/**
	 * Reads AppConfig.appId, appKey and uid, so init and login are expected to have run first. The
	 * response is ignored and exceptions are dropped, and each call replaces the task held in
	 * RoleinfoTask.
	 */
	private static void getRoleinfo(Context context, String scene_Id, String roleId,
			String roleName, String roleLevel, String zoneId, String zoneName,
			String balance, String Vip, String partyName, String roleCTime,
			String roleLevelMTime) {
		try{
			 String ver_id = Utils.getAgent(context);
			 RoleinfoTask = QySDK.get().startRoleinfo(context,
					AppConfig.appId, AppConfig.appKey, ver_id,
					AppConfig.uid, zoneId, zoneName,roleId,roleName,roleLevel,
					new ApiRequestListener() {

						@Override
						public void onSuccess(Object obj) {
							
						}

						@Override
						public void onError(int statusCode) {
							
						}
						
					});
		}catch(Exception e){
			
		}
	}


	/**
	 * Builds and shows a new dialog on each call. The exit button runs Loginout.ExitLoginout with
	 * the shared handler, and dialog_cancel calls exitlistener.fail("fail"). ExitSuccess fires
	 * only when a message with what 11 or 20 reaches the handler.
	 */
	public static void exit(final Activity activity,final ExitListener exitlistener) {
		Log.i("kk", "---exit--");
		// Stored statically because the handler, not this method, reports a successful exit.
		mExitListener = exitlistener;
		exitdialog = new Exitdialog(activity, AppConfig
				.resourceId(activity, "qytx_MyDialog", "style"), new Exitdialog.Exitdialoglistener() {

			@Override
			public void onClick(View v) {
				
					if (v.getId() == AppConfig.resourceId(activity, "dialog_exit", "id")) {
                                           Loginout.ExitLoginout(activity, handler);
							exitdialog.dismiss();
					} else if (v.getId() == AppConfig.resourceId(activity, "dialog_cancel", "id")) {
						exitlistener.fail("fail");
						exitdialog.dismiss();

					}
				}

			

		});
		exitdialog.show();
	}

	/**
	 * Does nothing unless setUserListener has run. The logout is reported directly to the
	 * listener, not through handler case 3.
	 */
	public static void switchAccount() {
		Log.i("kk", "触发切换账号");
		if(userlistenerinfo != null){
			Fgysdk.switchAccount();
		userlistenerinfo.onLogout("logout");
		}
	}

	/**
	 * Returns whatever Utils.getGameurlSeference gives for this activity, with nothing cached
	 * here.
	 */
	public static String getGameurl(Activity activity) {
		return Utils.getGameurlSeference(activity);
	}


}
