// Stand-in for the QuickSDK framework's error reporting: logs the error instead of sending it.
package com.quicksdk.ex;

import android.util.Log;

public class ExCollector {
    public static void reportError(Throwable t, ExNode node) {
        Log.e("ExCollector", node + ": " + t);
    }
}
