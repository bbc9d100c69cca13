// Stand-in for the BTGame channel's sign-in and billing SDK. The person at its login dialog is the
// account set with setAccount; billing answers unpaid unless a test's own call sets another answer.
package com.zqhy.sdk.platform.btgame;

import android.app.Activity;
import android.text.TextUtils;

import com.zqhy.sdk.callback.ExitCallBack;
import com.zqhy.sdk.callback.InitCallBack;
import com.zqhy.sdk.callback.LoginCallBack;
import com.zqhy.sdk.callback.PayCallBack;
import com.zqhy.sdk.callback.ReLoginCallBack;
import com.zqhy.sdk.model.PayParams;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class BTGameSDKApi {

    public enum PayAnswer { UNPAID, PAID, CANCELLED }

    private static final BTGameSDKApi instance = new BTGameSDKApi();

    private String account;
    private ReLoginCallBack reLoginCallBack;
    private PayParams lastPayParams;
    private PayAnswer payAnswer = PayAnswer.UNPAID;

    public static BTGameSDKApi getInstance() {
        return instance;
    }

    public void init(Activity activity, int pid, String appkey, InitCallBack callBack) {
        if (pid <= 0) {
            callBack.onInitFailure("invalid pid " + pid);
        } else if (TextUtils.isEmpty(appkey)) {
            callBack.onInitFailure("missing appkey");
        } else {
            callBack.onInitSuccess();
        }
    }

    /** The account that the person at the login dialog signs in with; null signs in nobody. */
    public void setAccount(String userName) {
        account = userName;
    }

    public void login(Activity activity, LoginCallBack callBack) {
        if (account == null) {
            callBack.onLoginFailure("no account signed in");
            return;
        }
        String uid = Integer.toHexString(account.hashCode());
        String token = UUID.nameUUIDFromBytes((uid + account).getBytes(StandardCharsets.UTF_8)).toString();
        callBack.onLoginSuccess(uid, account, token);
    }

    public void registerReLoginCallBack(ReLoginCallBack callBack) {
        reLoginCallBack = callBack;
    }

    /** The person taps switch account on the float. */
    public void reLogin() {
        if (reLoginCallBack != null) {
            reLoginCallBack.onReLogin();
        }
    }

    public void setPayAnswer(PayAnswer answer) {
        payAnswer = answer;
    }

    public PayParams getLastPayParams() {
        return lastPayParams;
    }

    public void pay(Activity activity, PayParams params, PayCallBack callBack) {
        lastPayParams = params;
        switch (payAnswer) {
            case PAID:
                callBack.onPaySuccess("paid " + params.getAmount());
                break;
            case CANCELLED:
                callBack.onPayCancel();
                break;
            default:
                callBack.onPayFailure("unpaid");
        }
    }

    public void exit(Activity activity, ExitCallBack callBack, Object extra) {
        callBack.onExit();
    }
}
