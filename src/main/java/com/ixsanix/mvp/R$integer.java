package com.ixsanix.mvp;

public final class R$integer {
  /**
   * This is the resource ID, not the duration. Read the integer through the resources; using the
   * field as milliseconds would give a meaningless length.
   */
  public static final int anim_duration = 0x7f0a0002;

  /**
   * Private so this constant holder is never instantiated.
   */
  private R$integer() {}
}
