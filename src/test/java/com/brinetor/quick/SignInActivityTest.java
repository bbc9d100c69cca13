/*
 * Opens the sign-in screen with a login bundle and checks three things. The screen prefills its
 * fields from the bundle. Its button reports the typed name and password in a log line under the
 * Cocos2dxHelper tag and then finishes the screen. A missing password leaves its field empty.
 */
package com.brinetor.quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.talviria.guaji.wow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    private static SignInActivity open(Bundle bundle) {
        // The screen reads its saved login from the extra named bundle; setup runs it through
        // resume, so the fields are filled before the test looks.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("bundle", bundle);
        return Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
    }

    @Test
    public void prefillsFromTheBundleAndHandsTheTypedLoginToTheEngine() {
        Bundle bundle = new Bundle();
        bundle.putString("userName", "alice");
        bundle.putString("userPwd", "secret");
        SignInActivity activity = open(bundle);
        EditText name = activity.findViewById(R.id.etUserName);
        EditText pwd = activity.findViewById(R.id.etPass);
        assertEquals("alice", name.getText().toString());
        assertEquals("secret", pwd.getText().toString());

        name.setText("bob");
        pwd.setText("hunter2");
        activity.findViewById(R.id.btnSingIn).performClick();

        // The line is the call name, result 0, then the typed name and password, each followed by
        // a space, which gives the trailing space.
        assertEquals("nativeNotifyPlatformLoginResult 0 bob hunter2 ",
                ShadowLog.getLogsForTag("Cocos2dxHelper").get(0).msg);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMissingPasswordLeavesItsFieldEmpty() {
        Bundle bundle = new Bundle();
        bundle.putString("userName", "alice");
        SignInActivity activity = open(bundle);
        assertEquals("alice", ((EditText) activity.findViewById(R.id.etUserName)).getText().toString());
        assertEquals("", ((EditText) activity.findViewById(R.id.etPass)).getText().toString());
    }
}
