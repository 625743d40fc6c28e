package com.caldevel.android.ui.login;

import androidx.annotation.NonNull;

/**
 * Something that can sign the user in on demand, e.g. before a page that needs an account.
 */
public interface LoginAble {

    void login(String placement, @NonNull LoginManager.LoginListener loginListener);
}
