// Stand-in for Google Play services' banner view (ads, not rebuilt here: there is no ad
// server): it measures to its ad size, keeps its request and reports that no ad was filled.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * A plain View, not the SDK's ViewGroup.
 */
public class AdView extends View {
  public String adUnitId;
  public AdSize size;
  public AdListener listener;
  public AdRequest request;

  public AdView(final Context context) { super(context); }

  public void setAdUnitId(final String adUnitId) { this.adUnitId = adUnitId; }

  public void setAdSize(final AdSize size) {
    this.size = size;
    requestLayout();
  }

  public void setAdListener(final AdListener listener) { this.listener = listener; }

  public void loadAd(final AdRequest request) {
    this.request = request;
    if (listener != null) {
      // The listener hears no-fill before loadAd returns, where the SDK reports asynchronously.
      listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    }
  }

  public void destroy() {
    listener = null;
    request = null;
  }

  @Override
  protected void onMeasure(final int widthSpec, final int heightSpec) {
    final float density = getResources().getDisplayMetrics().density;
    final int width = size == null ? 0 : Math.round(size.width * density);
    final int height = size == null ? 0 : Math.round(size.height * density);
    setMeasuredDimension(resolveSize(width, widthSpec), resolveSize(height, heightSpec));
  }
}
