// Stand-in for the QuickSDK framework's interface through which it hands orders to the channel.
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public interface IPayAdapter {
    void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo);

    String getPayParams();

    void pay(Activity activity, String sdkOrderId, String extraInfo, OrderInfo orderInfo, GameRoleInfo gameRoleInfo);
}
