// Stand-in for a Google Play services internal helper (no registry here serves it): the newest
// last known location of any provider, or null when there is none.
package com.google.android.gms.internal;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public final class cz {
  public static Location a(final Context context) {
    final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    Location newest = null;
    for (final String provider : manager.getProviders(true)) {
      final Location location = manager.getLastKnownLocation(provider);
      if (location != null && (newest == null || location.getTime() > newest.getTime())) {
        newest = location;
      }
    }
    return newest;
  }
}
