// Stand-in for the legacy mediation server parameters base (ads, not rebuilt here).
package com.google.ads.mediation;

public abstract class MediationServerParameters {}
