/*
 * Base for the SDK's fragments. onCreate gives each one a Seference for saved accounts, showMsg
 * shows toasts, and sendData passes a message code, object and Handler on to Fgysdk.sendData.
 * wrapaLoginInfo turns seven login values into a LoginMessageinfo.
 */
package com.pellaro.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.pellaro.activity.QytxBaseActivity;
import com.pellaro.common.QYTXApi;
import com.pellaro.model.LoginMessageinfo;
import com.pellaro.utils.Seference;
import com.syrorix.sdk.Fgysdk;

public class QytxBaseFragment extends Fragment {
	protected Seference mSeference;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created in onCreate, so it is null before then; subclasses use it in later callbacks
		// such as a login reply.
		mSeference = new Seference(getActivity());
	}

	public void showMsg(String msg) {
		if (getActivity() == null) return; // the screen was left before a reply came
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
	}

	public void sendData(int what, Object obj, Handler handler) {
		Fgysdk.sendData(what, obj, handler);
	}

	/**
	 * 登录结果交给 QYTXApi.handler(what 1)，回调游戏的 ApiListenerInfo
	 */
	public void wrapaLoginInfo(String result, String msg, String username, String uid,
			String time, String gametoken, String sessid) {
		LoginMessageinfo login = new LoginMessageinfo();
		login.setResult(result);
		login.setMsg(msg);
		login.setUname(username);
		login.setUid(uid);
		login.setTime(time);
		login.setGametoken(gametoken);
		login.setSessid(sessid);
		// Result here is a string such as "success", unlike the boolean in LoginMessage.
		sendData(1, login, QYTXApi.handler);
	}

	public void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
		QytxBaseActivity.addFragmentToActivity(fragmentManager, fragment, frameId);
	}
}
