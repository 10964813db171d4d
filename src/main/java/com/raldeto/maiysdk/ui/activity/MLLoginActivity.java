package com.raldeto.maiysdk.ui.activity;

import android.os.Bundle;

import com.raldeto.maiysdk.net.BasesActivity;

/**
 * The SDK's manual login screen, opened by "switch account"; its content is not part of this code.
 */
public class MLLoginActivity extends BasesActivity {

    /**
     * Started by the auto-login screen's switch-account button, which then finishes itself.
     */
    @Override
    protected void createContentView(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
    }
}
