// Stand-in for the legacy mediation interstitial adapter interface (ads, not rebuilt here).
package com.google.ads.mediation;

import android.app.Activity;

/**
 * Not generic, unlike the SDK interface, so its parameters are typed as the base types.
 */
public interface MediationInterstitialAdapter {
  void destroy();

  Class<? extends NetworkExtras> getAdditionalParametersType();

  Class<? extends MediationServerParameters> getServerParametersType();

  void requestInterstitialAd(MediationInterstitialListener listener, Activity activity,
                             MediationServerParameters serverParameters,
                             MediationAdRequest mediationAdRequest, NetworkExtras extras);

  void showInterstitial();
}
