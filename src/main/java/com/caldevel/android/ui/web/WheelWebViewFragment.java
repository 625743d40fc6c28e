/*
 * Shows one URL in a WebView that is the fragment's whole view, and adds an Authorization header
 * when AuthManager reports a login. Fields are injected in onAttach, before onCreateView reads
 * authManager. The web view exists only between onCreateView and onDestroyView. A hosting activity
 * forwards back presses to onBackPressed, which walks the page history before it finishes the
 * activity.
 */
package com.caldevel.android.ui.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.caldevel.android.CommonContext;
import com.caldevel.android.ad.banner.BannerAdManager;
import com.caldevel.android.ad.data.AdPreferencesManager;
import com.caldevel.android.ad.interstitial.InterstitialAdManager;
import com.caldevel.android.ad.offer_wall.OfferWallManager;
import com.caldevel.android.ad.rewarded_video.RewardedVideoAdManager;
import com.caldevel.android.api.BuzzBreak;
import com.caldevel.android.api.BuzzBreakTaskExecutor;
import com.caldevel.android.common.event.EventManager;
import com.caldevel.android.data.ApiManager;
import com.caldevel.android.data.AuthManager;
import com.caldevel.android.data.CommonPreferencesManager;
import com.caldevel.android.ui.dagger.BaseComponentProvider;
import com.caldevel.android.ui.data.BasePreferencesManager;

import java.util.Collections;

import javax.inject.Inject;

/**
 * Loads a URL in a WebView. A logged-in user's token goes along as the Authorization header.
 */
public class WheelWebViewFragment extends Fragment {

    /**
     * Key shared by newInstance, which writes the URL, and onCreateView, which reads it back.
     */
    private static final String ARG_URL = "url";

    @Inject ApiManager apiManager;
    @Inject AuthManager authManager;
    @Inject BuzzBreak buzzBreak;
    @Inject BuzzBreakTaskExecutor buzzBreakTaskExecutor;
    @Inject AdPreferencesManager adPreferencesManager;
    @Inject CommonPreferencesManager commonPreferencesManager;
    @Inject BasePreferencesManager basePreferencesManager;
    @Inject EventManager eventManager;
    @Inject BannerAdManager bannerAdManager;
    @Inject InterstitialAdManager interstitialAdManager;
    @Inject OfferWallManager offerWallManager;
    @Inject RewardedVideoAdManager rewardedVideoAdManager;

    private WebView webView;

    /**
     * The URL travels in the arguments bundle rather than in a field, so a fragment that the
     * fragment manager recreates still finds it.
     */
    public static WheelWebViewFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);

        WheelWebViewFragment fragment = new WheelWebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // The application context must implement BaseComponentProvider, or this cast throws
        // ClassCastException before any field is set.
        super.onAttach(context);
        ((BaseComponentProvider) context.getApplicationContext()).provideBaseComponent().inject(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The WebView is built in code and returned as the root view, so getView() on this
        // fragment is the WebView itself; callers cast it that way.
        webView = new WebView(requireContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this WebView rather than in a browser.
        webView.setWebViewClient(new WebViewClient());

        // With no arguments, a null URL or an empty one, the blank WebView is returned and nothing
        // loads.
        String url = getArguments() != null ? getArguments().getString(ARG_URL) : null;
        if (!TextUtils.isEmpty(url)) {
            if (authManager.isLoggedIn()) {
                // The header value is the prefix, a space, then the token: prefix "P" and token
                // "t" give "P t". The header map goes only with this first request.
                webView.loadUrl(url, Collections.singletonMap("Authorization",
                        CommonContext.getInstance().apiHeaderPrefix() + " " + authManager.getToken()));
            } else {
                webView.loadUrl(url);
            }
        }
        return webView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the field after destroy makes a later onBackPressed take the finish branch
        // instead of touching a destroyed view.
        webView.destroy();
        webView = null;
    }

    /**
     * Goes back in the page history, or closes the activity when there is no page to go back to.
     */
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
