/*
 * Displays the interstitial as soon as loading finishes, checking isLoaded once more before
 * calling show.
 */
package com.belrevia.healthandfitnesspro.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

final class InterstitialAdListener extends AdListener
{
    final InterstitialAd ad;

    InterstitialAdListener(InterstitialAd ad)
    {
        super();
        this.ad = ad;
    }

    @Override
    public void onAdLoaded() {
        if (ad.isLoaded())
            ad.show();
    }
}
