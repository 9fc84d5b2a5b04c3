// Stand-in for the legacy mediation server parameters base (no registry here serves it).
package com.google.ads.mediation;

public abstract class MediationServerParameters {}
