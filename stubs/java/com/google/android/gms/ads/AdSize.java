// Plain stand-in for Google Mobile Ads (banner size); no code of the real SDK.
package com.google.android.gms.ads;

/**
 * Not used by the stand-in's banner view, which takes the size its frame gives it.
 */
public class AdSize {

    public AdSize(int width, int height) {
    }
}
