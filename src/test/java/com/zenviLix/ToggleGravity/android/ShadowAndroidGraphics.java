// Device stand-in: Robolectric has no EGL, so libGDX's OpenGL ES 2.0 check answers yes here.
package com.zenviLix.ToggleGravity.android;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric uses this shadow only in tests whose configuration lists it among their shadows.
 */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
  @Implementation
  protected boolean checkGL20() { return true; }
}
