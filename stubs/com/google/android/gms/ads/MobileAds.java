// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): no network, ads are
// "loaded" at once and "shown" by telling the listener as they go by.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
