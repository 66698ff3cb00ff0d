package com.jallevo.educatednumbers;

import android.app.Activity;

/**
 * Stand-in for the ad network, which is not served: it loads and shows nothing and has no
 * rewarded video.
 */
public class AdController {
    /**
     * No argument is kept, so building one has no effect.
     */
    public AdController(Activity activity, boolean flag, GameSettings settings, ActivityCallbacks callbacks) { }
    public void load() { }
    public void stop() { }
    public void destroy() { }
    /**
     * Always false, so a rewarded video never counts as watched.
     */
    public boolean showRewardedVideo() { return false; }
    public void showBanner(String bannerConfig) { }
    public void showInterstitial(String interstitialConfig) { }
    public void onNavItemSelected(int navItem, int navTag) { }
}
