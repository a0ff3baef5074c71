package com.ixsanix.mvp;

/**
 * View and value ID resources. A lookup by one of these IDs finds nothing if the inflated layout
 * has no view with that ID.
 */
public final class R$id {
  /**
   * The upper-case IDs are ID resources like the others. Compare them only with other ID fields,
   * never with plain ints.
   */
  public static final int BLOCK = 0x7f090001;

  public static final int BOTH = 0x7f090002;

  public static final int BOTTOM = 0x7f090003;

  public static final int LEFT = 0x7f09000a;

  public static final int NONE = 0x7f09000d;

  public static final int NORMAL = 0x7f09000e;

  public static final int RIGHT = 0x7f090010;

  public static final int SELECT = 0x7f090011;

  public static final int TOP = 0x7f090018;

  public static final int TRIANGLE = 0x7f09001b;

  public static final int action_bar_container = 0x7f090043;

  public static final int button_ll = 0x7f090093;

  public static final int et_input = 0x7f090123;

  public static final int immersion_fits_layout_overlap = 0x7f09018b;

  public static final int immersion_navigation_bar_view = 0x7f09018c;

  public static final int immersion_status_bar_view = 0x7f09018d;

  public static final int iv_tab_icon = 0x7f0901af;

  public static final int ll_tap = 0x7f0901d7;

  public static final int loadProgress = 0x7f0901d8;

  public static final int loadview = 0x7f0901d9;

  public static final int rtv_msg_tip = 0x7f090280;

  public static final int tv_cancel = 0x7f090347;

  public static final int tv_confirm = 0x7f090364;

  public static final int tv_content = 0x7f090366;

  public static final int tv_tab_title = 0x7f0903e4;

  public static final int tv_title = 0x7f0903e7;

  public static final int xpopup_divider1 = 0x7f090430;

  public static final int xpopup_divider2 = 0x7f090431;

  /**
   * Private so this constant holder is never instantiated.
   */
  private R$id() {}
}
