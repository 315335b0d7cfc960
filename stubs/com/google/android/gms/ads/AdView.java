// Stand-in for Google Play Services ads: no ad is fetched or shown; loads do nothing harmful and report no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** An empty, hidden view in place of a banner. */
public final class AdView extends View {

    public AdView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Never fetches or notifies the listener, unlike the real view.
     */
    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }
}
