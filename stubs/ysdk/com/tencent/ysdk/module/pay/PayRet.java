/*
 * Stand-in for Tencent YSDK (QQ / WeChat sign-in and billing), which no registry serves.
 * Only the members this SDK calls; see YSDKApi.
 */
package com.tencent.ysdk.module.pay;

import com.tencent.ysdk.framework.common.BaseRet;

public class PayRet extends BaseRet {
	public int payState;
}
