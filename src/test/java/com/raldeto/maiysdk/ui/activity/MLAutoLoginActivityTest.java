/*
 * Drives MLAutoLoginActivity under Robolectric with a paused main looper: preferences go in
 * through saved(), time moves only through idle(), and each started screen is read once through
 * startedClass(). The tests cover what the screen shows, its three-second auto-login, switch
 * account, back, the landscape panel, configuration changes and the fragment stack. The panel side
 * is a static field of BaseConstants, so tests that depend on it set it before building the
 * screen.
 */
package com.raldeto.maiysdk.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldeto.maiysdk.Manager.MaiySDKManager;
import com.raldeto.maiysdk.net.SPUtils;
import com.raldeto.maiysdk.ui.BaseConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class MLAutoLoginActivityTest {

    /**
     * commit writes synchronously, so a screen built right after reads the values; mode 0 is
     * MODE_PRIVATE, the mode SPUtils reads with.
     */
    private static SharedPreferences.Editor saved() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(SPUtils.SP_NAME, 0).edit();
    }

    private static int res(String name, String type) {
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, type, RuntimeEnvironment.getApplication().getPackageName());
    }

    private static <T extends View> T view(MLAutoLoginActivity activity, String name) {
        return activity.findViewById(res(name, "id"));
    }

    /**
     * Advances the looper's clock by millis and runs every task due by then, so postDelayed work
     * fires without real waiting.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so a second call gives null unless
     * another screen was started since.
     */
    private static String startedClass(MLAutoLoginActivity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void opensWithSavedLoginVersionLogoAndGif() throws Exception {
        // A 4×4 opaque red PNG in a temp file; its file: URI is saved as the logo, so the image
        // loader reads it without a network.
        File png = File.createTempFile("logo", ".png");
        png.deleteOnExit();
        BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 4; x++) {
            for (int y = 0; y < 4; y++) {
                image.setRGB(x, y, 0xFFFF0000);
            }
        }
        ImageIO.write(image, "png", png);
        saved().putString("sp_key_ssgo_login_username", "player01")
                .putString("sp_key_general", "{\"logo\":\"" + png.toURI() + "\"}").commit();

        MLAutoLoginActivity activity = Robolectric.buildActivity(MLAutoLoginActivity.class).setup().get();

        assertEquals("player01", ((TextView) view(activity, "tv_uesr_name")).getText().toString());
        assertEquals("版本号 1.0.0", ((TextView) view(activity, "tv_versionName")).getText().toString());
        ImageView gif = view(activity, "iv_aoto_ic");
        assertEquals(64, gif.getDrawable().getIntrinsicWidth());
        ImageView logo = view(activity, "iv_logo");
        // The logo arrives from a worker thread; this waits up to 250 × 20 ms = 5 s, idling the
        // looper each round so the posted setImageBitmap can run.
        for (int i = 0; i < 250 && logo.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0xFFFF0000, ((BitmapDrawable) logo.getDrawable()).getBitmap().getPixel(2, 2));
    }

    @Test
    public void opensWithNothingOrUnreadableSettingsSaved() {
        // With nothing saved the name is empty and the logo view stays without a drawable.
        MLAutoLoginActivity activity = Robolectric.buildActivity(MLAutoLoginActivity.class).setup().get();
        assertEquals("", ((TextView) view(activity, "tv_uesr_name")).getText().toString());
        assertNull(((ImageView) view(activity, "iv_logo")).getDrawable());

        // Malformed JSON makes the saved settings unreadable; the logo view still stays empty.
        saved().putString("sp_key_general", "{logo").commit();
        activity = Robolectric.buildActivity(MLAutoLoginActivity.class).setup().get();
        assertNull(((ImageView) view(activity, "iv_logo")).getDrawable());
    }

    @Test
    public void opensMainScreenAfterThreeSecondsThenFinishes() {
        MLAutoLoginActivity activity = Robolectric.buildActivity(MLAutoLoginActivity.class).setup().get();
        assertTrue(MaiySDKManager.getInstance(activity).isOpen);

        // The auto-login fires at 3000 ms: nothing at 2900, the main screen at 3000 with isOpen
        // cleared, and the screen finishes only 300 ms later.
        idle(2900);
        assertNull(startedClass(activity));
        idle(100);
        assertEquals(MLMainActivity.class.getName(), startedClass(activity));
        assertFalse(MaiySDKManager.getInstance(activity).isOpen);
        assertFalse(activity.isFinishing());
        idle(300);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void switchAccountOpensLoginOnceAndCloses() {
        MLAutoLoginActivity activity = Robolectric.buildActivity(MLAutoLoginActivity.class).setup().get();
        View button = view(activity, "bt_switch_account");

        // The first tap opens the login screen and clears isOpen; the second starts nothing more.
        button.performClick();
        assertEquals(MLLoginActivity.class.getName(), startedClass(activity));
        assertFalse(MaiySDKManager.getInstance(activity).isOpen);
        button.performClick();
        assertNull(startedClass(activity));
        idle(300);
        assertTrue(activity.isFinishing());
        // Had the auto-login timer survived, it would start the main screen within these 3000 ms.
        idle(3000);
        assertNull("the pending auto-login is cancelled", startedClass(activity));
    }

    /**
     * Checks the rules DealViewUtil sets: panel on one parent edge, arrow on its inner side, and
     * the arrow image named by arrow, found through the resource id its drawable was created from.
     */
    private static void assertDocked(MLAutoLoginActivity activity, boolean right, String arrow) {
        View ll = view(activity, "ll");
        ImageView imgSwitch = view(activity, "img_switch");
        int[] panelRules = ((RelativeLayout.LayoutParams) ll.getLayoutParams()).getRules();
        int[] arrowRules = ((RelativeLayout.LayoutParams) imgSwitch.getLayoutParams()).getRules();
        assertEquals(right ? RelativeLayout.TRUE : 0, panelRules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(right ? 0 : RelativeLayout.TRUE, panelRules[RelativeLayout.ALIGN_PARENT_LEFT]);
        assertEquals(right ? ll.getId() : 0, arrowRules[RelativeLayout.LEFT_OF]);
        assertEquals(right ? 0 : ll.getId(), arrowRules[RelativeLayout.RIGHT_OF]);
        assertEquals(res(arrow, "mipmap"), shadowOf(imgSwitch.getDrawable()).getCreatedFromResId());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeArrowSlidesPanelToTheOtherSideAndBack() throws Exception {
        // The landscape layout carries img_switch; the panel starts docked left with the arrow
        // pointing right.
        BaseConstants.setPosition(false);
        MLAutoLoginActivity activity = Robolectric.buildActivity(MLAutoLoginActivity.class).setup().get();
        View imgSwitch = view(activity, "img_switch");
        assertDocked(activity, false, "ml_ic_switch_right");

        // A tap flips the side at once and starts the slide; after animDuration plus 100 ms of
        // looper time the animation is gone and the panel docks right.
        imgSwitch.performClick();
        assertTrue(BaseConstants.getPosition());
        assertNotNull(view(activity, "ll").getAnimation());
        idle(BaseConstants.animDuration + 100);
        assertNull(view(activity, "ll").getAnimation());
        assertDocked(activity, true, "ml_ic_switch_left");

        // Looper time did not lift the tap block, so this tap is ignored; only the real sleep
        // below lets the next one through.
        imgSwitch.performClick();
        assertTrue("a tap within animDuration is ignored", BaseConstants.getPosition());
        Thread.sleep(BaseConstants.animDuration + 50);
        imgSwitch.performClick();
        idle(BaseConstants.animDuration + 100);
        assertDocked(activity, false, "ml_ic_switch_right");
    }

    @Test
    @Config(qualifiers = "land")
    public void resumeReappliesSavedSideWithTheAgentsBlueArrows() {
        // With agent flag 2 saved the arrows use the _blue images.
        saved().putString("sp_key_agent_flag", "2").commit();
        BaseConstants.setPosition(false);
        ActivityController<MLAutoLoginActivity> controller =
                Robolectric.buildActivity(MLAutoLoginActivity.class).setup();
        assertDocked(controller.get(), false, "ml_ic_switch_right_blue");

        // Changing the side while paused moves the panel on resume, so resume re-reads
        // BaseConstants rather than keeping the old rules.
        controller.pause();
        BaseConstants.setPosition(true);
        controller.resume();
        assertDocked(controller.get(), true, "ml_ic_switch_left_blue");
    }

    @Test
    public void configurationChangeIsLoggedAndTurnRebuildsInLandscape() {
        ActivityController<MLAutoLoginActivity> controller =
                Robolectric.buildActivity(MLAutoLoginActivity.class).setup();
        MLAutoLoginActivity portrait = controller.get();

        // A keyboard-hidden change is handled by the screen itself: the same instance stays and
        // logs under the tag shown.
        RuntimeEnvironment.setQualifiers("+keyshidden");
        controller.configurationChange();
        assertSame(portrait, controller.get());
        assertEquals("1", ShadowLog.getLogsForTag("LANDSCAPE = ").get(0).msg);

        // Turning to landscape rebuilds the screen; the new one has the arrow and a switch account
        // that opens login, and after 3300 ms no auto-login start follows.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertNotSame(portrait, controller.get());
        assertNotNull(view(controller.get(), "img_switch"));
        view(controller.get(), "bt_switch_account").performClick();
        assertEquals(MLLoginActivity.class.getName(), startedClass(controller.get()));
        idle(3300);
        assertNull("the rebuilt screen's old auto-login is cancelled", startedClass(controller.get()));
    }

    @Test
    public void backKeyIsNotHandledAndBackClosesAfterDelay() {
        MLAutoLoginActivity activity = Robolectric.buildActivity(MLAutoLoginActivity.class).setup().get();

        // The back key is left unhandled in onKeyDown; onBackPressed finishes after 300 ms and
        // cancels the pending auto-login.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        idle(300);
        assertTrue(activity.isFinishing());
        idle(3000);
        assertNull("back cancels the pending auto-login", startedClass(activity));
    }

    public static class TextFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new TextView(inflater.getContext());
        }
    }

    @Test
    public void fragmentsStackInTheContainer() {
        MLAutoLoginActivity activity = Robolectric.buildActivity(MLAutoLoginActivity.class).setup().get();
        Fragment first = new TextFragment();
        Fragment second = new TextFragment();
        // The first fragment is added to fl directly and recorded in mListFragment by hand; commit
        // is asynchronous, so idle(0) runs the transaction.
        activity.getSupportFragmentManager().beginTransaction().add(res("fl", "id"), first).commit();
        activity.mListFragment.add(first);
        idle(0);

        // addFragment hides the current top and shows the new one in fl; removeLastFragment drops
        // it and shows the previous again, leaving one entry.
        activity.addFragment(second);
        idle(0);
        assertTrue(first.isHidden());
        assertFalse(second.isHidden());
        assertEquals(view(activity, "fl"), second.getView().getParent());

        activity.removeLastFragment();
        idle(0);
        assertFalse(first.isHidden());
        assertFalse(second.isAdded());
        assertEquals(1, activity.mListFragment.size());
    }
}
