// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the reward a finished
// rewarded ad hands to its listener.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
