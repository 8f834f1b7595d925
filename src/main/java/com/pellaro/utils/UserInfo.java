/*
 * Writes the userInfo text as UTF-8 to qytx/userinfo.txt under the external storage root, creating
 * the qytx folder first. FileOutputStream truncates any earlier content, and an IOException is
 * printed, not thrown.
 */
package com.pellaro.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 把账号列表写到外部存储，卸载重装后仍可找回
 */
public class UserInfo {
	public static final String FILE = "qytx/userinfo.txt";

	/**
	 * userInfo 为 "账号:密码:uid#" 连接成的列表，覆盖写入 FILE
	 */
	public void saveUserInfo(String user, String pwd, String uid, String userInfo) {
		File file = new File(Environment.getExternalStorageDirectory(), FILE);
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			out.write(userInfo.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
