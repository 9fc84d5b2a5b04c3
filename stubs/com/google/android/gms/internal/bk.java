// Stand-in for a Google Play services internal helper (no registry here serves it): maps the
// legacy gender to the gms gender number.
package com.google.android.gms.internal;

import com.google.ads.AdRequest.Gender;

public final class bk {
  public static int a(final Gender gender) {
    switch (gender) {
      case MALE:   return 1;
      case FEMALE: return 2;
      default:     return 0;
    }
  }
}
