/*
 * Shows the QuickSDK splash on a white background; when the splash stops, it starts GameActivity
 * and finishes so Back does not return to the splash.
 */
package com.brinetor.quick;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {

    @Override
    public void onSplashStop() {
        Intent intent = new Intent(this, com.brinetor.gjwow.GameActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }
}
