// Stand-in for the legacy mediation interstitial listener (no registry here serves it).
package com.google.ads.mediation;

import com.google.ads.AdRequest.ErrorCode;

public interface MediationInterstitialListener {
  void onFailedToReceiveAd(MediationInterstitialAdapter adapter, ErrorCode error);
}
