/*
 * Static, app-wide state for the logged-in user and the screen, read and written directly by other
 * classes.
 */
package com.quavora.util;

import com.quavora.ui.Actor;

public class UserData {
	
	public static int system_version = 1;
	public static Actor actor;
	/**
	 * Default size used until something else sets these fields.
	 */
	public static int screenWidth = 800;
	public static int screenHeight = 480;

	public static float x_Coefficient;
	public static float y_Coefficient;
	/*
	 * 当前登录的用户信息
	 */
	public static String teamTips = "0";
	/**
	 * `MessageSend` reconnects and `UploadService` sends only while this is true.
	 */
	public static boolean isEditable = true;
	public static boolean isTeam = false;
	/**
	 * "-1" is the starting value until a login sets a real one.
	 */
	public static String userId = "-1";
	public static String userName = "-1";
	public static String serverNumber = "-1";
	public static long timer = -1;
	public static long countdowntime = -1;
	public static long periodtimerStart = -1;
	public static long periodtimerEnd = -1;
	public static boolean isNewMessage = false;
	public static int historyRandom = -1;
	public static boolean isConvertDipToPx = false;
}
