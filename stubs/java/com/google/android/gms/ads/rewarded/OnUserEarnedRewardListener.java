// Plain stand-in for Google Mobile Ads (rewarded video reward callback); no code of the real SDK.
package com.google.android.gms.ads.rewarded;

public interface OnUserEarnedRewardListener {
    /** Called when the video was watched to its end, before the dismiss. */
    void onUserEarnedReward();
}
