package com.ixsanix.mvp;

/**
 * Style and theme resource IDs, passed where the platform takes a theme or style ID.
 */
public final class R$style {
  public static final int Animation_Activity = 0x7f12000a;

  public static final int AppTheme_Toolbar = 0x7f12000d;

  public static final int Theme_Base = 0x7f12021b;

  public static final int theme_dialog = 0x7f12043b;

  /**
   * Private so this constant holder is never instantiated.
   */
  private R$style() {}
}
