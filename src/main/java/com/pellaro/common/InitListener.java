/*
 * One callback for a successful SDK init; the game activity starts login from it.
 */
package com.pellaro.common;

/**
 * 初始化结果回调，由游戏实现
 */
public interface InitListener {
	void Success(String msg);
}
