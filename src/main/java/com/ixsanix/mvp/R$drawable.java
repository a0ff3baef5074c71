package com.ixsanix.mvp;

/**
 * Drawable resource IDs. Load the drawable through the resources; each load goes through the
 * resource system.
 */
public final class R$drawable {
  public static final int _xpopup_input_bg = 0x7f080006;

  public static final int dialog_background = 0x7f0800ac;

  public static final int mvp_loading_bg = 0x7f0800fb;

  public static final int mvp_white_loading_bg = 0x7f0800fc;

  public static final int mvp_white_loading_shape = 0x7f0800fd;

  public static final int toaster_bg = 0x7f080144;

  public static final int toaster_error_ic = 0x7f080145;

  public static final int toaster_success_ic = 0x7f080146;

  /**
   * Private so this constant holder is never instantiated.
   */
  private R$drawable() {}
}
