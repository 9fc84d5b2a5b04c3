// Stand-in for the legacy mediation ad request (no registry here serves it): the targeting that
// the ads SDK hands to an adapter.
package com.google.ads.mediation;

import com.google.ads.AdRequest.Gender;

import java.util.Date;
import java.util.Set;

public final class MediationAdRequest {
  private final Date birthday;
  private final Gender gender;
  private final Set<String> keywords;
  private final boolean useLocation;

  public MediationAdRequest(final Date birthday, final Gender gender, final Set<String> keywords,
                            final boolean useLocation) {
    this.birthday = birthday;
    this.gender = gender;
    this.keywords = keywords;
    this.useLocation = useLocation;
  }

  public Date a() { return birthday; }

  public Gender b() { return gender; }

  public Set<String> c() { return keywords; }

  /** Whether the location may be used. */
  public boolean d() { return useLocation; }
}
