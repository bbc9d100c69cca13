/*
 * Game screen that hands itself to VoiceChat.getInstance().init when it is created.
 */
package com.brinetor.gjwow;

import android.app.Activity;
import android.os.Bundle;

public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VoiceChat.getInstance().init(this);
    }
}
