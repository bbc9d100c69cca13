// Stand-in for the QuickSDK framework's notifier through which the game learns the result.
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
