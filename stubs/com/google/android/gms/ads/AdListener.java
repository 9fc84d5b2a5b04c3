// Stand-in for Google Play services' ad listener (ads, not rebuilt here): the no-fill callback.
package com.google.android.gms.ads;

/**
 * Only the load-failure callback exists here.
 */
public abstract class AdListener {
  public void onAdFailedToLoad(final int errorCode) {}
}
