/*
 * run builds the signed form and opens one HttpURLConnection with 15-second connect and read
 * timeouts. Unless the request is a GET, it writes the form as a POST body. The listener hears
 * onSuccess only for HTTP 200, otherwise onError with the status, or -1 after any exception.
 * cancel sets a flag that stops run from calling the listener and closes the connection, which can
 * end a blocked read early.
 */
package com.pellaro.http;

import com.pellaro.config.WebApi;

import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicNameValuePair;

/**
 * 在线程中请求接口：参数按名称排序后的值加 appKey 做 MD5 签名(sign)，
 * 按 WebApi.HttpTypeMap 的方式发送，应答交给 ApiResponseFactory 解析
 */
public class QYTXApiTask extends ApiAsyncTask {
	private final String mUrl;
	private final ApiRequestListener mListener;
	private final HashMap<String, Object> mParams;
	private final String mAppKey;
	/**
	 * Volatile because cancel may read it on another thread while run sets it.
	 */
	private volatile HttpURLConnection mConnection;
	private volatile boolean mCancelled;

	public QYTXApiTask(String url, ApiRequestListener listener,
			HashMap<String, Object> params, String appKey) {
		mUrl = url;
		mListener = listener;
		mParams = params;
		mAppKey = appKey;
	}

	@Override
	public void run() {
		int status;
		Object result = null;
		try {
			List<NameValuePair> fields = new ArrayList<NameValuePair>();
			StringBuilder values = new StringBuilder();
			// A TreeMap copy orders keys by String order, so the signed text does not depend on
			// HashMap order. For example, {b=2, a=1} with key K signs "12K". A null value is
			// appended as "null".
			for (Map.Entry<String, Object> e : new TreeMap<String, Object>(mParams).entrySet()) {
				values.append(e.getValue());
				fields.add(new BasicNameValuePair(e.getKey(), String.valueOf(e.getValue())));
			}
			// sign is added after the loop, so it is not part of the text it signs.
			fields.add(new BasicNameValuePair("sign", md5(values + mAppKey)));
			String form = URLEncodedUtils.format(fields, StandardCharsets.UTF_8);
			// A URL missing from HttpTypeMap, or mapped to anything but "get", is sent as POST.
			boolean get = "get".equals(WebApi.HttpTypeMap.get(mUrl));
			mConnection = (HttpURLConnection) new URL(get ? mUrl + "?" + form : mUrl).openConnection();
			mConnection.setConnectTimeout(15000);
			mConnection.setReadTimeout(15000);
			if (!get) {
				mConnection.setDoOutput(true);
				mConnection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded; charset=UTF-8");
				try (OutputStream out = mConnection.getOutputStream()) {
					out.write(form.getBytes(StandardCharsets.UTF_8));
				}
			}
			// Any failure while connecting, writing or reading the status lands in the catch,
			// which sets status to -1.
			status = mConnection.getResponseCode();
			if (status == HttpURLConnection.HTTP_OK) {
				BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1,
						status, mConnection.getResponseMessage());
				// The connection stream is wrapped as an HttpClient response for
				// ApiResponseFactory.handleResponse. It is parsed before finally disconnects.
				response.setEntity(new InputStreamEntity(mConnection.getInputStream()));
				result = ApiResponseFactory.handleResponse(mUrl, response);
			}
		} catch (Exception e) {
			status = -1;
		} finally {
			if (mConnection != null) {
				mConnection.disconnect();
			}
		}
		// After cancel, neither callback runs, even if the request already finished.
		if (mCancelled) {
			return;
		}
		if (status == HttpURLConnection.HTTP_OK) {
			mListener.onSuccess(result);
		} else {
			mListener.onError(status);
		}
	}

	@Override
	public void cancel(boolean mayInterruptIfRunning) {
		mCancelled = true;
		if (mConnection != null) {
			mConnection.disconnect();
		}
		if (mayInterruptIfRunning) {
			interrupt();
		}
	}

	private static String md5(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
		// %032x pads with zeros, so a digest with leading zero bytes still gives 32 hex
		// characters; signum 1 keeps the number positive.
		return String.format("%032x", new BigInteger(1, digest));
	}
}
