// Stand-in for Google Play Services ads: no ad is fetched or shown; loads do nothing harmful and report no ad.
package com.google.android.gms.ads;

public final class AdSize {

    /**
     * Holds no dimensions, unlike the real banner size.
     */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
