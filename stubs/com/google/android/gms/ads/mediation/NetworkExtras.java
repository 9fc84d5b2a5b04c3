// Stand-in for Google Play services' per-network ad extras type (ads, not rebuilt here).
package com.google.android.gms.ads.mediation;

public interface NetworkExtras {}
