package com.google.ads.mediation.admob;

import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.AdListener;

/**
 * Passes a banner's failure on to the legacy banner listener.
 */
final class AdMobAdapter$a
extends AdListener {

  private final AdMobAdapter            a;

  private final MediationBannerListener b;

  AdMobAdapter$a(final AdMobAdapter            adapterRef,
                 final MediationBannerListener listenerRef) {
    a = adapterRef;
    b = listenerRef;
  }

  @Override
  public final void onAdFailedToLoad(final int errorCode) { b.onFailedToReceiveAd(a, ErrorCode.values()[errorCode]); }
}
