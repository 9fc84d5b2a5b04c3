/*
 * Runs the AdMob adapter under Robolectric and checks the new-SDK AdRequest it builds from the
 * legacy mediation request, the server parameters and the optional AdMobExtras. Both tests read
 * the banner's AdView fields directly: size, ad unit id and the request it was sent. The failure
 * listeners write into one shared list, so each test can check which failures were reported and in
 * what order. The first test also runs the interstitial path and destroy; the second checks that
 * missing targeting stays out of the request and that caller-given extras are merged.
 */
package com.google.ads.mediation.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdRequest.Gender;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.MediationBannerAdapter;
import com.google.ads.mediation.MediationBannerListener;
import com.google.ads.mediation.MediationInterstitialAdapter;
import com.google.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdMobAdapterTest {
  /**
   * Each failure adds two entries, the adapter and then the error code, so one failure is expected
   * to equal the list [adapter, NO_FILL].
   */
  private final List<Object> failures = new ArrayList<>();
  /**
   * Only the failure callback is overridden; this is the only thing either test records from the
   * banner.
   */
  private final MediationBannerListener bannerListener = new MediationBannerListener() {
    @Override public void onFailedToReceiveAd(MediationBannerAdapter adapter, ErrorCode error) {
      failures.add(adapter);
      failures.add(error);
    }
  };
  /**
   * Writes into the same list as the banner listener, so a test has to clear the list between the
   * two ad kinds.
   */
  private final MediationInterstitialListener interstitialListener = new MediationInterstitialListener() {
    @Override public void onFailedToReceiveAd(MediationInterstitialAdapter adapter, ErrorCode error) {
      failures.add(adapter);
      failures.add(error);
    }
  };

  /**
   * Every request uses the ad unit "unit-1". The childDirected argument takes -1, 0 or 1, and the
   * tests expect it to come out as null, FALSE or TRUE in the sent request.
   */
  private static AdMobServerParameters parameters(String hac, String ad, int childDirected) {
    AdMobServerParameters parameters = new AdMobServerParameters();
    parameters.adUnitId = "unit-1";
    parameters.madHac = hac;
    parameters.ad = ad;
    parameters.tagForChildDirectedTreatment = childDirected;
    return parameters;
  }

  @Test
  public void bannerAndInterstitialRequestsCarryTheLegacyTargeting() {
    // setup() takes the activity through create, start and resume, so the adapter gets a live
    // Activity to build its views in.
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    Date birthday = new Date(0);
    // The final true asks for test-device treatment; the sent request is expected to hold exactly
    // one test device id.
    MediationAdRequest request = new MediationAdRequest(birthday, Gender.FEMALE,
        new LinkedHashSet<>(Arrays.asList("space", "ball")), true);

    AdMobAdapter adapter = new AdMobAdapter();
    adapter.requestBannerAd(bannerListener, activity, parameters("hac", "", 1), new AdSize(468, 60), request, null);

    AdView banner = (AdView) adapter.getBannerView();
    assertEquals(468, banner.size.width);
    assertEquals(60, banner.size.height);
    assertEquals("unit-1", banner.adUnitId);
    AdRequest sent = banner.request;
    assertEquals(birthday, sent.birthday);
    // Gender.FEMALE is expected to reach the new request as 2, and an absent gender as 0.
    assertEquals(2, sent.gender);
    assertEquals(new LinkedHashSet<>(Arrays.asList("space", "ball")), sent.keywords);
    assertEquals(1, sent.testDevices.size());
    // The device id is expected to be 32 uppercase hexadecimal digits.
    assertTrue(sent.testDevices.iterator().next().matches("[0-9A-F]{32}"));
    assertEquals(Boolean.TRUE, sent.childDirected);
    // The adapter puts its extras into the request as an AdMobExtras keyed by that class; this
    // line unwraps the Bundle it built.
    Bundle extras = ((AdMobExtras) sent.networkExtras.get(AdMobExtras.class)).getExtras();
    assertEquals(1, extras.getInt("gw"));
    assertEquals("hac", extras.getString("mad_hac"));
    // With the empty "_ad" given here, the extras are expected to hold no "_ad" key at all, unlike
    // the second test.
    assertFalse(extras.containsKey("_ad"));
    assertTrue(extras.getBoolean("_noRefresh"));
    // The failure has already been delivered when requestBannerAd returns, and the adapter is
    // passed as its source.
    assertEquals(Arrays.asList(adapter, ErrorCode.NO_FILL), failures);

    // Clearing the list here means the next check sees only the interstitial's failure.
    failures.clear();
    adapter.requestInterstitialAd(interstitialListener, activity, parameters("hac", "ad", 0), request, null);
    // Showing after a failed load adds no further entry, because the list still holds exactly one
    // failure.
    adapter.showInterstitial();
    assertEquals(Arrays.asList(adapter, ErrorCode.NO_FILL), failures);

    adapter.destroy();
    // destroy drops the banner view; calling it a second time must not throw.
    assertNull(adapter.getBannerView());
    adapter.destroy();
  }

  @Test
  public void absentTargetingStaysOutAndGivenExtrasAreKept() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    Bundle given = new Bundle();
    given.putString("own", "kept");
    AdMobAdapter adapter = new AdMobAdapter();
    // Birthday, gender and keywords are all null, and there is no test-device flag; the caller's
    // own Bundle comes in through AdMobExtras.
    adapter.requestBannerAd(bannerListener, activity, parameters(null, "ad", -1), new AdSize(320, 50),
        new MediationAdRequest(null, null, null, false), new AdMobExtras(given));

    AdRequest sent = ((AdView) adapter.getBannerView()).request;
    assertNull(sent.birthday);
    assertEquals(0, sent.gender);
    assertTrue(sent.keywords.isEmpty());
    assertTrue(sent.testDevices.isEmpty());
    assertNull(sent.childDirected);
    Bundle extras = ((AdMobExtras) sent.networkExtras.get(AdMobExtras.class)).getExtras();
    // The caller's key survives in the same extras Bundle as the "_ad" and "gw" values the adapter
    // adds.
    assertEquals("kept", extras.getString("own"));
    assertEquals("ad", extras.getString("_ad"));
    assertEquals(1, extras.getInt("gw"));

    // A second request on the same adapter replaces its banner view. This checks the 0 case of the
    // child-directed flag.
    adapter.requestBannerAd(bannerListener, activity, parameters(null, null, 0), new AdSize(320, 50),
        new MediationAdRequest(null, null, null, false), null);
    assertEquals(Boolean.FALSE, ((AdView) adapter.getBannerView()).request.childDirected);
  }
}
