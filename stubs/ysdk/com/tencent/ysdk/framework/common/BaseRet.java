/*
 * Stand-in for Tencent YSDK (QQ / WeChat sign-in and billing), which no registry serves.
 * Only the members this SDK calls; see YSDKApi.
 */
package com.tencent.ysdk.framework.common;

public class BaseRet {
	public int ret;
	public int flag;
	public String msg = "";
	public int platform;
}
