/*
 * Connects a game to YSDK and a fusion server. It forwards activity lifecycle calls to YSDKApi,
 * runs init, login, update and payment requests through QySDK, and sends each server result back
 * through one static Handler, which stores it in AppConfig or opens dialogs and activities. Login
 * reads the YSDK credentials cached under "tencentinfo". If a platform is stored, it shows an
 * auto-login dialog while a background thread ticks the handler for about five seconds, after
 * which letUserLogin checks the YSDK login record. Results reach the game as messages to
 * QYTXApi.handler: what 1 for login and what 2 when payment closes. getInstatnce must run first,
 * because mContext is set only there.
 */
package com.syrorix.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.syrorix.model.Fusionpay;
import com.syrorix.model.RhPaymentInfo;
import com.syrorix.tencent.YSDKCallback;
import com.syrorix.util.HashmapToJson;
import com.syrorix.util.Seference;
import com.pellaro.activity.QytxPymentActivity;
import com.pellaro.common.ApiListenerInfo;
import com.pellaro.common.InitListener;
import com.pellaro.common.QYTXApi;
import com.pellaro.config.AppConfig;
import com.pellaro.http.ApiAsyncTask;
import com.pellaro.http.ApiRequestListener;
import com.pellaro.model.InitMsg;
import com.pellaro.model.LoginMessage;
import com.pellaro.model.LoginMessageinfo;
import com.pellaro.model.PaymentInfo;
import com.pellaro.model.UpdateApp;
import com.pellaro.sdk.QySDK;
import com.pellaro.utils.Utils;
import com.pellaro.view.AutiLoginDialog;
import com.pellaro.view.UpdataDialog;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

public class Fgysdk {
	/**
	 * Singleton created on the first getInstatnce call and never reset.
	 */
	public static Fgysdk mRhysdk = null;
	/**
	 * Agent string read once in getInstatnce; it stays "" if Utils.getAgent throws, and
	 * updateVersion then asks for the agent again.
	 */
	public static String ver_id = "";
 
	/**
	 * Context from the first getInstatnce call only; later calls with another context do not
	 * replace it. Every toast, dialog and startActivity uses it, and the YSDK payment path casts
	 * it to Activity.
	 */
	public static Context mContext;

	/**
	 * Keeps the auto-login thread looping; the handler clears it after the sixth tick, and so does
	 * the dialog's cancel button.
	 */
	private static boolean polling = true;
	public static ApiListenerInfo mListener;
	/**
	 * Tick counter for the auto-login wait, reset to 1 before each round.
	 */
	private static int ticks = 1;
	/**
	 * After a failed YSDK login record, letUserLogin logs out and opens YsdkLogin only while this
	 * is true; when it is false, that failure just sets it to true.
	 */
	private static boolean up = false;
	/**
	 * letUserLogin does nothing unless this is set; FusionLogin sets it, and so does
	 * letUserLogin's restart branch.
	 */
	private static boolean isone = false;
	/**
	 * The auto-login dialog. Non-null means letUserLogin sends the login record to the server;
	 * null means it starts a new auto-login round first.
	 */
	private static AutiLoginDialog pdialog;
	//更新对话框
	public static UpdataDialog selectDialog;
	/**
	 * Forced update dialog, rebuilt on each CoerceUpdata call.
	 */
	public static UpdataDialog coerce;

	/**
	 * Set to true once the server accepts a login.
	 */
	public static boolean nologin = false;
	/**
	 * Stored only when init returns a non-null result; handleControl calls Success on it when the
	 * InitMsg reports success.
	 */
	public static InitListener mInitlistener;

	/**
	 * Only the first call creates the instance, captures the context and reads the agent; later
	 * calls return the same object and ignore their argument.
	 */
	public static Fgysdk getInstatnce(Context context) {
		if (mRhysdk == null) {
			mRhysdk = new Fgysdk();
			mContext = context;
			try {
				ver_id = Utils.getAgent(context);
			} catch (Exception e) {
			}
		}
		return mRhysdk;
	}
	//初始化ysdk并加载YSDK库
	public void onCreate(Activity context) {

		YSDKApi.onCreate(context);
		YSDKApi.handleIntent(context.getIntent());
		// The user and Bugly listeners each get their own YSDKCallback bound to this activity.
		YSDKApi.setUserListener(new YSDKCallback(context));
		YSDKApi.setBuglyListener(new YSDKCallback(context));
		try {
			// A missing native library is swallowed, so start-up continues without it.
			System.loadLibrary("YSDK");
		} catch (Exception | UnsatisfiedLinkError e) {
		}

	}
	//停止时调用
	public void onstop(Activity context) {
		YSDKApi.onStop(context);
	}
	//ysdk回收
	public void onDestroy(Activity context) {
		YSDKApi.onDestroy(context);
	}
	//恢复游戏
	public void onResume(Activity context) {
		YSDKApi.onResume(context);
	}
	//游戏暂停时调用
	public void onPause(Activity context) {
		YSDKApi.onPause(context);
	}
	//游戏重新启动时调用
	public void onRestart(Activity context) {
		YSDKApi.onRestart(context);
	}
	//程序未销毁再打开

	public static void onNewIntent(Intent intent) {
		// Hands a relaunch intent to YSDK so it can read any login carried in it.
		YSDKApi.handleIntent(intent);
		Log.i("kk", "onNewIntent");
	}
	//接收回调参数
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		YSDKApi.onActivityResult(requestCode, resultCode, data);
	}
	//发送消息到handler
	public static void sendData(int num, Object data, Handler handlerl) {
		// obtainMessage binds the message to handlerl, so QySDK callbacks arrive on that handler's
		// looper thread, not the network thread.
		Message msg = handlerl.obtainMessage();
		msg.what = num;
		msg.obj = data;
		msg.sendToTarget();
	}
	//初始化接口调用
	public void FusionInit(final Context context, final InitListener listener) {  
		// A non-null result posts code 22, which handleControl treats as an InitMsg. A null result
		// or an error posts code 7, which shows a network-failure toast.
		mInittask = QySDK.get().startFusionInit(context, AppConfig.appId,
				AppConfig.appKey, ver_id, new ApiRequestListener() {
					@Override
					public void onSuccess(Object obj) {
						if (obj != null) {
							mInitlistener = listener;
							sendData(22, obj, handlerl);
						} else {
							sendData(7, "网络连接失败，请检查您的网络连接!", handlerl);
						}
					}

					@Override
					public void onError(int statusCode) {
						sendData(7, "网络连接失败，请检查您的网络连接!", handlerl);
					}
				});
	}

	public void FusionLogin(Activity context, ApiListenerInfo listener) {
		// Resets the auto-login state so a new round starts from tick 1, then setIsLogin chooses
		// between the login screen and auto-login.
		mListener = listener;
		polling = true;
		up = true;
		isone = true;
		ticks = 1;
		setIsLogin(context);
	}

	//支付接口
	public void FusionPay(Activity context, final PaymentInfo payInfo,
			final ApiListenerInfo listener) {
		// Sends the seven cached YSDK credentials as JSON. The JSON keys use lowercase accessToken
		// and refreshToken, while the preference keys are capitalized.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("openId", Seference.getInstance(context)
				.getPreferenceData("tencentinfo", "openId"));
		params.put("refreshToken", Seference.getInstance(context)
				.getPreferenceData("tencentinfo", "RefreshToken"));
		params.put("accessToken", Seference.getInstance(context)
				.getPreferenceData("tencentinfo", "AccessToken"));
		params.put("paytoken", Seference.getInstance(context)
				.getPreferenceData("tencentinfo", "paytoken"));
		params.put("pf", Seference.getInstance(context)
				.getPreferenceData("tencentinfo", "pf"));
		params.put("pfKey", Seference.getInstance(context)
				.getPreferenceData("tencentinfo", "pfKey"));
		params.put("platform", Seference.getInstance(context)
				.getPreferenceData("tencentinfo", "platform"));
		HashmapToJson toJson = new HashmapToJson();
		String returnJson = toJson.toJson(params);
		mPaytask = QySDK.get().startFusionPay(context, AppConfig.appId,
				AppConfig.appKey, ver_id, returnJson, payInfo.getBillno(),
				payInfo.getAmount(), payInfo.getExtrainfo(),
				payInfo.getServerid(), payInfo.getIstest(),
				payInfo.getRolename(), payInfo.getRolelevel(),
				payInfo.getRoleid(), new ApiRequestListener() {
					@Override
					public void onSuccess(Object obj) {
						if (obj != null) {
							// A false result shows the server message as a toast. Otherwise the
							// server's payself, uid and purl are merged with the caller's order
							// fields and posted as code 23.
							Fusionpay fusionpay = (Fusionpay) obj;
							if (fusionpay.isResult()) {
								RhPaymentInfo rhPaymentInfo = new RhPaymentInfo();
								rhPaymentInfo.setPayself(fusionpay.getPayself());
								rhPaymentInfo.setUid(fusionpay.getUid());
								rhPaymentInfo.setBillno(payInfo.getBillno());
								rhPaymentInfo.setAgent(payInfo.getAgent());
								rhPaymentInfo.setAmount(payInfo.getAmount());
								rhPaymentInfo.setExtrainfo(payInfo
										.getExtrainfo());
								rhPaymentInfo.setIstest(payInfo.getIstest());
								rhPaymentInfo.setRoleid(payInfo.getRoleid());
								rhPaymentInfo
										.setRolelevel(payInfo.getRolelevel());
								rhPaymentInfo
										.setRolename(payInfo.getRolename());
								rhPaymentInfo.setServerid(payInfo
										.getServerid());
								rhPaymentInfo.setSubject(payInfo.getSubject());
								rhPaymentInfo.setPurl(fusionpay.getPurl());

								sendData(23, rhPaymentInfo, handlerl);
							} else {
								sendData(7, fusionpay.getMsg(), handlerl);
							}

						} else {
							sendData(7, "网络连接失败，请检查您的网络连接!", handlerl);
						}
					}

					@Override
					public void onError(int statusCode) {
						sendData(7, "网络连接失败，请检查您的网络连接!", handlerl);
					}
				});
	}

	/**
	 * Chooses the action by the runtime type of the message object. Any exception, including a
	 * failed cast of mContext to Activity, is swallowed with no output.
	 */
	private static void handleControl(Object object) {
		if (object != null) {
			try {
				if (object instanceof InitMsg) {
					InitMsg initMsg = (InitMsg) object;
					if (initMsg.isResult()) {
						// A successful init copies the session id, token, contact fields, key and
						// terms URL into AppConfig statics; wrapaLoginInfo later reports that
						// Sessid.
						AppConfig.Sessid = initMsg.getSessid();
						AppConfig.Token = initMsg.getToken();
						AppConfig.initMap.put("qq",
								String.valueOf(initMsg.getQq()));
						AppConfig.initMap.put("phone",
								String.valueOf(initMsg.getPhone()));
						AppConfig.reyunkey = initMsg.getDscret();
						AppConfig.TERMSOFSERVICEURL = initMsg.getTermsofservice();
						mInitlistener.Success("success");
					}
				} else if (object instanceof RhPaymentInfo) {
					final RhPaymentInfo rhPaymentInfo = (RhPaymentInfo) object;
					// payself "0" pays through YSDK recharge on the UI thread; any other value
					// opens QytxPymentActivity on the server's purl.
					if (rhPaymentInfo.getPayself().equals("0")) {
						((Activity) mContext).runOnUiThread(new Runnable() {
							public void run() {
								py(rhPaymentInfo);
							}
						});
					} else {
						Intent intent = new Intent(mContext,
								QytxPymentActivity.class);
						intent.putExtra("url", rhPaymentInfo.getPurl());
						mContext.startActivity(intent);

					}

				}
			} catch (Exception e) {
			}
		}

	}

	// 回调在这里
	public void letUserLogin() {
		// Reached through FLAG_AUTO_LOGIN_HTTP after the auto-login wait; reads the login record
		// YSDK already holds.
		if (isone) {
			UserLoginRet ret = new UserLoginRet();
			YSDKApi.getLoginRecord(ret);
			Log.i("kk", "回调flag: " + ret.flag);
			String openId = ret.open_id;
			String pf = ret.pf; // pf串
			String pfKey = ret.pf_key; // pfKey
			int platform = ret.platform;
			String AccessToken = ret.getAccessToken();
			String RefreshToken = ret.getRefreshToken();
			String paytoken = ret.getPayToken();
			// On success with a dialog present, the credentials go to the server. Without a
			// dialog, a new auto-login round starts, and this method runs again about five seconds
			// later. In both cases the credentials are cached.
			if (ret.ret == 0) {
				if (pdialog != null) {
					SendYsdkMessage(mContext, openId, pf,
							pfKey, platform, AccessToken, RefreshToken,
							paytoken);
				} else {
					polling = true;
					up = true;
					isone = true;
					ticks = 1;
					autoLogin();
				}
				saveCallBackInfo(openId, pf, pfKey, platform + "",
						AccessToken, RefreshToken, paytoken);

			}
			// With up set, a failure dismisses the dialog, logs out of YSDK, blanks the cache and
			// opens the login screen.
			if (ret.ret != 0) {
				if (up) {
					if (pdialog != null) {
						pdialog.dismiss();

					}
					YSDKApi.logout();
					// Blanks are single spaces because setIsLogin treats a platform of " " as "no
					// cached login".
					saveCallBackInfo(" ", " ", " ", " ", " ", " ", " ");
					Intent intent = new Intent(mContext, YsdkLogin.class);
					mContext.startActivity(intent);
				} else {
					up = true;
				}
			}

		}

	}

	// 退出登录
	public static void switchAccount() {
		// With pdialog cleared, the next good login record starts a fresh auto-login round instead
		// of posting directly to the server.
		pdialog = null;
		YSDKApi.logout();
		saveCallBackInfo(" ", " ", " ", " ", " ", " ", " ");
	}

	// ysdk支付
	public static void py(final RhPaymentInfo rhPaymentInfo) {

		// Appends the character "0" to the amount, so an amount of 6 becomes the quantity "60".
		String quantity = rhPaymentInfo.getAmount() + "0";

		boolean isCanChange = false;// 定额不可编辑
		// The drawable "sample_yuanbao" is encoded as PNG at quality 100, and its bytes are passed
		// to recharge as the item icon.
		Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(),
				AppConfig.resourceId(mContext, "sample_yuanbao", "drawable"));

		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);

		byte[] appResData = baos.toByteArray();

		// 标识该笔交易的拓展信息，会在发货通知中返回给游戏
		String ysdkExt = rhPaymentInfo.getBillno();

		YSDKApi.recharge("1", quantity, isCanChange, appResData, ysdkExt,
				new PayListener() {
					public void OnPayNotify(PayRet ret) {
						if (ret.ret == 0) {
							// States -1 and 0 both run FusionVerBack; states 1 and 2 only report
							// close to the game.
							switch (ret.payState) {
							// 支付流程完成
							case -1:
							case 0:
								FusionVerBack(rhPaymentInfo.getServerid(),
										rhPaymentInfo.getBillno());
								break;
							// 支付取消
							case 1:
								
								callBack("close");
								break;
							// 支付中
							case 2:
								callBack("close");
								
								break;
							default:
								break;
							}
						} else {
							// 获取平台错误信息
							switch (ret.flag) {
							// 登录态过期了
							case 3100:
								Show(mContext, "登陆态过期，请重新登陆");
								saveCallBackInfo(" ", " ", " ", " ", " ", " ",
										" ");
								YSDKApi.logout();
								callBack("close");
								break;
							case 4001:
								Show(mContext, "用户取消支付");
								callBack("close");
								
								break;
							case 4002:
								Show(mContext, "请重新登陆");
								saveCallBackInfo(" ", " ", " ", " ", " ", " ",
										" ");
								YSDKApi.logout();
								callBack("close");
								
								break;
							default:

								Show(mContext, "请重新登陆");
								saveCallBackInfo(" ", " ", " ", " ", " ", " ",
										" ");
								YSDKApi.logout();
								callBack("close");
								
								break;
							}
						}
					}
				});

	}

	// 存储用户信息
	private static void saveCallBackInfo(String openid, String pf,
			String pfKey, String platform, String AccessToken,
			String RefreshToken, String paytoken) {
		// Writes all seven values under "tencentinfo". The key names must match those read by
		// FusionPay, FusionVerBack and setIsLogin, including the capitalized AccessToken and
		// RefreshToken.
		Seference.getInstance(mContext).savePreferenceData("tencentinfo",
				"openId", openid);
		Seference.getInstance(mContext).savePreferenceData("tencentinfo", "pf",
				pf);
		Seference.getInstance(mContext).savePreferenceData("tencentinfo",
				"pfKey", pfKey + "");
		Seference.getInstance(mContext).savePreferenceData("tencentinfo",
				"platform", platform + "");
		Seference.getInstance(mContext).savePreferenceData("tencentinfo",
				"AccessToken", AccessToken);
		Seference.getInstance(mContext).savePreferenceData("tencentinfo",
				"RefreshToken", RefreshToken);
		Seference.getInstance(mContext).savePreferenceData("tencentinfo",
				"paytoken", paytoken + "");
	}

	/**
	 * Latest payment-verification task, replaced on each FusionVerBack call.
	 */
	public static ApiAsyncTask mBacktask;

	private void SendYsdkMessage(Context context, String openid, String pf,
			String pfKey, int platform, String AccessToken,
			String RefreshToken, String paytoken) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Appending "" turns a null value into the text "null", so every JSON field is present.
		params.put("openId", openid + "");
		params.put("pf", pf + "");
		params.put("pfKey", pfKey + "");
		params.put("platform", platform + "");
		params.put("accessToken", AccessToken + "");
		params.put("refreshToken", RefreshToken + "");
		params.put("paytoken", paytoken + "");
		HashmapToJson toJson = new HashmapToJson();
		final String returnJson = toJson.toJson(params);
		mLogintask = QySDK.get().startFusionLogin(mContext, AppConfig.appId,
				AppConfig.appKey, ver_id, returnJson,
				new ApiRequestListener() {

					@Override
					public void onSuccess(Object obj) {
						if (obj != null) {
							// The dialog is dismissed on every path. On success, the login is
							// copied into AppConfig and the user is saved. UPDATE is then posted
							// to run a version check, and success is reported with the Sessid from
							// init.
							LoginMessage result = (LoginMessage) obj;
							if (pdialog != null) {
								pdialog.dismiss();
							}
							if (result.getResult()) {
								AppConfig.gametoken = result.getGametoken();
								AppConfig.time = result.getTime();
								AppConfig.uid = result.getUid();
								AppConfig.USERURL = result.getUserurl();
								AppConfig.ORDERURL = result.getOrderurl();
								AppConfig.userName = result.getUname();
								nologin = true;
								Utils.saveSeferencegameuser(mContext, result);
								handlerl.sendEmptyMessage(UPDATE);
								wrapaLoginInfo("success",
										result.getMsg(), result.getUid(),
										result.getTime(), result.getGametoken(),
										AppConfig.Sessid);

							} else {
								wrapaLoginInfo("fail", result.getMsg(), "", "", "", "");
							}
						} else {
							if (pdialog != null) {
								pdialog.dismiss();
							}
							wrapaLoginInfo("fail", "", "", "", "", "");
						}

					}

					@Override
					public void onError(int statusCode) {
						if (pdialog != null) {
							pdialog.dismiss();
						}
						wrapaLoginInfo("fail", "", "", "", "", "");
					}
				});
	}

	/**
	 * Sends what 1 to QYTXApi.handler; failure paths pass empty strings for every field except
	 * msg.
	 */
	public static void wrapaLoginInfo(String result, String msg, String uid,
			String time, String gametoken, String sessid) {
		LoginMessageinfo login = new LoginMessageinfo();
		login.setMsg(msg);
		login.setResult(result);
		login.setTime(time);
		login.setGametoken(gametoken);
		login.setUid(uid);
		login.setSessid(sessid);
		Message mssg = new Message();
		mssg.obj = login;
		mssg.what = 1;
		QYTXApi.handler.sendMessage(mssg);
	}
	// 支付回调接口
	public static void FusionVerBack(String zoneId, String billno) {
		// Reads the same cached credentials as FusionPay and sends them with the zone, bill and
		// channel "ysdk".
		String openId = Seference.getInstance(mContext).getPreferenceData(
				"tencentinfo", "openId");
		String refreshToken = Seference.getInstance(mContext)
				.getPreferenceData("tencentinfo", "RefreshToken");
		String accessToken = Seference.getInstance(mContext)
				.getPreferenceData("tencentinfo", "AccessToken");
		String paytoken = Seference.getInstance(mContext).getPreferenceData(
				"tencentinfo", "paytoken");
		String pf = Seference.getInstance(mContext).getPreferenceData(
				"tencentinfo", "pf");
		String pfKey = Seference.getInstance(mContext).getPreferenceData(
				"tencentinfo", "pfKey");
		String platform = Seference.getInstance(mContext).getPreferenceData(
				"tencentinfo", "platform");
		mBacktask = QySDK.get().startFusionVerBack(mContext, AppConfig.appId,
				AppConfig.appKey, ver_id, openId, refreshToken, accessToken,
				paytoken, pfKey, pf, platform, zoneId, "ysdk", billno,
				new ApiRequestListener() {

					@Override
					public void onSuccess(Object obj) {
						// Success and error both report close, so the game gets the same message
						// whatever the verification result.
						callBack("close");
						
					}

					@Override
					public void onError(int statusCode) {
						callBack("close");
					}

				});
	}

	/**
	 * Sends what 2 with the result text to QYTXApi.handler; every payment path shown sends
	 * "close".
	 */
	public static void callBack(String result) {
		Message mssg = new Message();
		mssg.obj = result;
		mssg.what = 2;
		QYTXApi.handler.sendMessage(mssg);
	}

	// 自动登录
	public static void autoLogin() {
		// The dialog cannot be closed with the back key; only its cancel button leaves it.
		pdialog = new AutiLoginDialog(mContext,
				AppConfig.resourceId(mContext, "qytx_MyDialog", "style"),
				new AutiLoginDialog.CancelListener() {
					@Override
					public void onClick(View v) {
						// Clearing polling ends the polling thread, so a cancelled dialog never
						// reaches letUserLogin through the handler.
						polling = false;
						YSDKApi.logout();
						saveCallBackInfo(" ", " ", " ", " ", " ", " ", " ");
						Intent intent = new Intent(mContext, YsdkLogin.class);
						mContext.startActivity(intent);
						pdialog.dismiss();
						pdialog = null;
					}
				});
		// Called only after pdialog is assigned, so the cancel listener and letUserLogin see this
		// dialog.
		pdialog.setCancelable(false);
		pdialog.show();
		new Thread(new Runnable() {
			public void run() {
				// Runs until polling is cleared, posting FLAG_AUTO_LOGIN every 900 ms; the handler
				// clears polling once ticks passes 5, so the login record is checked after about
				// five seconds, once the dialog has been shown long enough for the user to cancel.
				while (polling) {
					handlerl.sendEmptyMessage(FLAG_AUTO_LOGIN);
					try {
						Thread.sleep(900);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	// 获取本地用户信息
	public static void setIsLogin(Context context) {
		// A platform of " " means the cache was blanked, so the login screen opens; any other
		// stored value starts auto-login.
		String openId = Seference.getInstance(context).getPreferenceData(
				"tencentinfo", "openId");
		String refreshToken = Seference.getInstance(context)
				.getPreferenceData("tencentinfo", "RefreshToken");
		String accessToken = Seference.getInstance(context)
				.getPreferenceData("tencentinfo", "AccessToken");
		String paytoken = Seference.getInstance(context).getPreferenceData(
				"tencentinfo", "paytoken");
		String pf = Seference.getInstance(context).getPreferenceData(
				"tencentinfo", "pf");
		String pfKey = Seference.getInstance(context).getPreferenceData(
				"tencentinfo", "pfKey");
		String platform = Seference.getInstance(context).getPreferenceData(
				"tencentinfo", "platform");

		if (platform.equals(" ")) {
			Intent intent = new Intent(mContext, YsdkLogin.class);
			mContext.startActivity(intent);
		} else {
			autoLogin();
		}
	}


	/**
	 * Codes for handlerl, used alongside the literal codes 7 and 20 (toasts), 22 (init) and 23
	 * (payment).
	 */
	private static final int FLAG_AUTO_LOGIN = 9;
	private static final int FLAG_AUTO_LOGIN_HTTP = 10;
	private static final int UPDATE = 32;
	private static final int UPDATE_SUCCESS = 33;

	/**
	 * Shows msg as a long toast; callers such as the payment listener pass mContext.
	 */
	public static void Show(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * The handler is created when the class loads, so it is bound to the looper of the thread that
	 * loads it, which must have one. Every message is handled in one try block, so a bad cast or a
	 * null mContext is caught and its stack trace printed.
	 */
	private static Handler handlerl = new Handler() {
		public void handleMessage(android.os.Message msg) {
			try {
				switch (msg.what) {
				case FLAG_AUTO_LOGIN:
					// ticks starts at 1 and counts one per tick; on the sixth tick (ticks == 6) the
					// HTTP step is posted and polling is cleared so the polling thread stops.
					// FusionLogin and letUserLogin reset ticks to 1 before a new round.
					if (ticks > 5) {
						handlerl.sendEmptyMessage(FLAG_AUTO_LOGIN_HTTP);
						polling = false;
					}
					ticks++;
					break;
				case FLAG_AUTO_LOGIN_HTTP:
					getInstatnce(mContext).letUserLogin();
					break;
				// Codes 23 and 22 take the same path; handleControl tells payment from init by the
				// object's type.
				case 23:
					handleControl(msg.obj);
					break;
				case 22:
					handleControl(msg.obj);
					break;
				// Code 20 carries update-check errors and code 7 carries init and payment errors;
				// both show a long toast.
				case 20:
					Toast.makeText(mContext, (String) msg.obj, Toast.LENGTH_LONG)
							.show();
					break;
				case UPDATE:
					updateVersion();
					break;
				case 7:
					Toast.makeText(mContext, (String) msg.obj, Toast.LENGTH_LONG)
							.show();
					break;
				case UPDATE_SUCCESS:
					// Unpacks the update reply and lets contrastUpdate decide whether a dialog
					// appears.
					UpdateApp result = (UpdateApp) msg.obj;
					contrastUpdate(result.getNewversion(),
							result.getUpdatetype(), result.getVersionurl(),
							result.getUpdatecontent());
					break;
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		};
	};
	private static ApiAsyncTask updateTask;
	
	/**
	 * Uses ver_id unless it is "", in which case it uses the freshly read agent; an exception from
	 * getAgent is printed and no request is sent.
	 */
	public static void updateVersion() {
		try {
			String agent = Utils.getAgent(mContext);
			if ("".equals(ver_id)) {
				updateHttp(agent);
			} else {
				updateHttp(ver_id);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A true result posts UPDATE_SUCCESS. A false result toasts the server message, and a null
	 * result or an error toasts a fixed text.
	 */
	public static void updateHttp(String ver) {
		updateTask = QySDK.get().startUpdateApp(mContext, AppConfig.appId,
				AppConfig.appKey, ver, new ApiRequestListener() {

					@Override
					public void onSuccess(Object obj) {
						if (obj != null) {
							UpdateApp result = (UpdateApp) obj;
							if (result.getResult()) {
								sendData(UPDATE_SUCCESS, obj, handlerl);
							} else {
								sendData(20, result.getMsg(), handlerl);
							}

						} else {
							sendData(20, "请求错误!", handlerl);
						}
					}

					@Override
					public void onError(int statusCode) {
						sendData(20, "网络连接失败，请检查您的网络连接!", handlerl);
					}

				});
	}

	public static void contrastUpdate(Boolean newversion, String updatetype,
			String url, String updatecontent) {

		// Nothing is shown when the server reports no new version.
		if (newversion) {
			// updatetype "2" gives an optional dialog; any other value gives a non-cancelable one.
			if (updatetype.equals("2")) {
				SelectUpdata(updatecontent, url);
			} else {
				CoerceUpdata(updatecontent, url);
			}
		}
	}

	/**
	 * Opens the URL with whichever app handles ACTION_VIEW for it.
	 */
	public static void Downloadwebview(String url) {
		Intent viewIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(url));
		mContext.startActivity(viewIntent);
	}

	public static void SelectUpdata(String text, final String app_url) {
		// A dialog still on screen is shown as it is; otherwise it is built with this text and link.
		if (selectDialog == null || !selectDialog.isShowing()) {
			selectDialog = new UpdataDialog(
					mContext,
					AppConfig.resourceId(mContext, "qytx_MyDialog", "style"),
					text, false, new UpdataDialog.UpdataListener() {
						@Override
						public void onClick(View v) {
							if (v.getId() == AppConfig.resourceId(mContext,
									"button_updata", "id")) {
								Fgysdk.Downloadwebview(app_url);
								selectDialog.dismiss();
							} else if (v.getId() == AppConfig.resourceId(
									mContext, "next_button_updata", "id")) {
								selectDialog.dismiss();
							}
						}
					});
		}
		selectDialog.show();
	}

	/**
	 * Builds a new dialog on every call and blocks the back key; only its buttons dismiss it.
	 */
	public static void CoerceUpdata(String text, final String app_url) {

		coerce = new UpdataDialog(
				mContext,
				AppConfig.resourceId(mContext, "qytx_MyDialog", "style"), text,
				true, new UpdataDialog.UpdataListener() {

					@Override
					public void onClick(View v) {
						if (v.getId() == AppConfig.resourceId(mContext,
								"button_updata", "id")) {
							Fgysdk.Downloadwebview(app_url);
							coerce.dismiss();
						} else if (v.getId() == AppConfig.resourceId(mContext,
								"next_button_updata", "id")) {
							coerce.dismiss();
						}

					}
				});
		coerce.setCancelable(false);
		coerce.show();
	}

	/**
	 * The latest init, login and payment tasks, each replaced when its method runs again.
	 */
	public ApiAsyncTask mInittask;
	public ApiAsyncTask mLogintask;
	public ApiAsyncTask mPaytask;
	
}
