package com.raldeto.maiysdk.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldeto.maiysdk.net.SPUtils;
import com.raldeto.maiysdk.util.ResourceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The README's start command: opens the SDK's first screen in the Robolectric host as a game does
 * after a login was saved (-Dlogin=NAME, -Dlogo=URL), and prints what it shows and where it goes.
 * Not a test: surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenAutoLoginScreen {

    @Test
    public void open() throws Exception {
        // Defaults: login "player01" and logo "", which loads no logo.
        RuntimeEnvironment.getApplication().getSharedPreferences(SPUtils.SP_NAME, 0).edit()
                .putString("sp_key_ssgo_login_username", System.getProperty("login", "player01"))
                .putString("sp_key_general", "{\"logo\":\"" + System.getProperty("logo", "") + "\"}").commit();
        MLAutoLoginActivity screen = Robolectric.buildActivity(MLAutoLoginActivity.class).setup().get();
        // The real sleep gives the logo thread time to fetch; idle then runs its posted
        // setImageBitmap. A slow URL may still print "no image".
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        for (String name : new String[] {"tv_uesr_name", "tv_versionName", "bt_switch_account"}) {
            System.out.println(name + ": " + ((TextView) screen.findViewById(ResourceUtil.getId(screen, name))).getText());
        }
        for (String name : new String[] {"iv_logo", "iv_aoto_ic"}) {
            Drawable image = ((ImageView) screen.findViewById(ResourceUtil.getId(screen, name))).getDrawable();
            System.out.println(name + ": " + (image == null ? "no image" : image.getIntrinsicWidth() + "x" + image.getIntrinsicHeight() + " image"));
        }
        // Past the 3 s auto-login, so the next started activity is the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3300));
        Intent next = shadowOf(screen).getNextStartedActivity();
        System.out.println("after 3 s: opened " + next.getComponent().getShortClassName() + ", finishing " + screen.isFinishing());
    }
}
