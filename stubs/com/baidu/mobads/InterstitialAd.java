// Stand-in for the Baidu ad SDK's interstitial ad: there is nothing to fetch, so loadAd reports
// at once that the ad is ready.
package com.baidu.mobads;

import android.content.Context;

public class InterstitialAd {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, AdSize size, String adPlaceId) {
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onAdReady();
        }
    }
}
