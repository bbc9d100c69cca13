/*
 * Runs the whole channel flow once in a Robolectric test and prints each step and result. It first
 * registers reporting notifiers. It then calls the ActivityAdapter, SdkAdapter, UserAdapter and
 * PayAdapter singletons in lifecycle order on one GameActivity, and ends by driving the sign-in
 * screen. There are no assertions: the printed lines and the Android log are the output. The order
 * matters because the adapters share state, so login has to come before the resume that shows the
 * float and before pay, which reads the signed-in user.
 */
package host;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.brinetor.gjwow.GameActivity;
import com.brinetor.quick.SignInActivity;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.btgame.ActivityAdapter;
import com.quicksdk.apiadapter.btgame.PayAdapter;
import com.quicksdk.apiadapter.btgame.ReportingNotifier;
import com.quicksdk.apiadapter.btgame.SdkAdapter;
import com.quicksdk.apiadapter.btgame.UserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.talviria.guaji.wow.R;
import com.zqhy.sdk.model.PayParams;
import com.zqhy.sdk.platform.btgame.BTGameSDKApi;
import com.zqhy.sdk.ui.FloatViewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the part of the QuickSDK framework and the game that calls it: drives the channel adapter
 * on the app's own GameActivity, in the order a game does, and prints every result.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    private static void print(String line) {
        System.out.println(">> " + line);
    }

    @Test
    public void run() {
        // Sends android.util.Log output to standard out, so the adapters' logs and the sign-in
        // screen's Cocos2dxHelper line appear among the printed steps.
        ShadowLog.stream = System.out;
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // This is the instance whose showing state the adapter's resume and pause calls change, so
        // printing it shows their effect.
        FloatViewManager floatView = FloatViewManager.getInstance(game.getApplicationContext());

        print("1. the game hands QuickSDK its notifiers");
        // Registered before any adapter call, so every result the adapters report is printed
        // through print.
        ReportingNotifier.handTo(QuickSDK.getInstance(), Example::print);

        print("2. application init and lifecycle");
        ActivityAdapter activityAdapter = ActivityAdapter.getInstance();
        activityAdapter.onApplicationInit(game.getApplication());
        print("log tag " + ActivityAdapter.logTag + ", getResId(activity_sign_in_screen, layout) = 0x"
                + Integer.toHexString(ActivityAdapter.getResId("activity_sign_in_screen", "layout")));
        activityAdapter.onCreate(game);
        activityAdapter.onStart(game);
        activityAdapter.onResume(game);
        // Prints false, because onResume shows the float only while a user is logged in and none
        // is yet.
        print("float showing: " + floatView.isShowing());

        print("3. SDK init");
        SdkAdapter.getInstance().init(game);

        print("4. login and role");
        // Sets the account the channel API treats as signed in; login then reports it as the user
        // name.
        BTGameSDKApi.getInstance().setAccount("player1");
        UserAdapter.getInstance().login(game);
        GameRoleInfo role = new GameRoleInfo();
        role.setServerID("s7");
        UserAdapter.getInstance().setGameRoleInfo(game, role, true);
        activityAdapter.onResume(game);
        // Prints true now, since a user is logged in.
        print("float showing: " + floatView.isShowing());

        print("5. pay");
        OrderInfo order = new OrderInfo();
        order.setCpOrderID("cp-1001");
        order.setGoodsName("Gold");
        order.setCount(10);
        order.setAmount(6);
        order.setExtrasParams("extras");
        // A non-empty SDK order ID is what the channel gets as extendsinfo; with an empty one it
        // gets the cpOrderID instead.
        PayAdapter.getInstance().pay(game, "sdk-2001", "", order, role);
        PayParams sent = BTGameSDKApi.getInstance().getLastPayParams();
        print("the channel was sent: server " + sent.getServerid() + ", amount " + sent.getAmount() + ", token "
                + sent.getToken() + ", user " + sent.getUsername() + ", order " + sent.getExtendsinfo());
        // With count 10 and goods Gold the description is 10Gold, while a count of 1 gives just
        // Gold.
        print("goods " + PayAdapter.getInstance().getGoodsDes() + ", callback " + PayAdapter.getInstance().getCallbackURL());

        print("6. pause, logout, exit");
        activityAdapter.onPause(game);
        print("float showing: " + floatView.isShowing());
        UserAdapter.getInstance().logout(game);
        SdkAdapter.getInstance().exit(game);

        print("7. the engine opens the sign-in screen with a saved name and password");
        Bundle saved = new Bundle();
        saved.putString("userName", "player1");
        saved.putString("userPwd", "saved-pwd");
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, new Intent().putExtra("bundle", saved)).setup().get();
        print("prefilled: " + ((EditText) signIn.findViewById(R.id.etUserName)).getText());
        ((EditText) signIn.findViewById(R.id.etUserName)).setText("player2");
        ((EditText) signIn.findViewById(R.id.etPass)).setText("typed-pwd");
        // Reads the typed name and password rather than the saved ones, logs them under
        // Cocos2dxHelper and finishes the screen.
        signIn.findViewById(R.id.btnSingIn).performClick();
        print("sign-in screen finishing: " + signIn.isFinishing());
    }
}
