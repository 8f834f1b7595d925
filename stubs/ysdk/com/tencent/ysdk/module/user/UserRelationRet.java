/*
 * Stand-in for Tencent YSDK (QQ / WeChat sign-in and billing), which no registry serves.
 * Only the members this SDK calls; see YSDKApi.
 */
package com.tencent.ysdk.module.user;

import com.tencent.ysdk.framework.common.BaseRet;

import java.util.Vector;

public class UserRelationRet extends BaseRet {
	public Vector<PersonInfo> persons = new Vector<PersonInfo>();
}
