// Stand-in for the legacy mediation network extras type (no registry here serves it).
package com.google.ads.mediation;

public interface NetworkExtras {}
