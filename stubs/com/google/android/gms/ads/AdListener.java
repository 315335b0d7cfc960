// Stand-in for Google Play Services ads: no ad is fetched or shown; loads do nothing harmful and report no ad.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
