// Stand-in for the legacy mediation ad request (ads, not rebuilt here): the targeting that
// the ads SDK hands to an adapter.
package com.google.ads.mediation;

import com.google.ads.AdRequest.Gender;

import java.util.Date;
import java.util.Set;

public final class MediationAdRequest {
  private final Date birthday;
  private final Gender gender;
  private final Set<String> keywords;
  private final boolean testing;

  public MediationAdRequest(final Date birthday, final Gender gender, final Set<String> keywords,
                            final boolean testing) {
    this.birthday = birthday;
    this.gender = gender;
    this.keywords = keywords;
    this.testing = testing;
  }

  public Date getBirthday() { return birthday; }

  public Gender getGender() { return gender; }

  public Set<String> getKeywords() { return keywords; }

  public boolean isTesting() { return testing; }
}
