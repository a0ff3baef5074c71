package com.ixsanix.mvp;

/**
 * String resource IDs. Concatenating a field into text inserts the number, not the string; resolve
 * it through the resources first.
 */
public final class R$string {
  public static final int mvp_loading = 0x7f1102a8;

  public static final int network_connected = 0x7f1102b1;

  public static final int network_disconnected = 0x7f1102b2;

  public static final int network_unavailable = 0x7f1102b4;

  /**
   * Private so this constant holder is never instantiated.
   */
  private R$string() {}
}
