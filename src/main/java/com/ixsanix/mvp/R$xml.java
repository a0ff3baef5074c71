package com.ixsanix.mvp;

/**
 * XML resource IDs. The file's contents are found only by looking up this ID through the
 * resources.
 */
public final class R$xml {
  public static final int storage_provider_paths = 0x7f140009;

  /**
   * Private so this constant holder is never instantiated.
   */
  private R$xml() {}
}
