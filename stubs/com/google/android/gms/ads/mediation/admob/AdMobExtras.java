// Stand-in for Google Play services' AdMob network extras (ads, not rebuilt here): a bundle.
package com.google.android.gms.ads.mediation.admob;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.NetworkExtras;

public final class AdMobExtras implements NetworkExtras, com.google.ads.mediation.NetworkExtras {
  private final Bundle extras;

  public AdMobExtras(final Bundle extras) { this.extras = extras; }

  public Bundle getExtras() { return extras; }
}
