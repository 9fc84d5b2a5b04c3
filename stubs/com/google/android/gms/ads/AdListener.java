// Stand-in for Google Play services' ad listener (no registry here serves it): the no-fill callback.
package com.google.android.gms.ads;

public abstract class AdListener {
  public void onAdFailedToLoad(final int errorCode) {}
}
