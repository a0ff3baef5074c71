package com.ixsanix.mvp;

/**
 * Animation resource IDs. They are resource IDs, not animations, so load them through the resource
 * APIs by field; the numbers can change whenever resources are added or removed.
 */
public final class R$anim {
  public static final int slide_in_left = 0x7f010023;

  public static final int slide_in_right = 0x7f010024;

  public static final int slide_out_left = 0x7f010025;

  public static final int slide_out_right = 0x7f010026;

  /**
   * Private so this holder of static constants is never instantiated.
   */
  private R$anim() {}
}
