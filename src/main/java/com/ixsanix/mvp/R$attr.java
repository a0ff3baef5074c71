package com.ixsanix.mvp;

/**
 * IDs of attributes read through the styleable arrays. Read values by the styleable index
 * constants, not by these IDs.
 */
public final class R$attr {
  /**
   * The mv_ IDs are exactly the six entries of the MsgView styleable array, in the same order.
   */
  public static final int mv_backgroundColor = 0x7f040353;

  public static final int mv_cornerRadius = 0x7f040354;

  public static final int mv_isRadiusHalfHeight = 0x7f040355;

  public static final int mv_isWidthHeightEqual = 0x7f040356;

  public static final int mv_strokeColor = 0x7f040357;

  public static final int mv_strokeWidth = 0x7f040358;

  /**
   * The tl_bar_ attributes appear only in the SegmentTabLayout styleable array.
   */
  public static final int tl_bar_color = 0x7f0404f4;

  public static final int tl_bar_stroke_color = 0x7f0404f5;

  public static final int tl_bar_stroke_width = 0x7f0404f6;

  public static final int tl_divider_color = 0x7f0404f7;

  public static final int tl_divider_padding = 0x7f0404f8;

  public static final int tl_divider_width = 0x7f0404f9;

  public static final int tl_iconGravity = 0x7f0404fa;

  public static final int tl_iconHeight = 0x7f0404fb;

  public static final int tl_iconMargin = 0x7f0404fc;

  public static final int tl_iconVisible = 0x7f0404fd;

  public static final int tl_iconWidth = 0x7f0404fe;

  public static final int tl_indicator_anim_duration = 0x7f0404ff;

  public static final int tl_indicator_anim_enable = 0x7f040500;

  public static final int tl_indicator_bounce_enable = 0x7f040501;

  public static final int tl_indicator_color = 0x7f040502;

  public static final int tl_indicator_corner_radius = 0x7f040503;

  public static final int tl_indicator_gravity = 0x7f040504;

  public static final int tl_indicator_height = 0x7f040505;

  public static final int tl_indicator_margin_bottom = 0x7f040506;

  public static final int tl_indicator_margin_left = 0x7f040507;

  public static final int tl_indicator_margin_right = 0x7f040508;

  public static final int tl_indicator_margin_top = 0x7f040509;

  public static final int tl_indicator_style = 0x7f04050a;

  public static final int tl_indicator_width = 0x7f04050b;

  /**
   * Listed only in the SlidingTabLayout styleable array, so the other tab layouts never read it.
   */
  public static final int tl_indicator_width_equal_title = 0x7f04050c;

  public static final int tl_tab_padding = 0x7f04050d;

  public static final int tl_tab_space_equal = 0x7f04050e;

  public static final int tl_tab_width = 0x7f04050f;

  public static final int tl_textAllCaps = 0x7f040510;

  public static final int tl_textBold = 0x7f040511;

  public static final int tl_textSelectColor = 0x7f040512;

  public static final int tl_textUnselectColor = 0x7f040513;

  public static final int tl_textsize = 0x7f040514;

  public static final int tl_underline_color = 0x7f040515;

  public static final int tl_underline_gravity = 0x7f040516;

  public static final int tl_underline_height = 0x7f040517;

  /**
   * Private so this constant holder is never instantiated.
   */
  private R$attr() {}
}
