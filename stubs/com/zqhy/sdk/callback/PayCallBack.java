// Stand-in for the BTGame channel SDK's pay callback.
package com.zqhy.sdk.callback;

public interface PayCallBack {
    void onPaySuccess(String message);

    void onPayFailure(String message);

    void onPayCancel();
}
