/*
 * A login module whose name is the QQ label; its init hook does nothing.
 */
package com.syrorix.tencent.submodule;

import android.app.Activity;
import android.widget.LinearLayout;

import com.syrorix.tencent.BaseModule;

public class QQModule extends BaseModule {
	public QQModule() {
		name = "QQ登录";
	}

	@Override
	public void init(LinearLayout layout, Activity mainActivity) {

	}
}
