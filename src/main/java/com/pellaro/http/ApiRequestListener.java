/*
 * Result of one request: onSuccess gets the parsed reply, onError a status code (in QYTXApiTask
 * the HTTP status, or -1 after an exception).
 */
package com.pellaro.http;

/**
 * 接口请求结果回调
 */
public interface ApiRequestListener {
	void onSuccess(Object obj);

	void onError(int statusCode);
}
