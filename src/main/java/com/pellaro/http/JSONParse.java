/*
 * Static parsers that turn a server JSON reply into the matching model object. Every parser reads
 * the top-level "result" flag and "msg" text with opt calls, so a missing flag counts as false and
 * a missing message as an empty string. Fields from the nested "data" object are read only when
 * result is true; otherwise the model carries just the flag and message. Malformed text makes the
 * JSONObject constructor throw JSONException, which ApiResponseFactory catches.
 */
package com.pellaro.http;

import com.syrorix.model.Fusionpay;
import com.pellaro.model.CodeMsg;
import com.pellaro.model.InitMsg;
import com.pellaro.model.LoginMessage;
import com.pellaro.model.Msg;
import com.pellaro.model.MsmPay;
import com.pellaro.model.PayConfig;
import com.pellaro.model.PayData;
import com.pellaro.model.PayMsg;
import com.pellaro.model.UpdateApp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSONParse String-JSON
 * 
 */
public class JSONParse {
	private static final String LOGTAG = "JSONParse";

	/**
	 * 解析接口初始化的数据
	 * 
	 * @param data
	 * @return
	 * @throws JSONException
	 */
	public static Object parseInitMsg(String data) throws JSONException {
		InitMsg result = new InitMsg();
		JSONObject jsonObject = new JSONObject(data);
		boolean r = jsonObject.optBoolean("result");
		result.setResult(r);
		result.setMsg(jsonObject.optString("msg"));
		if (r) {
			// These fields use optString, so absent keys become empty strings rather than errors.
			JSONObject dataObject = jsonObject.optJSONObject("data");
			// 进行初始化对象的设置
			result.setToken(dataObject.optString("token"));
			result.setSessid(dataObject.optString("sessid"));
			result.setQq(dataObject.optString("qq"));
			result.setPhone(dataObject.optString("phone"));
			result.setFpwd(dataObject.optString("fpwd"));
			result.setDscret(dataObject.optString("dscret"));
			result.setLibaofloat(dataObject.optString("libaofloat"));
			result.setUserfloat(dataObject.optString("userfloat"));
			result.setServicefloat(dataObject.optString("servicefloat"));
			result.setTuijianfloat(dataObject.optString("tuijianfloat"));
			result.setLibaonew(dataObject.optString("libaonew"));
			result.setServicenew(dataObject.optString("servicenew"));
			// The terms-of-service value comes from the "agree" key.
			result.setTermsofservice(dataObject.optString("agree"));
		}
		return result;
	}
	/**
	 * 解析整包版本更新
	 * 
	 * @param data
	 * @return
	 * @throws JSONException
	 */
	public static Object parseUpdateApp(String data) throws JSONException {
		UpdateApp updateApp = new UpdateApp();
		JSONObject jsonObject = new JSONObject(data);
		boolean r = jsonObject.optBoolean("result");
		updateApp.setResult(r);
		updateApp.setMsg(jsonObject.optString("msg"));
		if (r) {
			// announcemenstatus and newversion default to false when absent.
			JSONObject dataObject = jsonObject.optJSONObject("data");
			updateApp.setAnnouncemenstatus(dataObject
					.optBoolean("announcemenstatus"));
			updateApp.setAnnouncementurl(dataObject
					.optString("announcementurl"));
			updateApp.setUpdatecontent(dataObject.optString("updatecontent"));
			updateApp.setNewversion(dataObject.optBoolean("newversion"));
			updateApp.setVersionurl(dataObject.optString("versionurl"));
			// Unlike the other fields, updatetype uses getString, so a reply without it throws
			// JSONException and no UpdateApp is returned.
			updateApp.setUpdatetype(dataObject.getString("updatetype"));
		}
		return updateApp;
	}
	/**
	 * 解析获取手机短信验证码数据
	 * 
	 * @param data
	 * @return
	 * @throws JSONException
	 */
	public static Object parseRequestSMS(String data) throws JSONException {
		CodeMsg msg = new CodeMsg();
		JSONObject jsonObject = new JSONObject(data);
		boolean r = jsonObject.optBoolean("result");
		msg.setResult(r);
		msg.setMsg(jsonObject.optString("msg"));
		if (r) {
			msg.setCode(jsonObject.optJSONObject("data").optString("code"));
		}
		return msg;
	}
	/**
	 * 解析注册数据
	 * 
	 * @param data
	 * @return
	 * @throws JSONException
	 */
	public static Object parseRegister(String data) throws JSONException {
		// ApiResponseFactory uses this parser for registration, login and fusion login replies.
		LoginMessage loginMessage = new LoginMessage();
		JSONObject jsonObject = new JSONObject(data);
		boolean r = jsonObject.optBoolean("result");
		loginMessage.setResult(r);
		loginMessage.setMsg(jsonObject.optString("msg"));
		if (r) {
			JSONObject dataObject = jsonObject.optJSONObject("data");
			loginMessage.setGametoken(dataObject.optString("gametoken"));
			loginMessage.setTime(dataObject.optString("time"));
			loginMessage.setUid(dataObject.optString("uid"));
			loginMessage.setUserurl(dataObject.optString("userurl"));
			loginMessage.setOrderurl(dataObject.optString("orderurl"));
			loginMessage.setUname(dataObject.optString("uname"));
			loginMessage.setPwd(dataObject.optString("pwd"));
			loginMessage.setLibaourl(dataObject.optString("libaourl"));
			// The service and recommendation URLs come from the keys "service" and "tuijian", not
			// from keys ending in "url".
			loginMessage.setServiceurl(dataObject.optString("service"));
			loginMessage.setTuijianurl(dataObject.optString("tuijian"));
			loginMessage.setGameurl(dataObject.optString("gameurl"));

		}
		return loginMessage;
	}
	/**
	 * 解析paylist数据
	 * 
	 * @param data
	 * @return
	 * @throws JSONException
	 */
	public static Object parseGetPay(String data) throws JSONException {
		PayConfig paConfig = new PayConfig();
		List<PayData> payList = new ArrayList<PayData>();
		JSONObject jsonObject = new JSONObject(data);
		boolean r = jsonObject.optBoolean("result");
		paConfig.setResult(r);
		paConfig.setMsg(jsonObject.optString("msg"));
		if (r) {
			JSONObject dataObject = jsonObject.optJSONObject("data");
			// glod, money and rate are longs that default to 0 when absent.
			paConfig.setGlod(dataObject.optLong("glod"));
			paConfig.setMoney(dataObject.optLong("money"));
			paConfig.setRate(dataObject.optLong("rate"));
			// 该for循环用来提取paylist数据
			JSONArray jsonArray = dataObject.optJSONArray("paylist");
			for (int i = 0; i < jsonArray.length(); i++) {
				// Each paylist entry is cast to JSONObject and appended in server order; overdrawn
				// defaults to 0.
				JSONObject obj = (JSONObject) jsonArray.opt(i);
				PayData paydata = new PayData();
				paydata.setOverdrawn(obj.optLong("overdrawn"));
				paydata.setPaychar(obj.optString("paychar"));
				paydata.setPayname(obj.optString("payname"));
				payList.add(paydata);
			}
			// The list is attached after the loop, so an empty paylist gives an empty list, while
			// a false result leaves paylist unset.
			paConfig.setPaylist(payList);
		}
		return paConfig;
	}

	/**
	 * 解析CenterToPay接口数据
	 * 
	 * @param data
	 * @return
	 * @throws JSONException
	 */
	public static Object parseCenterToPay(String data) throws JSONException {
		PayMsg paymsg = new PayMsg();
		JSONObject jsonObject = new JSONObject(data);
		boolean r = jsonObject.optBoolean("result");
		paymsg.setResult(r);
		paymsg.setMsg(jsonObject.optString("msg"));
		if (r) {
			JSONObject dataObject = jsonObject.optJSONObject("data");
			// A true result without a data object leaves PayUrl and Billno unset instead of
			// failing.
			if (dataObject != null) {
				// The keys here are capitalised: "PayUrl" and "Billno".
				paymsg.setPayUrl("" + dataObject.optString("PayUrl"));
				paymsg.setBillno("" + dataObject.optString("Billno"));
			}
		}
		return paymsg;
	}
	/**
	 * 解析登出数据
	 * 
	 * @param data
	 * @return
	 * @throws JSONException
	 */
	public static Object parseLoginout(String data) throws JSONException {
		// Only the flag and message are kept, and any data in the reply is ignored.
		// ApiResponseFactory uses this for both logout and password reset.
		Msg msg = new Msg();
		JSONObject jsonObject = new JSONObject(data);
		boolean r = jsonObject.optBoolean("result");
		msg.setResult(r);
		msg.setMsg(jsonObject.optString("msg"));
		return msg;
	}
	/**
	 * 解析角色中心充值后数据
	 * 
	 * @param data
	 * @return
	 * @throws JSONException
	 */
	public static Object parseCenteMsmPay(String data) throws JSONException {
		// ApiResponseFactory routes ACTION_CENTERTOPAY replies here.
		MsmPay msmPay = new MsmPay();
		JSONObject jsonObject = new JSONObject(data);
		boolean r = jsonObject.optBoolean("result");
		msmPay.setResult(r);
		msmPay.setMsg(jsonObject.optString("msg"));
		if (r) {
			JSONObject dataObject = jsonObject.optJSONObject("data");
			if (dataObject != null) {
				msmPay.setPayurl("" + dataObject.optString("PayUrl"));
				msmPay.setBillno("" + dataObject.optString("Billno"));
				// Further payment details sit one level deeper, under data.extinfo. Each level is
				// null-checked, so a missing one just leaves those fields unset.
				JSONObject msmdataObject = dataObject
						.optJSONObject("extinfo");
				if(msmdataObject != null){
					msmPay.setMz(msmdataObject.optString("mz"));
					msmPay.setOid(msmdataObject.optString("oid"));
					msmPay.setSessid(msmdataObject.optString("sessid"));
					msmPay.setSpid(msmdataObject.optString("spid"));
					msmPay.setSpurl(msmdataObject.optString("spurl"));
					msmPay.setWzm(msmdataObject.optString("wzm"));
					msmPay.setSign(msmdataObject.optString("sign"));
				}
			}
		}
		return msmPay;
	}
	
	/**
	 * 解析融合支付下单数据
	 * 
	 * @param data
	 * @return
	 * @throws JSONException
	 */
	public static Object parseFusionpay(String data) throws JSONException {
		// ApiResponseFactory routes ACTION_FUSIONPAY replies here; the four data fields default to
		// empty strings.
		Fusionpay fusionpay = new Fusionpay();
		JSONObject jsonObject = new JSONObject(data);
		boolean r = jsonObject.optBoolean("result");
		fusionpay.setResult(r);
		fusionpay.setMsg(jsonObject.optString("msg"));
		if (r) {
			JSONObject dataObject = jsonObject.optJSONObject("data");
			fusionpay.setUid(dataObject.optString("uid"));
			fusionpay.setOrderid(dataObject.optString("orderid"));
			fusionpay.setPayself(dataObject.optString("payself"));
			fusionpay.setPurl(dataObject.optString("purl"));
		}
		return fusionpay;
	}

}
