// Stand-in for a Google Play services internal helper (no registry here serves it): the id under
// which the ads SDK knows this device as a test device, the MD5 of its Android id in hex.
package com.google.android.gms.internal;

import android.content.Context;
import android.provider.Settings;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class cz {
  public static String a(final Context context) {
    final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    try {
      final byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(androidId).getBytes(StandardCharsets.UTF_8));
      return String.format("%032X", new BigInteger(1, digest));
    } catch (final NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }
}
