/*
 * Stand-in for Tencent YSDK (QQ / WeChat sign-in and billing), which no registry serves.
 * Only the members this SDK calls; see YSDKApi.
 */
package com.tencent.ysdk.module.pay;

public interface PayListener {
	void OnPayNotify(PayRet ret);
}
