/*
 * One callback for a logout; the game activity answers it by logging in again.
 */
package com.pellaro.common;

/**
 * 切换账号回调，由游戏实现
 */
public interface UserApiListenerInfo {
	void onLogout(Object obj);
}
