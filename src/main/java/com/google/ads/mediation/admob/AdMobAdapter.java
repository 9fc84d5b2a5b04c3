/*
 * Bridges the legacy mediation banner and interstitial interfaces onto the Play services AdView
 * and InterstitialAd. Each request method casts its server parameters and extras, creates a fresh
 * ad object, attaches a wrapper listener that turns load failures into legacy onFailedToReceiveAd
 * calls, and loads it with a request from buildAdRequest. The current banner and interstitial are
 * the only state: getBannerView and showInterstitial read them and destroy clears them, so a
 * request must come before either read.
 */
package com.google.ads.mediation.admob;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdRequest.Gender;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.MediationBannerAdapter;
import com.google.ads.mediation.MediationBannerListener;
import com.google.ads.mediation.MediationInterstitialAdapter;
import com.google.ads.mediation.MediationInterstitialListener;
import com.google.ads.mediation.MediationServerParameters;
import com.google.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;
import com.google.android.gms.internal.bk;
import com.google.android.gms.internal.cz;

import java.util.Date;
import java.util.Set;

public final class AdMobAdapter
implements MediationBannerAdapter,
           MediationInterstitialAdapter {

  /**
   * Holds the banner from the latest requestBannerAd call and is null before the first request and
   * after destroy, so getBannerView returns null then.
   */
  private AdView adView;

  /**
   * Holds the interstitial from the latest requestInterstitialAd call and is null before it and
   * after destroy.
   */
  private InterstitialAd interstitialAd;

  /**
   * A second call does nothing because each field is null-checked. The banner is destroyed before
   * its reference is dropped, while the interstitial reference is only cleared.
   */
  @Override
  public final void destroy() {
    if (adView != null) {
      adView.destroy();
      adView = null;
    }
    if (interstitialAd != null) {
      interstitialAd = null;
    }
  }

  @Override
  public final Class<AdMobExtras> getAdditionalParametersType() { return AdMobExtras.class; }

  @Override
  public final View getBannerView() { return adView; }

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
    // getAdditionalParametersType. A null networkRef is allowed and handled in buildAdRequest().
    final AdMobServerParameters serverParameters = (AdMobServerParameters) dataRef;
    final AdMobExtras           adMobExtras      = (AdMobExtras) networkRef;

    // Each banner request replaces any earlier view held in adView.
    adView = new AdView(activityRef);
    // The legacy size is carried over by copying its width and height, so a 320 by 50 legacy size
    // becomes new AdSize(320, 50).
    adView.setAdSize(new com.google.android.gms.ads.AdSize(sizeRef.getWidth(), sizeRef.getHeight()));
    adView.setAdUnitId(serverParameters.adUnitId);
    // The listener is attached before loadAd so that a failure reported during the load reaches
    // the legacy listener.
    adView.setAdListener(new BannerListener(this,
                                            listenerRef));
    adView.loadAd(buildAdRequest(activityRef,
                                 requestRef,
                                 adMobExtras,
                                 serverParameters));
  }

  /**
   * Birthday, gender and keywords are copied only when non-null, and the test device only when
   * isTesting is true. A null adMobExtras is replaced so the fixed extras keys are always written.
   */
  private static AdRequest buildAdRequest(final Context               contextRef,
                                          final MediationAdRequest    requestRef,
                                          AdMobExtras                 adMobExtras,
                                          final AdMobServerParameters serverParametersRef) {
    final AdRequest.Builder builder = new AdRequest.Builder();

    final Date birthday = requestRef.getBirthday();
    if (birthday != null) {
      builder.setBirthday(birthday);
    }

    final Gender gender = requestRef.getGender();
    if (gender != null) {
      builder.setGender(bk.a(gender));
    }

    // Keywords are added in the set's iteration order, and a null or empty set adds none.
    final Set<String>      keywordsSet = requestRef.getKeywords();
    if (keywordsSet != null) {
      for (final String keyword : keywordsSet) {
        builder.addKeyword(keyword);
      }
    }

    if (requestRef.isTesting()) {
      builder.addTestDevice(cz.a(contextRef));
    }

    // The field has three states: -1 leaves the tag unset, 1 sets it to true, and any other value,
    // such as 0, sets it to false.
    if (serverParametersRef.tagForChildDirectedTreatment != -1) {
      builder.tagForChildDirectedTreatment(serverParametersRef.tagForChildDirectedTreatment == 1);
    }

    if (adMobExtras == null) {
      adMobExtras = new AdMobExtras(new Bundle());
    }

    Bundle extras = adMobExtras.getExtras();
    extras.putInt("gw", 1);
    // mad_hac is written even when the server value is null, unlike _ad below.
    extras.putString("mad_hac",
                     serverParametersRef.madHac);

    // TextUtils.isEmpty is true for both null and an empty string, so _ad is left out in either
    // case.
    if (!TextUtils.isEmpty(serverParametersRef.ad)) {
      extras.putString("_ad",
                       serverParametersRef.ad);
    }

    extras.putBoolean("_noRefresh",
                      true);

    builder.addNetworkExtras(adMobExtras);

    return builder.build();
  }

  @Override
  public final void requestInterstitialAd(final MediationInterstitialListener listenerRef,
                                          final Activity                      activityRef,
                                          final MediationServerParameters     dataRef,
                                          final MediationAdRequest            requestRef,
                                          final NetworkExtras                 extrasRef) {
    // The casts have the same expectations as in requestBannerAd, and a null extrasRef is handled
    // in buildAdRequest.
    final AdMobServerParameters serverParameters = (AdMobServerParameters) dataRef;
    final AdMobExtras           adMobExtras      = (AdMobExtras) extrasRef;

    // Each call replaces the previous interstitial, so showInterstitial shows only the most
    // recently requested one.
    interstitialAd = new InterstitialAd(activityRef);
    interstitialAd.setAdUnitId(serverParameters.adUnitId);
    interstitialAd.setAdListener(new InterstitialListener(this,
                                                          listenerRef));
    interstitialAd.loadAd(buildAdRequest(activityRef,
                                         requestRef,
                                         adMobExtras,
                                         serverParameters));
  }

  /**
   * Valid only after requestInterstitialAd and before destroy; at any other time interstitialAd is
   * null.
   */
  @Override
  public final void showInterstitial() { interstitialAd.show(); }

  /**
   * Passes a banner's failure on to the legacy banner listener.
   */
  static final class BannerListener
  extends AdListener {

    private final AdMobAdapter            adapter;

    private final MediationBannerListener listener;

    BannerListener(final AdMobAdapter            adapterRef,
                   final MediationBannerListener listenerRef) {
      adapter = adapterRef;
      listener = listenerRef;
    }

    /**
     * The error code is used as an index into the legacy ErrorCode constants, so it must be a
     * valid ordinal: 0 maps to the first constant, 1 to the second, and so on.
     */
    @Override
    public final void onAdFailedToLoad(final int errorCode) { listener.onFailedToReceiveAd(adapter, ErrorCode.values()[errorCode]); }
  }

  /**
   * Passes an interstitial's failure on to the legacy interstitial listener.
   */
  static final class InterstitialListener
  extends AdListener {

    private final AdMobAdapter                  adapter;

    private final MediationInterstitialListener listener;

    InterstitialListener(final AdMobAdapter                  adapterRef,
                         final MediationInterstitialListener listenerRef) {
      adapter = adapterRef;
      listener = listenerRef;
    }

    /**
     * The error code is mapped by ordinal in the same way as in BannerListener.
     */
    @Override
    public final void onAdFailedToLoad(final int errorCode) { listener.onFailedToReceiveAd(adapter, ErrorCode.values()[errorCode]); }
  }
}
