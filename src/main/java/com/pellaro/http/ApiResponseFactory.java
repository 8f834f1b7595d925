/*
 * Turns an HTTP response into a model object. The body is read into one string and a leading
 * byte-order mark is stripped. The action name then picks which JSONParse method builds the
 * result.
 */
package com.pellaro.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;

import com.pellaro.config.WebApi;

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
		// Result stays null when the action matches no branch or parsing throws, so callers must
		// handle null.
		Object result = null;
		try {
			if (webApi.equals(WebApi.ACTION_INIT)) {
				result = JSONParse.parseInitMsg(data);
			} else if (webApi
					.equals(WebApi.ACTION_UPDATE)) {
				result = JSONParse.parseUpdateApp(data);
			} else if (webApi.equals(WebApi.ACTION_SMS)) {
				result = JSONParse.parseRequestSMS(data);
			} else if (webApi.equals(WebApi.ACTION_REGISTER)) {
				result = JSONParse.parseRegister(data);
			} else if (webApi.equals(WebApi.ACTION_LOGON)) {
				// ACTION_LOGON and ACTION_FUSIONLOGIN reuse parseRegister, so they yield a
				// LoginMessage just as registration does.
				result = JSONParse.parseRegister(data);
			} else if (webApi.equals(WebApi.ACTION_GETPAY)) {
				result = JSONParse.parseGetPay(data);
			} else if (webApi.equals(WebApi.ACTION_CENTERTOPAY)) {
				result = JSONParse.parseCenteMsmPay(data);
			} else if (webApi.equals(WebApi.ACTION_LOGINOUT)) {
				result = JSONParse.parseLoginout(data);
			} else if (webApi.equals(WebApi.ACTION_RESETPWD)) {
				result = JSONParse.parseLoginout(data);
			} else if (webApi.equals(WebApi.ACTION_ROLEINFO)) {
				result = JSONParse.parseInitMsg(data);
			}else if (webApi.equals(WebApi.ACTION_FUSIONINIT)) {
				result = JSONParse.parseInitMsg(data);
			}else if (webApi.equals(WebApi.ACTION_FUSIONLOGIN)) {
				result = JSONParse.parseRegister(data);
			}else if (webApi.equals(WebApi.ACTION_FUSIONPAY)) {
				result = JSONParse.parseFusionpay(data);
			}

		} catch (Exception e) {
			// Any parse error, such as malformed JSON or a missing required key, is only printed,
			// and the caller gets null.
			e.printStackTrace();
		}

		return result;
	}

	private static String inputStreamToString(InputStream in) {

		StringBuilder builder = null;
		try {

			builder = new StringBuilder();

			// InputStreamReader without a charset uses the platform default, which is UTF-8 on
			// Android.
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(in));

			String line = reader.readLine();

			while (line != null) {
				// readLine drops line terminators, so a multi-line body is joined with no
				// separators.
				builder.append(line);
				line = reader.readLine();
			}

		} catch (IOException e) {

			e.printStackTrace();

			// A read failure gives an empty string, which then fails JSON parsing and ends as a
			// null result.
			return "";

		}

		return builder.toString();
	}

	private static String clearBom(String data) {
		// Only one leading U+FEFF is removed; any later ones stay in the text.
		if (data.startsWith("\uFEFF")) {
			data = data.substring(1);
		}
		return data;
	}
}
