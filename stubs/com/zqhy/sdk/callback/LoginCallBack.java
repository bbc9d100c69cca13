// Stand-in for the BTGame channel SDK's login callback.
package com.zqhy.sdk.callback;

public interface LoginCallBack {
    void onLoginSuccess(String uid, String userName, String token);

    void onLoginFailure(String message);

    void onLoginCancel();
}
