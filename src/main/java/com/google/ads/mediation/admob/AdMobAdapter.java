package com.google.ads.mediation.admob;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.ads.AdRequest.Gender;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.MediationBannerAdapter;
import com.google.ads.mediation.MediationBannerListener;
import com.google.ads.mediation.MediationInterstitialAdapter;
import com.google.ads.mediation.MediationInterstitialListener;
import com.google.ads.mediation.MediationServerParameters;
import com.google.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;
import com.google.android.gms.internal.bk;
import com.google.android.gms.internal.cz;

import java.util.Date;
import java.util.Set;

/**
 * Mediation adapter that serves legacy com.google.ads banner and interstitial requests through the
 * gms AdView and InterstitialAd.
 */
public final class AdMobAdapter
implements MediationBannerAdapter,
           MediationInterstitialAdapter {

  private AdView a;

  private InterstitialAd b;

  @Override
  public final void destroy() {
    // References are cleared, so a second destroy does nothing and getBannerView returns null
    // afterwards.
    if (a != null) {
      a.a();
      a = null;
    }
    if (b != null) {
      b = null;
    }
  }

  @Override
  public final Class<AdMobExtras> getAdditionalParametersType() { return AdMobExtras.class; }

  @Override
  public final View getBannerView() { return a; }

  @Override
  public final Class<AdMobServerParameters> getServerParametersType() { return AdMobServerParameters.class; }

  @Override
  public final void requestBannerAd(final MediationBannerListener       listenerRef,
                                    final Activity                      activityRef,
                                    final MediationServerParameters     dataRef,
                                    final AdSize                        sizeRef,
                                    final MediationAdRequest            requestRef,
                                    final NetworkExtras                 networkRef) {
    // The casts expect the types returned by getServerParametersType and
    // getAdditionalParametersType. A null networkRef is allowed and handled in a().
    final AdMobServerParameters serverParameters = (AdMobServerParameters) dataRef;
    final AdMobExtras           adMobExtras      = (AdMobExtras) networkRef;

    // Each banner request replaces any earlier view held in a.
    a = new AdView(activityRef);
    a.a(new com.google.android.gms.ads.AdSize(sizeRef.a(), sizeRef.b()));
    a.a(serverParameters.a);
    a.a(new AdMobAdapter$a(this,
                           listenerRef));
    a.a(a(activityRef,
          requestRef,
          adMobExtras,
          serverParameters));
  }

  /**
   * Optional targeting fields from the legacy request are copied only when present.
   */
  private static AdRequest a(final Context               contextRef,
                             final MediationAdRequest    requestRef,
                             AdMobExtras                 adMobExtras,
                             final AdMobServerParameters serverParametersRef) {
    final AdRequest.Builder builder = new AdRequest.Builder();

    final Date birthday = requestRef.a();
    if (birthday != null) {
      builder.a(birthday);
    }

    final Gender gender = requestRef.b();
    if (gender != null) {
      builder.a(bk.a(gender));
    }

    final Set<String>      keywordsSet = requestRef.c();
    if (keywordsSet != null) {
      for (final String keyword : keywordsSet) {
        builder.a(keyword);
      }
    }

    boolean location = requestRef.d();
    if (location) {
      builder.b(cz.a(contextRef));
    }

    // -1 leaves the flag unset; 1 sets it true; any other value sets it false.
    if (serverParametersRef.d != -1) {
      builder.a(serverParametersRef.d == 1);
    }

    // A null extras object is replaced with an empty bundle so the puts below have a target.
    if (adMobExtras == null) {
      adMobExtras = new AdMobExtras(new Bundle());
    }

    Bundle extras = adMobExtras.a();
    extras.putInt("gw", 1);
    extras.putString("mad_hac",
                     serverParametersRef.b);

    // TextUtils.isEmpty treats both null and "" as absent, so the key is added only when the value
    // has text.
    if (!TextUtils.isEmpty(serverParametersRef.c)) {
      extras.putString("_ad",
                       serverParametersRef.c);
    }

    // Set on every request, whatever the server parameters say.
    extras.putBoolean("_noRefresh",
                      true);

    builder.a(adMobExtras);

    return builder.a();
  }

  @Override
  public final void requestInterstitialAd(final MediationInterstitialListener listenerRef,
                                          final Activity                      activityRef,
                                          final MediationServerParameters     dataRef,
                                          final MediationAdRequest            requestRef,
                                          final NetworkExtras                 extrasRef) {
    final AdMobServerParameters serverParameters = (AdMobServerParameters) dataRef;
    final AdMobExtras           adMobExtras      = (AdMobExtras) extrasRef;

    b = new InterstitialAd(activityRef);
    b.a(serverParameters.a);
    b.a(new AdMobAdapter$b(this,
                           listenerRef));
    b.a(a(activityRef,
          requestRef,
          adMobExtras,
          serverParameters));
  }

  /**
   * Valid only after requestInterstitialAd and before destroy; at any other time b is null.
   */
  @Override
  public final void showInterstitial() { b.a(); }
}
