package com.raldeto.maiysdk.ui.activity;

import android.os.Bundle;

import com.raldeto.maiysdk.net.BasesActivity;

/**
 * The SDK's main screen, opened after an auto-login; its content is not part of this code.
 */
public class MLMainActivity extends BasesActivity {

    /**
     * Started three seconds after the auto-login screen opens, unless that screen was left first.
     */
    @Override
    protected void createContentView(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
    }
}
