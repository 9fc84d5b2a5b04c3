/*
 * Wraps gameHelper.e() in a Runnable so that AndroidLauncher.signIn can run it on the UI thread.
 */
package com.zenviLix.ToggleGravity.android;

final class SignInSucceededRunnable
  implements Runnable {

  final AndroidLauncher launcher;

  SignInSucceededRunnable(final AndroidLauncher androidLauncher) { launcher = androidLauncher; }

  @Override
  public final void run() { launcher.gameHelper.e(); }
}
