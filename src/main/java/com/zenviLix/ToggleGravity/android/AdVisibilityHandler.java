/*
 * Applies ad visibility changes on the handler's looper thread: message 0 hides the launcher's
 * banner, 1 refreshes and shows it, and any other value is ignored.
 */
package com.zenviLix.ToggleGravity.android;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class AdVisibilityHandler
extends Handler {
  final AndroidLauncher launcher;

  AdVisibilityHandler(final AndroidLauncher androidLauncher) { launcher = androidLauncher; }

  @Override
  public final void handleMessage(final Message valueRef) {
    switch (valueRef.what) {
      case 0 : launcher.adView.setVisibility(View.GONE); break;
      case 1 : launcher.adView.refreshDrawableState();
               launcher.adView.setVisibility(View.VISIBLE); break;
      default: break;
    }

  }
}
