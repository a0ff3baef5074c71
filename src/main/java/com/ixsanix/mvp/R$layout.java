package com.ixsanix.mvp;

/**
 * Layout resource IDs for inflation. Names are used exactly as declared, so a renamed layout file
 * changes the field name.
 */
public final class R$layout {
  public static final int _xpopup_center_impl_confirm = 0x7f0c000b;

  public static final int flyco_ayout_tab_left = 0x7f0c0088;

  public static final int flyco_layout_tab = 0x7f0c0089;

  public static final int flyco_layout_tab_bottom = 0x7f0c008a;

  public static final int flyco_layout_tab_right = 0x7f0c008b;

  public static final int flyco_layout_tab_segment = 0x7f0c008c;

  public static final int flyco_layout_tab_top = 0x7f0c008d;

  public static final int mvp_view_loading = 0x7f0c00ca;

  public static final int toaster_common = 0x7f0c00ef;

  public static final int toaster_error = 0x7f0c00f0;

  public static final int toaster_success = 0x7f0c00f1;

  public static final int view_single_center_impl_confirm = 0x7f0c0127;

  public static final int white_view_loading = 0x7f0c012c;

  /**
   * Private so this constant holder is never instantiated.
   */
  private R$layout() {}
}
