// Stand-in for the BTGame channel SDK's callback for a user who asks to sign in again.
package com.zqhy.sdk.callback;

public interface ReLoginCallBack {
    void onReLogin();
}
