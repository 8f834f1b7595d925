/*
 * Base reply holder; getResult and isResult return the same boolean, which stays false until
 * setResult runs.
 */
package com.pellaro.model;

/**
 * 接口返回的基本结果：result 与 msg
 */
public class Msg {
	private boolean result;
	private String msg;

	public boolean getResult() {
		return result;
	}

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
