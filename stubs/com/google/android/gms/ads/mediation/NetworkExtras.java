// Stand-in for Google Play services' per-network ad extras type (no registry here serves it).
package com.google.android.gms.ads.mediation;

public interface NetworkExtras {}
