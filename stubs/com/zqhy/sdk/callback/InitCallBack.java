// Stand-in for the BTGame channel SDK's init callback.
package com.zqhy.sdk.callback;

public interface InitCallBack {
    void onInitSuccess();

    void onInitFailure(String message);
}
