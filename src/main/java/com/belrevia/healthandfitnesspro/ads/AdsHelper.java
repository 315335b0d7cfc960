/*
 * Creates and loads ads on demand, building a fresh request and a fresh ad object on every call.
 * showBanner puts a banner view into a caller's container, and showInterstitial builds a
 * full-screen ad that shows itself once loaded. Neither method keeps the ad it creates, so the
 * attached listener carries everything needed when loading finishes.
 */
package com.belrevia.healthandfitnesspro.ads;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdsHelper
{

    /**
     * The banner is added to bannerContainer before loading. BannerAdListener shows or hides the
     * container once the request finishes.
     */
    public static void showBanner(Context context, LinearLayout bannerContainer)
    {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        // The view joins the container before loading. BannerAdListener later changes only the
        // container's visibility, never its children.
        bannerContainer.addView(adView);
        // Requests from the emulator and the listed test devices are served test ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("YOUR_TEST_DEVICE_ID_1")
                .addTestDevice("YOUR_TEST_DEVICE_ID_2")
                .build();
        adView.loadAd(adRequest);
        adView.setAdListener(new BannerAdListener(bannerContainer));
    }

    public static void showInterstitial(Context context)
    {
        InterstitialAd interstitial =new InterstitialAd(context);
        interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("YOUR_TEST_DEVICE_ID_1")
                .addTestDevice("YOUR_TEST_DEVICE_ID_2")
                .build();
        interstitial.loadAd(adRequest);
        // Display is handed to InterstitialAdListener, because the ad can only be shown after its
        // load completes.
        interstitial.setAdListener(new InterstitialAdListener(interstitial));
    }
}
