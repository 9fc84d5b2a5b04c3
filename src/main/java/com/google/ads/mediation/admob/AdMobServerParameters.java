package com.google.ads.mediation.admob;

import com.google.ads.mediation.MediationServerParameters;

/**
 * Server parameters of an AdMob mediation request, filled in by the ads SDK.
 */
public final class AdMobServerParameters
extends MediationServerParameters {

  /** The ad unit id. */
  public String a;

  /** The "mad_hac" value. */
  public String b;

  /** The "_ad" value. */
  public String c;

  /** Child-directed treatment: -1 unset, 1 true, any other value false. */
  public int d = -1;
}
