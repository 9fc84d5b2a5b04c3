// Stand-in for Google Play services' API client (a sign-in service, not rebuilt here): a connection
// that is on or off.
package com.google.android.gms.common.api;

public final class GoogleApiClient {
  private boolean connected;

  /**
   * Connects at once, where the real client connects asynchronously.
   */
  public void connect() { connected = true; }

  public void disconnect() { connected = false; }

  public boolean isConnected() { return connected; }
}
