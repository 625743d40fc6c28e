/*
 * Sets up the shared contexts, builds the dependency graph and then runs either main-process or
 * secondary-process setup. onCreate first gives CommonContext, AdContext and BaseContext their
 * configs from the abstract getters. It then builds the common component, builds the base
 * component on top of it, and injects this object so baseManager and commonManager are set before
 * use. The process name decides the branch: crash reporting starts in every process, BaseManager's
 * startup runs only in the main process, and other processes get a WebView data directory suffix.
 * Both components are handed out through the provider interfaces, for example to the launcher
 * activity.
 */
package com.caldevel.android.ui.base;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.caldevel.android.CommonContext;
import com.caldevel.android.CommonManager;
import com.caldevel.android.ad.AdContext;
import com.caldevel.android.ad.model.GlobalAdConfig;
import com.caldevel.android.dagger.CommonComponent;
import com.caldevel.android.dagger.CommonComponentProvider;
import com.caldevel.android.dagger.CommonModule;
import com.caldevel.android.dagger.DaggerCommonComponent;
import com.caldevel.android.models.CommonConfig;
import com.caldevel.android.ui.BaseContext;
import com.caldevel.android.ui.BaseManager;
import com.caldevel.android.ui.dagger.BaseComponent;
import com.caldevel.android.ui.dagger.BaseComponentProvider;
import com.caldevel.android.ui.dagger.BaseModule;
import com.caldevel.android.ui.dagger.DaggerBaseComponent;
import com.caldevel.android.ui.model.BaseConfig;
import com.caldevel.android.utils.JavaUtils;
import com.caldevel.android.utils.Utils;

import javax.inject.Inject;

/**
 * This class fulfills the following tasks:
 * 1. provides common component and base component.
 */
public abstract class BaseApplication extends Application
        implements CommonComponentProvider, BaseComponentProvider {

    @Inject
    protected BaseManager baseManager;

    @Inject
    protected CommonManager commonManager;

    private CommonComponent commonComponent;

    private BaseComponent baseComponent;

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs before the components are built, so the contexts already hold their configs when
        // any module or manager is created.
        preInitLuckyYou();

        commonComponent =
                DaggerCommonComponent.builder()
                        .commonModule(new CommonModule(this, isDebug()))
                        .build();

        // Needs commonComponent to be built first, because the base component takes it as a
        // dependency.
        baseComponent =
                DaggerBaseComponent.builder()
                        .commonComponent(commonComponent)
                        .baseModule(new BaseModule(this, isDebug()))
                        .build();
        baseComponent.inject(this);

        String processName = getMyProcessName();

        // A null or empty name is treated as the main process. For package "com.example.app", a
        // process named "com.example.app:remote" takes the non-main branch.
        if (!TextUtils.isEmpty(processName) && !getPackageName().equals(processName)) {
            // Non-main process: give its WebViews their own data directory.
            initCrashSDK();
            setWebViewPath(JavaUtils.ensureNonNull(processName));
        } else {
            // Main process.
            initCrashSDK();
            initInMainProcess();
        }
    }

    protected abstract boolean isDebug();

    private void preInitLuckyYou() {
        CommonContext.getInstance().init(this, getCommonConfig());
        AdContext.getInstance().init(getGlobalAdConfig());
        BaseContext.getInstance().init(getBaseConfig());
    }

    private void initInMainProcess() {
        baseManager.initInMainProcess(this);
    }

    private void initCrashSDK() {
        commonManager.initCrashSDK(this);
    }

    /**
     * Uses Application.getProcessName on API 28 and above, and a pid-based lookup in Utils on
     * older versions.
     */
    private String getMyProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return getProcessName();
        } else {
            return Utils.getProcessName(android.os.Process.myPid());
        }
    }

    /**
     * Does nothing below API 28, where the suffix call does not exist. On newer versions it must
     * run before that process creates any WebView.
     */
    private void setWebViewPath(String processName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WebView.setDataDirectorySuffix(processName);
        }
    }

    @Override
    public CommonComponent provideCommonComponent() {
        return commonComponent;
    }

    @Override
    public BaseComponent provideBaseComponent() {
        return baseComponent;
    }

    protected abstract BaseConfig getBaseConfig();

    protected abstract CommonConfig getCommonConfig();

    protected abstract GlobalAdConfig getGlobalAdConfig();
}
