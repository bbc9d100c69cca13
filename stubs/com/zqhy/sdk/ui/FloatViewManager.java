// Stand-in for the BTGame channel SDK's floating account button: one per app, only a flag that
// tells whether it shows.
package com.zqhy.sdk.ui;

import android.content.Context;

public class FloatViewManager {

    private static FloatViewManager instance;

    private final Context context;
    private boolean showing;

    private FloatViewManager(Context context) {
        this.context = context;
    }

    public static synchronized FloatViewManager getInstance(Context context) {
        if (instance == null || instance.context != context) {
            instance = new FloatViewManager(context);
        }
        return instance;
    }

    public void showFloat() { showing = true; }

    public void hideFloat() { showing = false; }

    public boolean isShowing() { return showing; }
}
