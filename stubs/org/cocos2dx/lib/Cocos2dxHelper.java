// Stand-in for the Cocos2d-x engine's Java bridge: logs what the engine would be handed.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxHelper {
    public static void nativeNotifyPlatformLoginResult(int code, String userName, String password, String extra) {
        Log.i("Cocos2dxHelper", "nativeNotifyPlatformLoginResult " + code + " " + userName + " " + password + " " + extra);
    }
}
