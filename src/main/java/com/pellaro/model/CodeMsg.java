/*
 * Adds a code string to the result and message fields of Msg.
 */
package com.pellaro.model;

/**
 * 短信验证码返回数据
 */
public class CodeMsg extends Msg {
	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
