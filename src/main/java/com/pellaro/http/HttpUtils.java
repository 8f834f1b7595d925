/*
 * Gets the body stream of an HttpResponse, turning an IOException into an unchecked
 * IllegalStateException so callers need no throws clause.
 */
package com.pellaro.http;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;

public class HttpUtils {

	/**
	 * 返回应答内容的输入流
	 */
	public static InputStream getInputStreamResponse(HttpResponse response) {
		try {
			return response.getEntity().getContent();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
