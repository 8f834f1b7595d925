/*
 * Single result callback; in the game activity it receives a LoginMessageinfo after login.
 */
package com.pellaro.common;

/**
 * 登录、支付结果回调，由游戏实现
 */
public interface ApiListenerInfo {
	void onSuccess(Object obj);
}
