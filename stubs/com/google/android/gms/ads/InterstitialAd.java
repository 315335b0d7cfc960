// Stand-in for Google Play Services ads: no ad is fetched or shown; loads do nothing harmful and report no ad.
package com.google.android.gms.ads;

import android.content.Context;

/** Never loads, so never shows. */
public final class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }

    public boolean isLoaded() {
        // Fixed false, whereas the real one reports a completed load.
        return false;
    }

    public void show() {
    }
}
