/*
 * Opens the splash and checks its white full-screen view, then runs the main looper past its
 * delay. It checks that the splash started GameActivity and finished. Last, it opens that game
 * activity and reads VoiceChat's private static rootPath by reflection.
 */
package com.brinetor.quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;

import com.brinetor.gjwow.GameActivity;
import com.brinetor.gjwow.VoiceChat;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void theWhiteSplashOpensTheGameWhichRootsTheVoicePathsAtExternalStorage() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        // The splash's only content view, whose background colour comes from getBackgroundColor.
        ColorDrawable background = (ColorDrawable) content.getChildAt(0).getBackground();
        assertEquals(Color.WHITE, background.getColor());
        assertFalse(splash.isFinishing());

        // Five seconds covers the delay after which onSplashStop runs and starts the game.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        GameActivity game = Robolectric.buildActivity(GameActivity.class, next).setup().get();
        Field rootPath = VoiceChat.class.getDeclaredField("rootPath");
        rootPath.setAccessible(true);
        // get(null) works because rootPath is static; it is read after GameActivity's onCreate has
        // called VoiceChat.init.
        assertEquals(Environment.getExternalStorageDirectory() + "/Android/data/" + game.getPackageName() + "/files/",
                rootPath.get(null));
    }
}
