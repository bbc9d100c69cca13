// Stand-in for the QuickSDK framework's role entity: the game's player role.
package com.quicksdk.entity;

public class GameRoleInfo {
    private String serverID;

    public String getServerID() { return serverID; }
    public void setServerID(String serverID) { this.serverID = serverID; }
}
