// Stand-in for Google Play services' ad request (ads, not rebuilt here): holds the targeting
// that its Builder collects.
package com.google.android.gms.ads;

import com.google.android.gms.ads.mediation.NetworkExtras;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class AdRequest {
  /** Error codes, in the order of the legacy com.google.ads.AdRequest.ErrorCode. */
  public static final int ERROR_CODE_NO_FILL = 3;

  /**
   * Public fields here, where the SDK keeps the targeting private behind getters.
   */
  public final Date birthday;
  public final int gender;
  public final Set<String> keywords;
  public final Set<String> testDevices;
  /** Null while unset. */
  public final Boolean childDirected;
  public final Map<Class<?>, NetworkExtras> networkExtras;

  private AdRequest(final Builder builder) {
    birthday = builder.birthday;
    gender = builder.gender;
    keywords = builder.keywords;
    testDevices = builder.testDevices;
    childDirected = builder.childDirected;
    networkExtras = builder.networkExtras;
  }

  public static final class Builder {
    private Date birthday;
    private int gender;
    private final Set<String> keywords = new LinkedHashSet<String>();
    private final Set<String> testDevices = new LinkedHashSet<String>();
    private Boolean childDirected;
    private final Map<Class<?>, NetworkExtras> networkExtras = new HashMap<Class<?>, NetworkExtras>();

    public Builder setBirthday(final Date birthday) { this.birthday = birthday; return this; }

    public Builder setGender(final int gender) { this.gender = gender; return this; }

    public Builder addKeyword(final String keyword) { keywords.add(keyword); return this; }

    public Builder addTestDevice(final String deviceId) { testDevices.add(deviceId); return this; }

    public Builder tagForChildDirectedTreatment(final boolean childDirected) { this.childDirected = childDirected; return this; }

    public Builder addNetworkExtras(final NetworkExtras extras) { networkExtras.put(extras.getClass(), extras); return this; }

    public AdRequest build() { return new AdRequest(this); }
  }
}
