/*
 * Receives YSDK callbacks for login, wakeup, user relation, crash reports and payment. A
 * successful login marks the user as logged in through Fgysdk and asks YSDK for the user's
 * profile. The profile arrives in OnRelationNotify, which schedules an upload of the first
 * person's details to QySDK five seconds later. The constructor sets the static mainActivity and
 * lbm, and the delayed upload reads mainActivity. Because these fields are static, constructing
 * another instance replaces them for every instance.
 */
package com.syrorix.tencent;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.syrorix.sdk.Fgysdk;
import com.pellaro.config.AppConfig;
import com.pellaro.http.ApiAsyncTask;
import com.pellaro.http.ApiRequestListener;
import com.pellaro.model.Msg;
import com.pellaro.sdk.QySDK;
import com.pellaro.utils.Utils;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.PersonInfo;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class YSDKCallback implements UserListener, BuglyListener, PayListener {
	private static LocalBroadcastManager lbm;
	private Context context;

	public static Activity mainActivity;
	public final static String LOCAL_ACTION = "com.example.wegame";
	// 上报用户信息的请求任务
	public static ApiAsyncTask mUserinfotask = null;

	/**
	 * 
	 * @param mainActivity
	 *            主Activity
	 */
	public YSDKCallback(Activity mainActivity) {
		// Stored statically, so the timer task in OnRelationNotify uses the activity of the most
		// recently constructed callback.
		YSDKCallback.mainActivity = mainActivity;
		context = YSDKCallback.mainActivity;
		lbm = LocalBroadcastManager.getInstance(YSDKCallback.mainActivity
				.getApplicationContext());
	}

	/**
	 * 登录回调
	 * 
	 * @param ret
	 *            登录返回码明细
	 *            ret.flag值分为两类：1.“0” 代表成功；2. 非“0” 代表失败
	 */
	@Override
	public void OnLoginNotify(UserLoginRet ret) {
		Log.i("kk", "ret.flag" + ret.flag);
		// Flag 0 is success. Each listed failure code reports "fail" with five empty strings. Any
		// other flag, for example 1004, reaches default and reports nothing, so the caller
		// receives no login result at all.
		switch (ret.flag) {
		case 0:
			// Runs before queryUserInfo. The profile query answers asynchronously through
			// OnRelationNotify, which triggers the upload.
			Fgysdk.getInstatnce(context).letUserLogin();
			// 1 为手Q平台，其余按微信处理
			if (ret.platform == 1) {
				YSDKApi.queryUserInfo(ePlatform.QQ);
			} else {
				YSDKApi.queryUserInfo(ePlatform.WX);
			}
			break;
		case 1001:
			Fgysdk.wrapaLoginInfo("fail", "", "", "", "", "");
			break;
		case 1002:
			Fgysdk.wrapaLoginInfo("fail", "", "", "", "", "");
			break;
		case 1003:
			Fgysdk.wrapaLoginInfo("fail", "", "", "", "", "");
			break;
		case 1005:
			Fgysdk.wrapaLoginInfo("fail", "", "", "", "", "");
			break;
		case 2000:
			Fgysdk.wrapaLoginInfo("fail", "", "", "", "", "");
			break;
		case 2001:
			Fgysdk.wrapaLoginInfo("fail", "", "", "", "", "");
			break;
		case 2002:
			Fgysdk.wrapaLoginInfo("fail", "", "", "", "", "");
			break;
		case 2003:
			Fgysdk.wrapaLoginInfo("fail", "", "", "", "", "");
			break;
		case 2004:
			Fgysdk.wrapaLoginInfo("fail", "", "", "", "", "");
			break;
		case 3100:
			Fgysdk.wrapaLoginInfo("fail", "", "", "", "", "");
			break;
		case 3101:
			Fgysdk.wrapaLoginInfo("fail", "", "", "", "", "");
			break;
		default:
			break;
		}
	}

	/**
	 * 唤醒登录回调
	 * 
	 * @param ret
	 *            唤醒返回码明细
	 */
	@Override
	public void OnWakeupNotify(WakeupRet ret) {
		if (3302 == ret.flag || ret.flag == 3303 || ret.flag != 3301) {
		}
	}

	/**
	 * 用户信息回调
	 * 
	 * @param relationRet
	 *            包括各个登录渠道的相应授权关系，请参见 UserRelationRet的定义
	 */
	@Override
	public void OnRelationNotify(UserRelationRet relationRet) {

		String infoStr = relationRet.toString();
		infoStr += "flag:" + relationRet.flag + "\n";
		infoStr += "msg:" + relationRet.msg + "\n";
		infoStr += "platform:" + relationRet.platform + "\n";
		// Only the first person is used. A null or empty list skips the upload entirely, so no
		// third-party info is sent for that login.
		if (null != relationRet.persons && relationRet.persons.size() > 0) {
			PersonInfo personInfo = relationRet.persons.firstElement();
			infoStr += "nick_name: " + personInfo.nickName + "\n";
			infoStr += "open_id: " + personInfo.openId + "\n";
			infoStr += "userId: " + personInfo.userId + "\n";
			infoStr += "gender: " + personInfo.gender + "\n";
			infoStr += "picture_small: " + personInfo.pictureSmall + "\n";
			infoStr += "picture_middle: " + personInfo.pictureMiddle + "\n";
			infoStr += "picture_large: " + personInfo.pictureLarge + "\n";
			infoStr += "provice: " + personInfo.province + "\n";
			infoStr += "city: " + personInfo.city + "\n";
			infoStr += "country: " + personInfo.country + "\n";

			// Final copies let the anonymous TimerTask capture these values after this callback
			// returns.
			final String nickname = personInfo.nickName;
			final String userid = personInfo.userId;
			final String open_id = personInfo.openId;
			// Concatenating with an empty string turns the platform number into text, for example
			// 1 becomes "1".
			final String platform = relationRet.platform + "";

			// Timer runs the task on its own background thread, so setData and the QySDK request
			// start off the callback thread.
			final Timer timer = new Timer();
			TimerTask reminder = new TimerTask() {
				@Override
				public void run() {
					// 上报用户信息
					setData(mainActivity, nickname, userid, open_id, platform);
					// Cancelling after the single run lets the timer's thread end instead of
					// idling.
					timer.cancel();
				}
			};
			// 延迟 5 秒执行上报
			timer.schedule(reminder, 5000);

			Log.i("kk",
					" personInfo.nickName " + personInfo.nickName
							+ "personInfo.userId" + personInfo.userId);
			infoStr += "UserInfoResponse json: \n" + infoStr;
		} else {
			infoStr += "relationRet.persons is bad";
		}
		if (null != lbm) {

		}
	}

	/**
	 * 异常上报回调，附加扩展信息
	 * 
	 * @return 扩展信息
	 */
	@Override
	public String OnCrashExtMessageNotify() {
		String extMsg = "";
		Date nowTime = new Date();

		// The timestamp uses the device's default time zone in year-month-day hour:minute:second
		// form.
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		extMsg = "new Upload extra crashing message for bugly on "
				+ sf.format(nowTime);

		return extMsg;
	}

	/**
	 * 
	 * 异常上报回调，附加二进制数据
	 * 
	 * @return 扩展信息的二进制
	 */
	@Override
	public byte[] OnCrashExtDataNotify() {
		// Returning null attaches no binary data to crash reports.
		return null;
	}

	/**
	 * 支付回调
	 * 
	 * @param ret
	 *            支付返回码明细
	 */
	@Override
	public void OnPayNotify(PayRet ret) {
		if (ret.ret == 0) {
			// 支付成功
			switch (ret.payState) {
			default:
				break;
			}
		} else {
			switch (ret.flag) {
			default:
				break;
			}
		}
	}

	// 上传用户信息相关数据
	public void setData(Context context, String nickName,
			String userId, String open_id, String platform) {
		// The result goes to QySDK together with AppConfig's appId and appKey and the device agent
		// from Utils. The arguments are passed in the order open_id, nickName, userId, platform.
		// Each call replaces the static mUserinfotask with the new request. A failure status
		// reaching onError is ignored.
		mUserinfotask = QySDK.get().startCenterToThirdInfo(context, AppConfig.appId,
				AppConfig.appKey, open_id, nickName, userId, platform,
				Utils.getAgent(context), new ApiRequestListener() {

					@Override
					public void onSuccess(Object obj) {
						// A non-null result is cast to Msg and only its message is logged. A null
						// result is ignored.
						if (obj != null) {
							Log.i("kk", ((Msg) obj).getMsg());
						}
					}

					@Override
					public void onError(int statusCode) {
					}
				});
	}

}
