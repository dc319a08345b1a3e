/*
 * The game's Java side: holds the role data that the game last set, and passes the platform's
 * login, logout and exit results on to the Unity game.
 */
package com.galrodex.platform;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class PlatformInterface {
	/**
	 * UnitySendMessage addresses a scene GameObject by name, so every message below reaches only
	 * an object with exactly this name.
	 */
	private static final String GAME_OBJECT = "PlatformInterface";
	/**
	 * These are static, so one role is shared by the whole process. Each value stays null until
	 * setRoleInfo is first called, and each call replaces all six.
	 */
	private static String roleID, roleName, level, areaID, areaName, roleCreateTime;

	public static void setRoleInfo(String roleId, String roleName, String level, String areaId,
								   String areaName, String roleCreateTime) {
		roleID = roleId;
		PlatformInterface.roleName = roleName;
		PlatformInterface.level = level;
		areaID = areaId;
		PlatformInterface.areaName = areaName;
		PlatformInterface.roleCreateTime = roleCreateTime;
	}

	public static String getRoleID() { return roleID; }
	public static String getRoleName() { return roleName; }
	public static String getLevel() { return level; }
	public static String getAreaID() { return areaID; }
	public static String getAreaName() { return areaName; }
	public static String getRoleCreateTime() { return roleCreateTime; }

	public static void onLoginSuccess(JSONObject data) {
		// The whole JSON object is sent as the message text, and the tests parse it back out of
		// the log line.
		UnityPlayer.UnitySendMessage(GAME_OBJECT, "onLoginSuccess", data.toString());
	}

	public static void PlatformToGameLogout() {
		UnityPlayer.UnitySendMessage(GAME_OBJECT, "PlatformToGameLogout", "");
	}

	public static void OnPlatformExit(boolean noExitView) {
		// UnitySendMessage carries only a string, so the flag arrives as "true" or "false".
		UnityPlayer.UnitySendMessage(GAME_OBJECT, "OnPlatformExit", String.valueOf(noExitView));
	}
}
