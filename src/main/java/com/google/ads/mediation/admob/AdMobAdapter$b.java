package com.google.ads.mediation.admob;

import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.ads.AdListener;

/**
 * Passes an interstitial's failure on to the legacy interstitial listener.
 */
final class AdMobAdapter$b
extends AdListener {

  private final AdMobAdapter                  a;

  private final MediationInterstitialListener b;

  AdMobAdapter$b(final AdMobAdapter                  adapterRef,
                 final MediationInterstitialListener listenerRef) {
    a = adapterRef;
    b = listenerRef;
  }

  @Override
  public final void onAdFailedToLoad(final int errorCode) { b.onFailedToReceiveAd(a, ErrorCode.values()[errorCode]); }
}
