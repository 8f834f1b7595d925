/*
 * Shares one static helper for swapping fragments, also reached through QytxBaseFragment.
 */
package com.pellaro.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

public class QytxBaseActivity extends Activity {

	/**
	 * 把 fragment 放进容器 id；替换已有的 fragment 时可按返回键回到它
	 */
	public static void addFragmentToActivity(FragmentManager fragmentManager,
			Fragment fragment, int frameId) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Only a replacement goes on the back stack. The first fragment in an empty container does
		// not, so back never pops to an empty container.
		if (fragmentManager.findFragmentById(frameId) != null) {
			transaction.addToBackStack(null);
		}
		transaction.replace(frameId, fragment).commit();
	}
}
