/*
 * Shows an account-and-password registration screen and sends the sign-up request through QySDK.
 * initView needs the inflated view, so it runs from onActivityCreated. It looks up each widget by
 * resource name and makes the fragment their click listener. onClick branches on the clicked
 * view's id to register, go back, switch to phone registration or open the terms page. The SDK
 * listener copies the returned session data into AppConfig's static fields and the saved account
 * store. It then passes a code and object to handler, which shows a message or, on code 4, calls
 * QYTXApi.saveUserToSd and closes the activity.
 */
package com.pellaro.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellaro.activity.QytxUserinfoActivity;
import com.pellaro.common.QYTXApi;
import com.pellaro.config.AppConfig;
import com.pellaro.http.ApiAsyncTask;
import com.pellaro.http.ApiRequestListener;
import com.pellaro.model.LoginMessage;
import com.pellaro.model.Msg;
import com.pellaro.sdk.QySDK;
import com.pellaro.utils.Utils;

/**
 * 注册主界面
 * 
 */
public class QytxUserRegisterFragment extends QytxBaseFragment implements
		View.OnClickListener {
	private EditText mEtpwd, mEtusername;
	private Button mBtregister;
	private TextView mTphonetv;
	private LinearLayout mLtermsofservice;
	private ImageView mIback;
	private String user, password;
	private ApiAsyncTask mRegisterTask;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is found by name and type at run time through AppConfig.resourceId, not
		// through a generated R constant.
		View view = inflater.inflate(AppConfig.resourceId(getActivity(),
				"qyuserregiseter", "layout"), container, false);
		// A clickable root consumes taps on empty areas instead of passing them to whatever lies
		// behind it.
		view.setClickable(true);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView calls getView(), which returns non-null only after onCreateView has returned,
		// so it runs here.
		initView();

	}

	private void initView() {
		mEtpwd = (EditText) getView().findViewById(
				AppConfig.resourceId(getActivity(), "qy_edit_rgpwd", "id"));
		mEtusername = (EditText) getView().findViewById(
				AppConfig.resourceId(getActivity(), "qy_editrg_user", "id"));
		mBtregister = (Button) getView().findViewById(
				AppConfig.resourceId(getActivity(), "qy_userregiseter_bt",
						"id"));
		mBtregister.setOnClickListener(this);
		mIback = (ImageView) getView().findViewById(
				AppConfig.resourceId(getActivity(), "qy_ivback", "id"));
		mIback.setOnClickListener(this);
		mTphonetv = (TextView) getView().findViewById(
				AppConfig.resourceId(getActivity(), "qy_phonetv", "id"));
		mTphonetv.setOnClickListener(this);
		mLtermsofservice = (LinearLayout) getView().findViewById(
				AppConfig.resourceId(getActivity(), "termsofservice", "id")); 
		mLtermsofservice.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Each branch resolves the id by name again and compares it with the clicked view's id;
		// the four ids match those wired in initView.
		if (id == AppConfig.resourceId(getActivity(), "qy_userregiseter_bt",
				"id")) {
			// Both fields are trimmed, so input made only of spaces counts as empty and triggers
			// the prompts below.
			user = mEtusername.getText().toString().trim();
			password = mEtpwd.getText().toString().trim();
			if (TextUtils.isEmpty(user)) {
				showMsg("请输入账号");
			} else if (TextUtils.isEmpty(password)) {
				showMsg("请输入密码");
			} else {
				// Plain registration sends empty strings as the verification code and visitor
				// arguments.
				getRegister(user, password, "", "");
			}
		} else if (id == AppConfig.resourceId(getActivity(), "qy_ivback", "id")) {
			getActivity().onBackPressed();
		} else if (id == AppConfig.resourceId(getActivity(), "qy_phonetv", "id")) {
			addFragmentToActivity(getFragmentManager(),
					new QytxPhoneRegisterFragment(),
					AppConfig.resourceId(getActivity(), "qycontent", "id"));
		} else if (id == AppConfig.resourceId(getActivity(), "termsofservice", "id")) {
			Intent intent = new Intent();
			// These flags start the info activity in a new task and reuse it if it is already on
			// top; the terms URL travels as the "url" extra.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("url",AppConfig.TERMSOFSERVICEURL);
			intent.setClass(getActivity(), QytxUserinfoActivity.class);
			startActivity(intent);
		}
	}
	/**
	 * Created with no Looper argument, the handler binds to the thread that builds the fragment,
	 * so results from the request listener are handled there. Code 20 carries a String, code 3 a
	 * Msg and code 4 a successful registration.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 20:
				showMsg((String) msg.obj);
				break;
			case 3:
				Msg result = (Msg) msg.obj;
				showMsg(result.getMsg());
				break;
			case 4:
				// The fragment may be detached when the message arrives, and getActivity() would
				// then be null in the lines below.
				if (getActivity() == null) break;
				QYTXApi.saveUserToSd(getActivity());
				showMsg("登录成功");
				getActivity().finish();
				break;
			default:
				break;
			}
		};
	};

	public void getRegister(String username, String password, String verifycode,
			String visitor) {
		// The returned task is kept in mRegisterTask, and the listener is the only path by which
		// results reach the screen.
		mRegisterTask = QySDK.get().startRegister(getActivity(), AppConfig.appId, AppConfig.appKey,
				Utils.getAgent(getActivity()), username, password, verifycode,
				visitor, new ApiRequestListener() {

					@Override
					public void onSuccess(Object obj) {
						if(obj != null){
							LoginMessage result = (LoginMessage) obj;
							// A false result still carries the server's msg text, which is shown
							// through code 20.
							if (result.getResult()) {
								AppConfig.gametoken = result.getGametoken();
								AppConfig.time = result.getTime();
								AppConfig.uid = result.getUid();
								// The stored user name is the one typed in, not a name taken from
								// the response.
								AppConfig.userName = username;
								AppConfig.USERURL = result.getUserurl();
								AppConfig.ORDERURL = result.getOrderurl();
								AppConfig.LIBAOURL = result.getLibaourl();
								AppConfig.SERVICEURL = result.getServiceurl();
								AppConfig.TUIJIANURL = result.getTuijianurl();
								wrapaLoginInfo("success", result.getMsg(),
										username, result.getUid(),
										result.getTime(),
										result.getGametoken(), AppConfig.Sessid);
								// The account is saved with the password as passed in, so both
								// stores keep the trimmed text from onClick.
								mSeference.saveAccount(username, password,
										result.getUid());
								AppConfig.saveMap(username, password,
										result.getUid());
								sendData(4,
										obj, handler);
							} else {
								sendData(20,
										result.getMsg(), handler);
							}
						}else{
							// A null response gets the same network-failure text as onError, but
							// without a status code.
							sendData(20,
									"网络连接失败，请检查您的网络连接!", handler);
						}
					}
					
					@Override
					public void onError(int statusCode) {
						// The status code is appended directly, so code 500 makes the message end
						// in "500".
						sendData(20,
								"网络连接失败，请检查您的网络连接!"+statusCode, handler);
					}
				});
	}
}
