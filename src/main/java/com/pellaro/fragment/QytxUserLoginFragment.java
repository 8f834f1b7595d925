/*
 * Login screen. onClick either checks the trimmed input and calls getLogin, or swaps a register
 * fragment into the qycontent container. getLogin calls QySDK.startLogon with the app id, key and
 * agent; its listener never touches views itself but posts what 20 (text to show) or 4 (close) to
 * the fragment's Handler through sendData. On success it fills AppConfig, hands the result to the
 * game with wrapaLoginInfo, and saves the account before asking the Handler to finish the
 * activity.
 */
package com.pellaro.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pellaro.config.AppConfig;
import com.pellaro.http.ApiAsyncTask;
import com.pellaro.http.ApiRequestListener;
import com.pellaro.model.LoginMessage;
import com.pellaro.sdk.QySDK;
import com.pellaro.utils.Utils;

/**
 * 账号登录主界面
 * 
 */
public class QytxUserLoginFragment extends QytxBaseFragment implements
		View.OnClickListener {
	private EditText mEtusername, mEtpwd;
	private Button mBtlogin;
	private TextView mTregister, mTphoneregister;
	private String user, password;
	private ApiAsyncTask mLoginTask;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(AppConfig.resourceId(getActivity(),
				"qylogin_main", "layout"), container, false);
		// A clickable root consumes touches on empty areas instead of letting them fall through to
		// views beneath it.
		view.setClickable(true);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	private void initView() {
		mEtusername = (EditText) getView().findViewById(
				AppConfig.resourceId(getActivity(), "qy_edit_user", "id"));
		mEtpwd = (EditText) getView().findViewById(
				AppConfig.resourceId(getActivity(), "qy_edit_pwd", "id"));
		mBtlogin = (Button) getView().findViewById(
				AppConfig.resourceId(getActivity(), "qy_login", "id"));
		mBtlogin.setOnClickListener(this);
		mTregister = (TextView) getView().findViewById(
				AppConfig.resourceId(getActivity(), "qy_userregister", "id"));
		mTregister.setOnClickListener(this);
		mTphoneregister = (TextView) getView().findViewById(
				AppConfig.resourceId(getActivity(), "qy_phonerregister", "id"));
		mTphoneregister.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Ids are resolved by name on each click and compared with the clicked view's id; a click
		// on any other view does nothing.
		if (id == AppConfig.resourceId(getActivity(), "qy_login", "id")) {
			user = mEtusername.getText().toString().trim();
			password = mEtpwd.getText().toString().trim();
			// Both fields are trimmed first, so "  " counts as empty. The account is checked
			// before the password, so only one message shows.
			if (TextUtils.isEmpty(user)) {
				showMsg("请输入账号");
			} else if (TextUtils.isEmpty(password)) {
				showMsg("请输入密码");
			} else {
				getLogin(user, password);
			}
		} else if (id == AppConfig.resourceId(getActivity(), "qy_userregister", "id")) {
			addFragmentToActivity(getFragmentManager(),
					new QytxUserRegisterFragment(),
					AppConfig.resourceId(getActivity(), "qycontent", "id"));
		} else if (id == AppConfig.resourceId(getActivity(), "qy_phonerregister", "id")) {
			addFragmentToActivity(getFragmentManager(),
					new QytxPhoneRegisterFragment(),
					AppConfig.resourceId(getActivity(), "qycontent", "id"));
		}
	}

	/**
	 * Created while the fragment is constructed, so messages reaching it are handled on that
	 * thread, whatever thread the login listener calls back on.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 20:
				showMsg((String) msg.obj);
				break;
			case 4:
				// Once the fragment is detached there is no activity to close, so the message is
				// dropped.
				if (getActivity() == null) break;
				getActivity().finish();
				break;
			default:
				break;
			}
		};
	};

	public void getLogin(final String username, final String password) {
		mLoginTask = QySDK.get().startLogon(getActivity(), AppConfig.appId, AppConfig.appKey,
				Utils.getAgent(getActivity()), username, password, new ApiRequestListener() {

					@Override
					public void onSuccess(Object obj) {
						if (obj != null) {
							LoginMessage result = (LoginMessage) obj;
							// getResult is the boolean from Msg. False shows the server's message
							// and leaves the input in place.
							if (result.getResult()) {
								AppConfig.gametoken = result.getGametoken();
								AppConfig.time = result.getTime();
								AppConfig.uid = result.getUid();
								AppConfig.userName = username;
								AppConfig.USERURL = result.getUserurl();
								AppConfig.ORDERURL = result.getOrderurl();
								AppConfig.LIBAOURL = result.getLibaourl();
								AppConfig.SERVICEURL = result.getServiceurl();
								AppConfig.TUIJIANURL = result.getTuijianurl();
								// Sessid is taken from AppConfig as it stands, since LoginMessage
								// has no session field.
								wrapaLoginInfo("success", result.getMsg(),
										username, result.getUid(),
										result.getTime(),
										result.getGametoken(), AppConfig.Sessid);
								mSeference.saveAccount(username, password,
										result.getUid());
								AppConfig.saveMap(username, password,
										result.getUid());
								sendData(4, obj, handler);
							} else {
								sendData(20, result.getMsg(), handler);
							}
						} else {
							sendData(20, "网络连接失败，请检查您的网络连接!", handler);
						}
					}

					@Override
					public void onError(int statusCode) {
						// The status code is appended to the text; for example, a status of 500
						// shows the text followed by 500.
						sendData(20, "网络连接失败，请检查您的网络连接!" + statusCode, handler);
					}
				});
	}
}
