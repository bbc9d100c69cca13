/*
 * Holds one role in a static field shared by all callers; each setGameRoleInfo call replaces it.
 */
package com.quicksdk.apiadapter.btgame;

import com.quicksdk.entity.GameRoleInfo;

/**
 * Keeps the role the game last reported; PayAdapter sends its server ID to the channel.
 */
public class CheckGameRoleInfo {

	private static GameRoleInfo gameRoleInfo;

	public static void setGameRoleInfo(GameRoleInfo roleInfo) {
		gameRoleInfo = roleInfo;
	}

	public static String getServerID() {
		// Throws NullPointerException until a role has been set.
		return gameRoleInfo.getServerID();
	}
}
