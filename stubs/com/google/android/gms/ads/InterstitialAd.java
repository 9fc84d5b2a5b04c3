// Stand-in for Google Play services' interstitial ad (ads, not rebuilt here: there is no
// ad server): it keeps its request, reports that no ad was filled, and so has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
  public String adUnitId;
  public AdListener listener;
  public AdRequest request;

  public InterstitialAd(final Context context) {}

  public void setAdUnitId(final String adUnitId) { this.adUnitId = adUnitId; }

  public void setAdListener(final AdListener listener) { this.listener = listener; }

  public void loadAd(final AdRequest request) {
    this.request = request;
    if (listener != null) {
      // Fails before loadAd returns, where the SDK reports load results asynchronously.
      listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    }
  }

  /** Shows the loaded ad; none is ever loaded here. */
  public void show() {}
}
