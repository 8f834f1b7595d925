package com.pellaro.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;

/**
 * 返回的结果类型处理
 * 
 */
public class ApiResponseFactory {
	public static final String LOGTAG = "ApiResponseFactory";
	public final static boolean DEBUG = false;

	public static Object handleResponse(String webApi, HttpResponse response) {

		String data = inputStreamToString(HttpUtils
				.getInputStreamResponse(response));
		data = clearBom(data);
		Object result = null;
		try {
			if (webApi.equals("http://api.sdk.example/Api/Common/SdkInit")) {
				result = JSONParse.parseInitMsg(data);
			} else if (webApi
					.equals("http://api.sdk.example/Api/Common/SdkUpdate")) {
				result = JSONParse.parseUpdateApp(data);
			} else if (webApi.equals("http://api.sdk.example/Api/Common/RequestSMS")) {
				result = JSONParse.parseRequestSMS(data);
			} else if (webApi.equals("http://api.sdk.example/Api/Common/Register")) {
				result = JSONParse.parseRegister(data);
			} else if (webApi.equals("http://api.sdk.example/Api/Common/Login")) {
				result = JSONParse.parseRegister(data);
			} else if (webApi.equals("http://api.sdk.example/Api/Member/GetPay")) {
				result = JSONParse.parseGetPay(data);
			} else if (webApi.equals("http://api.sdk.example/Api/Member/CenterToPay")) {
				result = JSONParse.parseCenteMsmPay(data);
			} else if (webApi.equals("http://api.sdk.example/Api/Member/Loginout")) {
				result = JSONParse.parseLoginout(data);
			} else if (webApi.equals("http://api.sdk.example/Api/Common/ResetPwd")) {
				result = JSONParse.parseLoginout(data);
			} else if (webApi.equals("http://api.sdk.example/Api/Rolemember/Roleinfo")) {
				result = JSONParse.parseInitMsg(data);
			}else if (webApi.equals("http://api.sdk.example/Api/Common/FusionInit")) {
				result = JSONParse.parseInitMsg(data);
			}else if (webApi.equals("http://api.sdk.example/Api/Common/FusionLogin")) {
				result = JSONParse.parseRegister(data);
			}else if (webApi.equals("http://api.sdk.example/Api/Member/FusionPay")) {
				result = JSONParse.parseFusionpay(data);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	private static String inputStreamToString(InputStream in) {

		StringBuilder builder = null;
		try {

			builder = new StringBuilder();

			BufferedReader reader = new BufferedReader(
					new InputStreamReader(in));

			String line = reader.readLine();

			while (line != null) {
				builder.append(line);
				line = reader.readLine();
			}

		} catch (IOException e) {

			e.printStackTrace();

			return "";

		}

		return builder.toString();
	}

	private static String clearBom(String data) {
		if (data.startsWith("\uFEFF")) {
			data = data.substring(1);
		}
		return data;
	}
}
