/*
 * Carries one AdMob mediation request's ad unit id, its "mad_hac" and "_ad" values and a
 * child-directed flag that has three states.
 */
package com.google.ads.mediation.admob;

import com.google.ads.mediation.MediationServerParameters;

/**
 * Server parameters of an AdMob mediation request, filled in by the ads SDK.
 */
public final class AdMobServerParameters
extends MediationServerParameters {

  public String adUnitId;

  /** The "mad_hac" value. */
  public String madHac;

  /** The "_ad" value. */
  public String ad;

  /** -1 unset, 1 true, any other value false. */
  public int tagForChildDirectedTreatment = -1;
}
