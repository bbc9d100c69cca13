/*
 * Shows a sign-in form filled in from the launching intent, then hands the typed credentials to
 * native code. onCreate reads the user name and password from the intent's "bundle" extra into the
 * two fields. A tap on the sign-in button sends the current text through Cocos2dxHelper with 0 and
 * an empty final string, then closes the activity.
 */
package com.brinetor.quick;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.talviria.guaji.wow.R;

import org.cocos2dx.lib.Cocos2dxHelper;

public class SignInActivity extends Activity  implements View.OnClickListener{
    EditText etUserName;
    EditText etPwd;
    Button btnSignIn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_screen);

        etUserName = (EditText)findViewById(R.id.etUserName);
        etPwd = (EditText)findViewById(R.id.etPass);
        btnSignIn = (Button)findViewById(R.id.btnSingIn);

        // The launching intent must carry a Bundle under the key "bundle"; only the two strings
        // read from it are null-checked.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        String strUserName = bundle.getString("userName");
        String strUserPwd  = bundle.getString("userPwd");

        // A missing value leaves its field empty instead of failing.
        if(etUserName != null && strUserName != null){
            etUserName.setText(strUserName.toCharArray(), 0, strUserName.length());
        }
        if(etPwd != null && strUserPwd != null){
            etPwd.setText(strUserPwd.toCharArray(), 0, strUserPwd.length());
        }

        btnSignIn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnSingIn:
                {
                    String strUserName = etUserName.getText().toString();
                    String strPwd = etPwd.getText().toString();
                    Cocos2dxHelper.nativeNotifyPlatformLoginResult(0, strUserName, strPwd, "");
                    // Closes the form after reporting, so the caller regains focus.
                    finish();
                }
            default:
                break;
        }
    }
}
