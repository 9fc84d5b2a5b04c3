// Stand-in for the legacy mediation interstitial listener (ads, not rebuilt here).
package com.google.ads.mediation;

import com.google.ads.AdRequest.ErrorCode;

/**
 * Carries only the failure callback, unlike the SDK listener.
 */
public interface MediationInterstitialListener {
  void onFailedToReceiveAd(MediationInterstitialAdapter adapter, ErrorCode error);
}
