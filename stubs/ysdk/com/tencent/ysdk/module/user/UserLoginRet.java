/*
 * Stand-in for Tencent YSDK (QQ / WeChat sign-in and billing), which no registry serves.
 * Only the members this SDK calls; see YSDKApi.
 */
package com.tencent.ysdk.module.user;

import com.tencent.ysdk.framework.common.BaseRet;

public class UserLoginRet extends BaseRet {
	public String open_id = "";
	public String pf = "";
	public String pf_key = "";
	public String accessToken = "";
	public String refreshToken = "";
	public String payToken = "";

	public String getAccessToken() {
		return accessToken;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public String getPayToken() {
		return payToken;
	}
}
