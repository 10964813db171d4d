/*
 * Drives the auto-login screen. initView finds every view by resource name, shows the saved
 * username, the logo and an animated icon, and schedules the delayed move to the main screen. The
 * switch-account button, back and onDestroy cancel that move through the shared autoLoginHandler.
 * In landscape an arrow slides the panel across the screen: the side is kept in the static
 * BaseConstants position, togglePosition animates the move, and switchUI lays the panel out on
 * that side. onResume relies on initView having already set maiySDKManager and, in landscape,
 * img_switch.
 */
package com.raldeto.maiysdk.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldeto.maiysdk.Manager.MaiySDKManager;
import com.raldeto.maiysdk.net.BasesActivity;
import com.raldeto.maiysdk.net.DataUtil;
import com.raldeto.maiysdk.net.SPUtils;
import com.raldeto.maiysdk.ui.BaseConstants;
import com.raldeto.maiysdk.util.DealViewUtil;
import com.raldeto.maiysdk.util.DeviceUtil;
import com.raldeto.maiysdk.util.DisplayUtil;
import com.raldeto.maiysdk.util.ImageLoaderUtils;
import com.raldeto.maiysdk.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Auto-login splash: shows the saved username for 3 s, then opens MLMainActivity unless the screen
 * is put away first ("switch account" or back) or destroyed.
 */
public class MLAutoLoginActivity extends BasesActivity implements View.OnClickListener {

    LinearLayout ll;
    ImageView img_switch;
    RelativeLayout rl;
    Button bt_switch_account;
    ImageView iv_logo;
    ImageView iv_aoto_ic;
    FragmentTransaction transaction;
    TextView tv_uesr_name;
    MaiySDKManager maiySDKManager;
    /**
     * Time of the last accepted click, shared by the arrow and the switch-account button, so a tap
     * on either one within animDuration ms of the last accepted tap is ignored.
     */
    long clickTime = 0L;
    /**
     * Stack of fragments in the "fl" container, the last entry being the visible one. addFragment
     * needs at least one entry already and removeLastFragment at least two, because both index
     * back from the end.
     */
    List<Fragment> mListFragment = new ArrayList<>();
    TextView tv_versionName;
    /** Holds the pending auto-login, so putAway and onDestroy can cancel it. */
    Handler autoLoginHandler = new Handler();

    @Override
    protected void createContentView(Bundle savedInstanceState) {
        overridePendingTransition(ResourceUtil.getAnim(this, "activity_right_in"), ResourceUtil.getAnim(this, "activity_right_out"));
        setContentView(ResourceUtil.getLayoutId(this, "ml_activity_autologin"));
    }

    @Override
    public void initView() {
        maiySDKManager = MaiySDKManager.getInstance(this);
        rl = (RelativeLayout) findViewById(ResourceUtil.getId(this, "rl"));
        ll = (LinearLayout) findViewById(ResourceUtil.getId(this, "ll"));
        tv_uesr_name = (TextView) findViewById(ResourceUtil.getId(this, "tv_uesr_name"));
        iv_logo = (ImageView) findViewById(ResourceUtil.getId(this, "iv_logo"));
        iv_aoto_ic = (ImageView) findViewById(ResourceUtil.getId(this, "iv_aoto_ic"));
        bt_switch_account = (Button) findViewById(ResourceUtil.getId(this, "bt_switch_account"));
        tv_versionName = (TextView) findViewById(ResourceUtil.getId(this, "tv_versionName"));
        // The label is a fixed Chinese prefix followed by the version string from DeviceUtil.
        tv_versionName.setText("版本号 " + DeviceUtil.getVersion(mContext));
        // img_switch is looked up only in landscape and stays null in portrait, so every use of it
        // is behind the same check.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            img_switch = (ImageView) findViewById(ResourceUtil.getId(this, "img_switch"));
            img_switch.setOnClickListener(this);
        }
        initEvent();
    }

    private void initEvent() {
        rl.setOnClickListener(this);
        bt_switch_account.setOnClickListener(this);
        // The username saved in shared preferences under this key is shown exactly as stored.
        String username = SPUtils.getSharedStringData(mContext, "sp_key_ssgo_login_username");
        tv_uesr_name.setText(username);
        ImageLoaderUtils.displayCornersno(mContext, iv_logo, DataUtil.getGeneral(mContext).getLogo());
        ImageLoaderUtils.displaygif(mContext, iv_aoto_ic, ResourceUtil.getMipapId(this, "ml_auto_login"));
        // After the auto-login delay, close this screen and open the main one
        autoLoginHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                displayWindow(0);
                putAway();
                startActivity(new Intent(MLAutoLoginActivity.this, MLMainActivity.class));
            }
        }, 3000);
    }

    @Override
    public void onClick(View v) {
        // Orientation is checked before img_switch is touched, because in portrait that field is
        // null.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (img_switch.getId() == v.getId()) {
                if (System.currentTimeMillis() - clickTime > BaseConstants.animDuration) {
                    clickTime = System.currentTimeMillis();
                    // The shared flag is flipped before animating, so togglePosition reads the new
                    // side and switchUI, run at animation end, lays out that side.
                    BaseConstants.setPosition(!BaseConstants.getPosition());
                    // 翻转滑动
                    togglePosition();
                }
            }
        }

        if (bt_switch_account.getId() == v.getId()) {
            if (System.currentTimeMillis() - clickTime > BaseConstants.animDuration) {
                clickTime = System.currentTimeMillis();
                // Switch account cancels the pending auto-login through putAway and opens the
                // login screen instead of the main one.
                displayWindow(0);
                putAway();
                startActivity(new Intent(this, MLLoginActivity.class));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is not passed to the superclass; every other key is.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the shared manager as open each time this screen comes to the front.
        maiySDKManager.isOpen = true;
        // Re-applies the landscape layout for the stored side, so the panel matches BaseConstants
        // when the screen returns.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            switchUI();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only logs the orientation constant: 2 for landscape, 1 for portrait. No views are
        // rebuilt here.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("LANDSCAPE = ", String.valueOf(Configuration.ORIENTATION_LANDSCAPE));
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i("LANDSCAPE = ", String.valueOf(Configuration.ORIENTATION_PORTRAIT));
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The slide distance is the screen width minus 360 dp. If getScreenWidth returns 1920 and
     * dip2px(360) returns 1080, the panel moves 840 px right when the new position is true, or
     * -840 px when it is false.
     */
    private void togglePosition() {
        int fromX = 0;
        int toX = 0;
        if (BaseConstants.getPosition()) {
            fromX = 0;
            toX = DisplayUtil.getScreenWidth(this) - DisplayUtil.dip2px(360, this);
        } else {
            fromX = 0;
            toX = -(DisplayUtil.getScreenWidth(this) - DisplayUtil.dip2px(360, this));
        }
        // Only X is translated, starting at 0, because the view's real layout position is
        // unchanged until switchUI runs.
        Animation mAnim = new TranslateAnimation(fromX, toX, 0, 0);
        mAnim.setDuration(BaseConstants.animDuration);
        mAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        ll.startAnimation(mAnim);
        mAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A TranslateAnimation moves only the drawing and not the layout, so the animation
                // is cleared and switchUI then places the view on the new side.
                ll.clearAnimation();
                // 当动画结束时调用
                switchUI();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * A true position picks the left-arrow icon and false the right-arrow one. An agent flag of 0
     * picks the plain icons and any other value the blue ones. img_switch must be non-null here,
     * so this runs only in landscape: from onResume behind the orientation check, or after the
     * arrow click.
     */
    private void switchUI() {
        if (BaseConstants.getPosition()) {
            DealViewUtil.setView(this, ll, true);
            DealViewUtil.setViewArrow(this, ll, img_switch, true);
            if (DataUtil.getAgentFlag(mContext) == 0) {
                img_switch.setImageResource(ResourceUtil.getMipapId(this, "ml_ic_switch_left"));
            } else {
                img_switch.setImageResource(ResourceUtil.getMipapId(this, "ml_ic_switch_left_blue"));
            }
        } else {
            DealViewUtil.setView(this, ll, false);
            DealViewUtil.setViewArrow(this, ll, img_switch, false);
            if (DataUtil.getAgentFlag(mContext) == 0) {
                img_switch.setImageResource(ResourceUtil.getMipapId(this, "ml_ic_switch_right"));
            } else {
                img_switch.setImageResource(ResourceUtil.getMipapId(this, "ml_ic_switch_right_blue"));
            }
        }
    }

    /**
     * Cancels the pending auto-login and closes this activity after 300 ms, so the transition into
     * the next screen can begin first.
     */
    public void putAway() {
        // Clears every callback and message on autoLoginHandler, dropping the pending auto-login.
        // When the auto-login runnable itself calls this, nothing is left to drop.
        autoLoginHandler.removeCallbacksAndMessages(null);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 300);
    }

    @Override
    protected void onDestroy() {
        // If this screen is destroyed within the 3 s delay, the removal stops the runnable from
        // opening MLMainActivity afterwards.
        autoLoginHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
                // Back goes through putAway, so the pending auto-login is cancelled and this
                // screen closes without opening another one.
                putAway();
    }

    /**
     * Hides every tracked fragment, each in its own transaction, then hides the current top again,
     * adds the new fragment into "fl" and pushes it onto the stack.
     */
    public void addFragment(Fragment fragment) {
        hideFragments();
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(mListFragment.get(mListFragment.size() - 1)).add(ResourceUtil.getId(this, "fl"), fragment).commit();
        mListFragment.add(fragment);
    }

    public void removeLastFragment() {
        hideFragments();
        transaction = getSupportFragmentManager().beginTransaction();
        // The second-to-last fragment is shown again, becoming the visible one once the last is
        // popped.
        transaction.hide(mListFragment.get(mListFragment.size() - 1)).show(mListFragment.get(mListFragment.size() - 2)).commit();
        transaction.remove(mListFragment.get(mListFragment.size() - 1));
        // Pops the old top so the list again ends with the visible fragment.
        mListFragment.remove(mListFragment.size() - 1);
    }

    /**
     * Commits a separate hide transaction for each fragment in the stack, including the current
     * top.
     */
    private void hideFragments() {
        for (Fragment fragment : mListFragment) {
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(fragment).commit();
        }
    }
}
