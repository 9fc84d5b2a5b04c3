// Stand-in for the legacy mediation banner listener (ads, not rebuilt here).
package com.google.ads.mediation;

import com.google.ads.AdRequest.ErrorCode;

/**
 * Carries only the failure callback, unlike the SDK listener.
 */
public interface MediationBannerListener {
  void onFailedToReceiveAd(MediationBannerAdapter adapter, ErrorCode error);
}
