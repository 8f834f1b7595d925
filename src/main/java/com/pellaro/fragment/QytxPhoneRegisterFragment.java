/*
 * Shows a phone-number registration screen. The user requests an SMS verification code, waits out
 * a 60-second resend countdown on the code button, then submits the code to register; on success
 * the user is signed in and the host activity closes. Network callbacks and a background ticker
 * thread never touch views directly: they post numbered messages to the fragment's handler, which
 * updates the UI on its own thread. The shared counting flag starts and stops the ticker, and the
 * phone and codeet fields keep the last entered values for the register callback to save.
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

import com.pellaro.activity.QytxUserinfoActivity;
import com.pellaro.common.QYTXApi;
import com.pellaro.config.AppConfig;
import com.pellaro.http.ApiAsyncTask;
import com.pellaro.http.ApiRequestListener;
import com.pellaro.model.CodeMsg;
import com.pellaro.model.LoginMessage;
import com.pellaro.sdk.QySDK;
import com.pellaro.utils.Utils;

public class QytxPhoneRegisterFragment extends QytxBaseFragment implements View.OnClickListener
{
	private ImageView mIvback;
	private EditText mEtphone,mEtcode;
	private Button mBtcode,mBtregister;
	private LinearLayout mLtermsofservice;
	private boolean counting = true;
	private int seconds = 0;
	private ApiAsyncTask mRegisterTask,mCodeTask;
	private String code, phone,codeet;
	/**
	 * Message codes: 3 carries a successful CodeMsg, 20 carries an error text to show, 4 signals a
	 * finished registration, and 19 is one countdown tick. The handler is bound to the looper of
	 * the thread that creates the fragment.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case 3:

					CodeMsg result = (CodeMsg) msg.obj;
					code = result.getCode();
					showMsg(result.getMsg());
					break;
				case 20:
					showMsg((String) msg.obj);
					break;
				case 4:
					// A registration reply can arrive after the fragment has been detached, and
					// then there is no activity to save to or to finish.
					if (getActivity() == null) break;
					QYTXApi.saveUserToSd(getActivity());
					showMsg("登录成功");
					getActivity().finish();
					break;
				// Trace: the first tick has seconds at 0 and shows 60, and each tick then
				// increments seconds. On the tick where seconds reaches 60, the button is
				// re-enabled, counting is cleared so the ticker thread leaves its loop, and
				// seconds is reset before the trailing increment.
				case 19:
					// 验证码倒计时，每次减一秒
					String time = "发送" + (60 - seconds) + "秒";
					if (60 - seconds == 0)
					{
						mBtcode.setClickable(true);
						counting = false;
						mBtcode.setText("获取验证码");
						seconds = 0;
					}
					else
					{
						mBtcode.setText(time);
					}
					seconds++;
					break;
				default:
					break;

			}
		};
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The layout, like every view id below, is resolved by name and type through
		// AppConfig.resourceId instead of compiled resource constants.
		return inflater.inflate(AppConfig.resourceId(getActivity(), "qyphoneregister", "layout"), container, false);
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}
	
	private void initView() {
		mIvback = (ImageView) getView().findViewById(AppConfig.resourceId(getActivity(), "qy_ivback", "id"));
		mIvback.setOnClickListener(this);
		
		mEtphone = (EditText) getView().findViewById(AppConfig.resourceId(getActivity(), "qy_edit_phone", "id"));
		mEtcode= (EditText) getView().findViewById(AppConfig.resourceId(getActivity(), "qy_edit_code", "id"));
		
		mBtcode = (Button) getView().findViewById(AppConfig.resourceId(getActivity(), "qy_btcode", "id"));
		mBtcode.setOnClickListener(this);
		
		mBtregister = (Button) getView().findViewById(AppConfig.resourceId(getActivity(), "qy_phoneregister", "id"));
		mBtregister.setOnClickListener(this);
		
		mLtermsofservice = (LinearLayout) getView().findViewById(AppConfig.resourceId(getActivity(), "termsofservice", "id"));
		mLtermsofservice.setOnClickListener(this);
	}	

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id==AppConfig.resourceId(getActivity(), "qy_ivback", "id")){
			counting = false;
			getActivity().onBackPressed();
		}else if(id==AppConfig.resourceId(getActivity(), "qy_btcode", "id")){
			 phone = mEtphone.getText().toString().trim();
             if(TextUtils.isEmpty(phone)){
                 showMsg("请输入手机号");
	          }else{
	        	  getCode(phone);
                   // The button is disabled and relabelled before the ticker starts, so a second
                   // tap cannot launch a second request or a second thread during the countdown.
                   counting = true;
                   mBtcode.setClickable(false);
                   mBtcode.setText("发送60秒");
                   new Thread(new Runnable() {
                       @Override
                       public void run() {

                           // Loops while counting stays true, posting one tick about every second.
                           // It is stopped by the final tick, by the back button or by onDestroy.
                           while (counting) {
                               handler.sendEmptyMessage(19);
                               try {
                                   Thread.sleep(1000);
                               } catch (InterruptedException e) {
                                   e.printStackTrace();
                               }
                           }
                       }
                   }).start();
	          }
		}else if(id==AppConfig.resourceId(getActivity(), "qy_phoneregister", "id")){
			phone = mEtphone.getText().toString().trim();
            codeet = mEtcode.getText().toString().trim();

            // Only the code is checked for emptiness here. The phone text is passed as the
            // username, and the password and visitor arguments are sent as empty strings.
            if(TextUtils.isEmpty(codeet)){
                showMsg("请输入验证码");
            }else {
                getRegister(phone,"",codeet,"");
            }
        }else if(id==AppConfig.resourceId(getActivity(), "termsofservice", "id")){
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("url", AppConfig.TERMSOFSERVICEURL);
			intent.setClass(getActivity(), QytxUserinfoActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * 获取短信
	 * @param mobile
	 */
	public void getCode(final String mobile) {
		// 请求短信验证码
		mCodeTask = QySDK.get().startRequestSMS(getActivity(), AppConfig.appId, AppConfig.appKey,
				Utils.getAgent(getActivity()), mobile, "1", new ApiRequestListener() {

					@Override
					public void onSuccess(Object obj) {
						// A null result is reported the same way as a network failure. A non-null
						// CodeMsg whose result is false shows the server's own message instead.
						if (obj != null) {
							CodeMsg result = (CodeMsg) obj;
                            if(result.getResult()){
                                sendData(3, obj, handler);
                            }else{
                                sendData(20,result.getMsg(), handler);
                            }

						} else {
                            sendData(20,"网络连接失败，请检查您的网络连接!", handler);
						}

					}

					@Override
					public void onError(int statusCode) {
                        sendData(20,"网络连接失败，请检查您的网络连接!", handler);
					}
				});

	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown thread if the fragment is destroyed while the countdown is still
        // running.
        counting = false;
    }

    /**
	 * 注册
	 */
	public void getRegister(final String username,final String password,
                            final String verifycode,final String visitor) {
		// 调用注册接口
		mRegisterTask = QySDK.get().startRegister(getActivity(), AppConfig.appId, AppConfig.appKey,
				Utils.getAgent(getActivity()), username, password, verifycode, visitor, new ApiRequestListener() {

					@Override
					public void onSuccess(Object obj) {
						if (obj != null) {
							LoginMessage result = (LoginMessage) obj;
                            // On success, the token, time, uid, user name and the five service
                            // URLs from the reply are copied into the static AppConfig fields
                            // before the login info is wrapped and stored.
                            if(result.getResult()){
                                AppConfig.gametoken = result.getGametoken();
                                AppConfig.time = result.getTime();
                                AppConfig.uid = result.getUid();
                                AppConfig.userName = username;
                                AppConfig.USERURL=result.getUserurl();
                                AppConfig.ORDERURL=result.getOrderurl();
                                AppConfig.LIBAOURL=result.getLibaourl();
                                AppConfig.SERVICEURL=result.getServiceurl();
                                AppConfig.TUIJIANURL=result.getTuijianurl();
                                wrapaLoginInfo("success",result.getMsg(),username,result.getUid(),result.getTime(), result.getGametoken(),AppConfig.Sessid); //保存登陆返回信息

                                // The account is saved under the user name together with the
                                // entered verification code and the returned uid. It is saved both
                                // in mSeference and through AppConfig.saveMap, before message 4
                                // closes the screen.
                                mSeference.saveAccount(username,codeet,result.getUid());
								AppConfig.saveMap(username,codeet,result.getUid());
                                sendData(4, obj, handler);
                            }else{
                                sendData(20,result.getMsg(), handler);
                            }

						} else {
                            sendData(20,"网络连接失败，请检查您的网络连接!", handler);
						}

					}

					@Override
					public void onError(int statusCode) {
                        // Unlike the SMS error path, this one appends the HTTP status code to the
                        // failure text.
                        sendData(20,"网络连接失败，请检查您的网络连接!"+statusCode, handler);
					}
				});

	}
}
