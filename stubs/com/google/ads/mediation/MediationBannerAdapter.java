// Stand-in for the legacy mediation banner adapter interface (ads, not rebuilt here).
package com.google.ads.mediation;

import android.app.Activity;
import android.view.View;

import com.google.ads.AdSize;

/**
 * Not generic, unlike the SDK interface, so its parameters are typed as the base types.
 */
public interface MediationBannerAdapter {
  void destroy();

  Class<? extends NetworkExtras> getAdditionalParametersType();

  Class<? extends MediationServerParameters> getServerParametersType();

  View getBannerView();

  void requestBannerAd(MediationBannerListener listener, Activity activity,
                       MediationServerParameters serverParameters, AdSize adSize,
                       MediationAdRequest mediationAdRequest, NetworkExtras extras);
}
