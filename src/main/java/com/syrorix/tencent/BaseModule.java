/*
 * Base for login modules: a display name plus an init hook.
 */
package com.syrorix.tencent;

import android.app.Activity;
import android.widget.LinearLayout;

public abstract class BaseModule
{
	public  String name;
	protected Activity mMainActivity;

	public abstract void init(LinearLayout layout, Activity activity);
}
