package com.raldeto.maiysdk.net;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.raldeto.maiysdk.Manager.MaiySDKManager;

/**
 * Base of the SDK's screens: sets mContext, then lets the screen build its content and views.
 */
public abstract class BasesActivity extends FragmentActivity {

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the screen's hooks run, so both can use mContext.
        mContext = this;
        createContentView(savedInstanceState);
        // Runs after createContentView, so initView can find the views the content set up.
        initView();
    }

    protected abstract void createContentView(Bundle savedInstanceState);

    public abstract void initView();

    /**
     * Tells the SDK manager whether an SDK window is showing: 0 when none is, as a screen hands over.
     */
    public void displayWindow(int state) {
        MaiySDKManager.getInstance(this).isOpen = state != 0;
    }
}
