/*
 * Gives callers the shared CommonComponent without knowing how it is built.
 */
package com.caldevel.android.dagger;

public interface CommonComponentProvider {

    CommonComponent provideCommonComponent();
}
