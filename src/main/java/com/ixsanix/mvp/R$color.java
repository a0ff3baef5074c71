package com.ixsanix.mvp;

/**
 * Color resource IDs, not ARGB values. Resolve them through the resources first. Passing a field
 * straight to a color setter would draw the ID's bits as a color.
 */
public final class R$color {
  public static final int app_theme_color = 0x7f06002a;

  public static final int article_text_color = 0x7f06002c;

  public static final int black = 0x7f060032;

  public static final int common_text_color = 0x7f060061;

  public static final int common_text_gray_color = 0x7f060062;

  public static final int common_text_hint_color = 0x7f060063;

  public static final int mv_loading_bg_color = 0x7f060293;

  public static final int mvp_toast_color = 0x7f060294;

  public static final int panda = 0x7f0602ae;

  public static final int purple_200 = 0x7f0602b9;

  public static final int purple_500 = 0x7f0602ba;

  public static final int purple_700 = 0x7f0602bb;

  public static final int teal_200 = 0x7f0602de;

  public static final int teal_700 = 0x7f0602df;

  public static final int toast_error_color = 0x7f0602e5;

  public static final int toast_hint_color = 0x7f0602e6;

  public static final int toast_success_color = 0x7f0602e7;

  public static final int toast_warn_color = 0x7f0602e8;

  public static final int transparent = 0x7f0602eb;

  public static final int white = 0x7f060316;

  /**
   * Private so this constant holder is never instantiated.
   */
  private R$color() {}
}
