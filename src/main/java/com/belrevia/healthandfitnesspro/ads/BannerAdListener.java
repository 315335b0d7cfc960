/*
 * Shows or hides a banner's container depending on the load outcome. The container becomes visible
 * when an ad arrives and is set to GONE on failure, so it takes no layout space.
 */
package com.belrevia.healthandfitnesspro.ads;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

final class BannerAdListener extends AdListener
{
    final LinearLayout layout;

    BannerAdListener(LinearLayout bannerContainer)
    {
        super();
        layout = bannerContainer;
    }

    @Override
    public void onAdLoaded()
    {
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode)
    {
        super.onAdFailedToLoad(errorCode);
        // GONE rather than INVISIBLE, so the failed banner leaves no blank gap.
        layout.setVisibility(View.GONE);
    }
}
