// Stand-in for the legacy com.google.ads ad request types (ads, not rebuilt here): the
// gender and the error codes that mediation listeners receive.
package com.google.ads;

public final class AdRequest {
  public enum Gender { UNKNOWN, MALE, FEMALE }

  /** In the order of the gms AdRequest error codes, so a gms code is its ordinal. */
  public enum ErrorCode { INTERNAL_ERROR, INVALID_REQUEST, NETWORK_ERROR, NO_FILL }
}
