package com.caldevel.android.ui.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.caldevel.android.base.R;
import com.caldevel.android.ui.base.BaseActivity;

/**
 * Shows one web page in WheelWebViewFragment. It reuses the base layout, whose only view is the
 * fragment container.
 */
public class WheelWebViewActivity extends BaseActivity {

    private static final String EXTRA_URL = "url";

    /**
     * The last two arguments are null in every caller and are not read.
     */
    public static void start(Context context, String url, @Nullable String extra1, @Nullable String extra2) {
        Intent intent = new Intent(context, WheelWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_launcher;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, WheelWebViewFragment.newInstance(getIntent().getStringExtra(EXTRA_URL)))
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof WheelWebViewFragment) {
            ((WheelWebViewFragment) fragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
