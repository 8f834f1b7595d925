/*
 * Toggles the visibility of one static floatView. floatView is public and must be set before these
 * calls have any effect; GONE also takes it out of layout.
 */
package com.pellaro.push;

import android.view.View;

/**
 * 悬浮窗的显示与隐藏；没有悬浮窗时不做任何事
 */
public class PushService {
	public static View floatView;

	public static void showFloat() {
		if (floatView != null) {
			floatView.setVisibility(View.VISIBLE);
		}
	}

	public static void hideFloat() {
		if (floatView != null) {
			floatView.setVisibility(View.GONE);
		}
	}
}
