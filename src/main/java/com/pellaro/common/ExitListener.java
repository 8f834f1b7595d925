/*
 * Two callbacks for the outcome of an exit request; the game activity finishes on ExitSuccess.
 */
package com.pellaro.common;

/**
 * 退出结果回调，由游戏实现
 */
public interface ExitListener {
	void ExitSuccess(String msg);

	void fail(String msg);
}
