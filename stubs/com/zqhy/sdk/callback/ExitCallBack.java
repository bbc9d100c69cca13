// Stand-in for the BTGame channel SDK's exit dialog callback.
package com.zqhy.sdk.callback;

public interface ExitCallBack {
    void onExit();

    void onCancel();

    void onContinueGame();
}
