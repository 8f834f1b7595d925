/*
 * A login module whose name is the WeChat label; its init hook does nothing.
 */
package com.syrorix.tencent.submodule;

import android.app.Activity;
import android.widget.LinearLayout;

import com.syrorix.tencent.BaseModule;

public class WXModule extends BaseModule
{
	public WXModule()
	{
		name = "微信登录";
	}

	@Override
	public void init(LinearLayout layout, Activity activity)
	{
	}
}
