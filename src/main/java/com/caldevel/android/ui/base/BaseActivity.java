package com.caldevel.android.ui.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.caldevel.android.ad.offer_wall.OfferWallManager;
import com.caldevel.android.ui.utils.UIUtils;
import com.caldevel.android.utils.JavaUtils;

/**
 * This base activity fulfills the following tasks:
 * 1. Inject dependencies.
 * 2. Bind views.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Order matters here. Orientation and injection happen before setContentView. Views are bound
     * only after the layout is inflated, because ButterKnife needs those views to exist.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(getOrientation());
        injectBeforeSetContentView();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause are forwarded in pairs, so any override must keep calling super.
        OfferWallManager.onActivityResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        OfferWallManager.onActivityPause(this);
    }

    /**
     * The layout ID to bind to this activity.
     *
     * @return a layout ID of an XML layout file.
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * The orientation for this activity. Default is portrait.
     *
     * @return the orientation for this activity.
     */
    protected int getOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * Injects dependencies.
     */
    protected void injectBeforeSetContentView() {
        // No-op here. Child classes can override this method if needed.
    }

    /**
     * The toast is skipped once the activity is destroyed, so late task callbacks do no UI work.
     */
    protected void onTaskFailed(String errorMessage) {
        if (!isDestroyed()) {
            UIUtils.showShortToast(this, JavaUtils.ensureNonNull(errorMessage));
        }
    }

    @Nullable
    protected Fragment findFragment(String tag) {
        // Returns null if no fragment was added under this tag.
        return getSupportFragmentManager().findFragmentByTag(tag);
    }
}
