/*
 * Stand-in for Tencent YSDK (QQ / WeChat sign-in and billing), which no registry serves.
 * Only the members this SDK calls; see YSDKApi.
 */
package com.tencent.ysdk.module.user;

public class PersonInfo {
	public String nickName = "";
	public String openId = "";
	public String userId = "";
	public String gender = "";
	public String pictureSmall = "";
	public String pictureMiddle = "";
	public String pictureLarge = "";
	public String province = "";
	public String city = "";
	public String country = "";
}
