// Stand-in for the legacy mediation banner listener (no registry here serves it).
package com.google.ads.mediation;

import com.google.ads.AdRequest.ErrorCode;

public interface MediationBannerListener {
  void onFailedToReceiveAd(MediationBannerAdapter adapter, ErrorCode error);
}
