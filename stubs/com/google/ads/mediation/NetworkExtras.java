// Stand-in for the legacy mediation network extras type (ads, not rebuilt here).
package com.google.ads.mediation;

public interface NetworkExtras {}
