/*
 * Stand-in for Tencent YSDK (QQ / WeChat sign-in and billing), which no registry serves.
 * Only the members this SDK calls; see YSDKApi.
 */
package com.tencent.ysdk.framework.common;

public enum ePlatform {
	QQ(1, "com.tencent.mobileqq"), WX(2, "com.tencent.mm");

	public final int val;
	public final String packageName;

	ePlatform(int val, String packageName) {
		this.val = val;
		this.packageName = packageName;
	}
}
