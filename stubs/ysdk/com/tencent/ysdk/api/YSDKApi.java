/*
 * Stand-in for Tencent YSDK (QQ / WeChat sign-in and billing), which no registry serves.
 * Only the members this SDK calls. A login is recorded in this process (new open id and
 * tokens) and reported to the user listener on the main thread; a recharge answers unpaid
 * (flag 4001) unless a test's own call to payNextRecharge() set the next one paid. The
 * lifecycle calls do nothing. setBuglyListener keeps the listener and, once per process, sets
 * a default uncaught-exception handler: when a thread dies, it asks the latest listener for
 * its extra message and data, writes them and the exception to the log (no upload, no file),
 * then hands the crash on to the handler set before it, or ends the thread as Java would.
 */
package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.PersonInfo;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;

import java.util.UUID;

public class YSDKApi {
	private static Activity activity;
	private static UserListener userListener;
	private static UserLoginRet record;
	private static PersonInfo person;
	private static boolean nextRechargePaid;
	private static volatile BuglyListener buglyListener;
	/** The last recharge's amount and extra info, as the caller passed them. */
	public static String lastRechargeValue, lastRechargeExt;

	public static void onCreate(Activity context) {
		activity = context;
	}

	public static void handleIntent(Intent intent) {
	}

	public static void setUserListener(UserListener listener) {
		userListener = listener;
	}

	public static synchronized void setBuglyListener(BuglyListener listener) {
		if (buglyListener == null) {
			final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
				public void uncaughtException(Thread thread, Throwable e) {
					byte[] data = buglyListener.OnCrashExtDataNotify();
					Log.e("YSDK", "crash in " + thread.getName() + ": "
							+ buglyListener.OnCrashExtMessageNotify()
							+ (data == null ? "" : " (" + data.length + " bytes of extra data)"), e);
					if (before != null) {
						before.uncaughtException(thread, e);
					} else {
						System.err.print("Exception in thread \"" + thread.getName() + "\" ");
						e.printStackTrace();
					}
				}
			});
		}
		buglyListener = listener;
	}

	public static void onStop(Activity context) {
	}

	public static void onDestroy(Activity context) {
	}

	public static void onResume(Activity context) {
	}

	public static void onPause(Activity context) {
	}

	public static void onRestart(Activity context) {
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public static boolean isPlatformInstalled(ePlatform platform) {
		try {
			activity.getPackageManager().getPackageInfo(platform.packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static void login(ePlatform platform) {
		UserLoginRet ret = new UserLoginRet();
		ret.platform = platform.val;
		ret.open_id = token();
		ret.pf = "desktop_m_" + platform.name().toLowerCase();
		ret.pf_key = token();
		ret.accessToken = token();
		ret.refreshToken = token();
		ret.payToken = token();
		record = ret;
		person = new PersonInfo();
		person.openId = ret.open_id;
		person.userId = token().substring(0, 10);
		person.nickName = platform.name() + "_" + person.userId.substring(0, 4);
		final UserLoginRet notify = new UserLoginRet();
		getLoginRecord(notify);
		post(new Runnable() {
			public void run() {
				userListener.OnLoginNotify(notify);
			}
		});
	}

	/** Copies the current login into ret; ret.ret is 1 (flag 3100) when no one is logged in. */
	public static void getLoginRecord(UserLoginRet ret) {
		UserLoginRet from = record;
		if (from == null) {
			ret.ret = 1;
			ret.flag = 3100;
			return;
		}
		ret.ret = 0;
		ret.flag = 0;
		ret.platform = from.platform;
		ret.open_id = from.open_id;
		ret.pf = from.pf;
		ret.pf_key = from.pf_key;
		ret.accessToken = from.accessToken;
		ret.refreshToken = from.refreshToken;
		ret.payToken = from.payToken;
	}

	public static void logout() {
		record = null;
		person = null;
	}

	public static void queryUserInfo(ePlatform platform) {
		final UserRelationRet ret = new UserRelationRet();
		ret.platform = platform.val;
		if (person == null) {
			ret.ret = 1;
			ret.flag = 3100;
		} else {
			ret.persons.add(person);
		}
		post(new Runnable() {
			public void run() {
				userListener.OnRelationNotify(ret);
			}
		});
	}

	public static void recharge(String zoneId, String saveValue, boolean isCanChange,
			byte[] appResData, String ysdkExt, final PayListener listener) {
		lastRechargeValue = saveValue;
		lastRechargeExt = ysdkExt;
		final PayRet ret = new PayRet();
		if (nextRechargePaid) {
			ret.payState = 0;
		} else {
			ret.ret = 1;
			ret.flag = 4001;
		}
		nextRechargePaid = false;
		post(new Runnable() {
			public void run() {
				listener.OnPayNotify(ret);
			}
		});
	}

	/** For tests only: the next recharge is answered as paid. */
	public static void payNextRecharge() {
		nextRechargePaid = true;
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	private static String token() {
		return UUID.randomUUID().toString().replace("-", "").toUpperCase();
	}
}
