package com.ixsanix.mvp;

/**
 * Attribute arrays with index constants, used to read styled attributes into a TypedArray. Each
 * array is in ascending ID order. Each index constant is the position of its attribute in that one
 * array, so a constant is valid only with the array named in its prefix.
 */
public final class R$styleable {
  /**
   * 32 attributes (indices 0 to 31). It has no tl_bar_ attributes, and it leaves out
   * tl_indicator_width_equal_title (0x7f04050c), which shifts every later index down by one.
   */
  public static final int[] CommonTabLayout = {
    0x7f0404f7,
    0x7f0404f8,
    0x7f0404f9,
    0x7f0404fa,
    0x7f0404fb,
    0x7f0404fc,
    0x7f0404fd,
    0x7f0404fe,
    0x7f0404ff,
    0x7f040500,
    0x7f040501,
    0x7f040502,
    0x7f040503,
    0x7f040504,
    0x7f040505,
    0x7f040506,
    0x7f040507,
    0x7f040508,
    0x7f040509,
    0x7f04050a,
    0x7f04050b,
    0x7f04050d,
    0x7f04050e,
    0x7f04050f,
    0x7f040510,
    0x7f040511,
    0x7f040512,
    0x7f040513,
    0x7f040514,
    0x7f040515,
    0x7f040516,
    0x7f040517
  };

  /**
   * The index constants below must match the array positions above. Adding or removing an entry
   * shifts every later index.
   */
  public static final int CommonTabLayout_tl_divider_color = 0;

  public static final int CommonTabLayout_tl_divider_padding = 1;

  public static final int CommonTabLayout_tl_divider_width = 2;

  public static final int CommonTabLayout_tl_iconGravity = 3;

  public static final int CommonTabLayout_tl_iconHeight = 4;

  public static final int CommonTabLayout_tl_iconMargin = 5;

  public static final int CommonTabLayout_tl_iconVisible = 6;

  public static final int CommonTabLayout_tl_iconWidth = 7;

  public static final int CommonTabLayout_tl_indicator_anim_duration = 8;

  public static final int CommonTabLayout_tl_indicator_anim_enable = 9;

  public static final int CommonTabLayout_tl_indicator_bounce_enable = 10;

  public static final int CommonTabLayout_tl_indicator_color = 11;

  public static final int CommonTabLayout_tl_indicator_corner_radius = 12;

  public static final int CommonTabLayout_tl_indicator_gravity = 13;

  public static final int CommonTabLayout_tl_indicator_height = 14;

  public static final int CommonTabLayout_tl_indicator_margin_bottom = 15;

  public static final int CommonTabLayout_tl_indicator_margin_left = 16;

  public static final int CommonTabLayout_tl_indicator_margin_right = 17;

  public static final int CommonTabLayout_tl_indicator_margin_top = 18;

  public static final int CommonTabLayout_tl_indicator_style = 19;

  public static final int CommonTabLayout_tl_indicator_width = 20;

  /**
   * This is 21 here but 14 in SlidingTabLayout, because that array lacks the icon and animation
   * attributes. The skipped 0x7f04050c is why this is not 22.
   */
  public static final int CommonTabLayout_tl_tab_padding = 21;

  public static final int CommonTabLayout_tl_tab_space_equal = 22;

  public static final int CommonTabLayout_tl_tab_width = 23;

  public static final int CommonTabLayout_tl_textAllCaps = 24;

  public static final int CommonTabLayout_tl_textBold = 25;

  public static final int CommonTabLayout_tl_textSelectColor = 26;

  public static final int CommonTabLayout_tl_textUnselectColor = 27;

  public static final int CommonTabLayout_tl_textsize = 28;

  public static final int CommonTabLayout_tl_underline_color = 29;

  public static final int CommonTabLayout_tl_underline_gravity = 30;

  /**
   * Index 31 is the last valid one. Used with the 24-entry SegmentTabLayout array, it would be out
   * of range.
   */
  public static final int CommonTabLayout_tl_underline_height = 31;

  /**
   * Six attributes, indices 0 to 5, in the same order as the mv_ IDs.
   */
  public static final int[] MsgView = {
    0x7f040353,
    0x7f040354,
    0x7f040355,
    0x7f040356,
    0x7f040357,
    0x7f040358
  };

  public static final int MsgView_mv_backgroundColor = 0;

  public static final int MsgView_mv_cornerRadius = 1;

  public static final int MsgView_mv_isRadiusHalfHeight = 2;

  public static final int MsgView_mv_isWidthHeightEqual = 3;

  public static final int MsgView_mv_strokeColor = 4;

  public static final int MsgView_mv_strokeWidth = 5;

  /**
   * 24 attributes (indices 0 to 23). The three tl_bar_ entries come first, so tl_divider_color is
   * index 3 here, not 0. It has no icon, underline, indicator gravity, style or width attributes.
   */
  public static final int[] SegmentTabLayout = {
    0x7f0404f4,
    0x7f0404f5,
    0x7f0404f6,
    0x7f0404f7,
    0x7f0404f8,
    0x7f0404f9,
    0x7f0404ff,
    0x7f040500,
    0x7f040501,
    0x7f040502,
    0x7f040503,
    0x7f040505,
    0x7f040506,
    0x7f040507,
    0x7f040508,
    0x7f040509,
    0x7f04050d,
    0x7f04050e,
    0x7f04050f,
    0x7f040510,
    0x7f040511,
    0x7f040512,
    0x7f040513,
    0x7f040514
  };

  public static final int SegmentTabLayout_tl_bar_color = 0;

  public static final int SegmentTabLayout_tl_bar_stroke_color = 1;

  public static final int SegmentTabLayout_tl_bar_stroke_width = 2;

  public static final int SegmentTabLayout_tl_divider_color = 3;

  public static final int SegmentTabLayout_tl_divider_padding = 4;

  public static final int SegmentTabLayout_tl_divider_width = 5;

  /**
   * The same attribute is index 8 in CommonTabLayout. Index constants cannot be swapped between
   * layouts.
   */
  public static final int SegmentTabLayout_tl_indicator_anim_duration = 6;

  public static final int SegmentTabLayout_tl_indicator_anim_enable = 7;

  public static final int SegmentTabLayout_tl_indicator_bounce_enable = 8;

  public static final int SegmentTabLayout_tl_indicator_color = 9;

  public static final int SegmentTabLayout_tl_indicator_corner_radius = 10;

  /**
   * tl_indicator_gravity is absent from this array, so tl_indicator_height takes index 11 straight
   * after tl_indicator_corner_radius.
   */
  public static final int SegmentTabLayout_tl_indicator_height = 11;

  public static final int SegmentTabLayout_tl_indicator_margin_bottom = 12;

  public static final int SegmentTabLayout_tl_indicator_margin_left = 13;

  public static final int SegmentTabLayout_tl_indicator_margin_right = 14;

  public static final int SegmentTabLayout_tl_indicator_margin_top = 15;

  public static final int SegmentTabLayout_tl_tab_padding = 16;

  public static final int SegmentTabLayout_tl_tab_space_equal = 17;

  public static final int SegmentTabLayout_tl_tab_width = 18;

  public static final int SegmentTabLayout_tl_textAllCaps = 19;

  public static final int SegmentTabLayout_tl_textBold = 20;

  public static final int SegmentTabLayout_tl_textSelectColor = 21;

  public static final int SegmentTabLayout_tl_textUnselectColor = 22;

  public static final int SegmentTabLayout_tl_textsize = 23;

  /**
   * 25 attributes (indices 0 to 24). There are no tl_bar_, icon or animation attributes, so
   * tl_indicator_color follows the divider attributes at index 3.
   */
  public static final int[] SlidingTabLayout = {
    0x7f0404f7,
    0x7f0404f8,
    0x7f0404f9,
    0x7f040502,
    0x7f040503,
    0x7f040504,
    0x7f040505,
    0x7f040506,
    0x7f040507,
    0x7f040508,
    0x7f040509,
    0x7f04050a,
    0x7f04050b,
    0x7f04050c,
    0x7f04050d,
    0x7f04050e,
    0x7f04050f,
    0x7f040510,
    0x7f040511,
    0x7f040512,
    0x7f040513,
    0x7f040514,
    0x7f040515,
    0x7f040516,
    0x7f040517
  };

  public static final int SlidingTabLayout_tl_divider_color = 0;

  public static final int SlidingTabLayout_tl_divider_padding = 1;

  public static final int SlidingTabLayout_tl_divider_width = 2;

  public static final int SlidingTabLayout_tl_indicator_color = 3;

  public static final int SlidingTabLayout_tl_indicator_corner_radius = 4;

  public static final int SlidingTabLayout_tl_indicator_gravity = 5;

  public static final int SlidingTabLayout_tl_indicator_height = 6;

  public static final int SlidingTabLayout_tl_indicator_margin_bottom = 7;

  public static final int SlidingTabLayout_tl_indicator_margin_left = 8;

  public static final int SlidingTabLayout_tl_indicator_margin_right = 9;

  public static final int SlidingTabLayout_tl_indicator_margin_top = 10;

  public static final int SlidingTabLayout_tl_indicator_style = 11;

  public static final int SlidingTabLayout_tl_indicator_width = 12;

  /**
   * Only this array holds this attribute. Reading index 13 from another layout's TypedArray
   * returns a different attribute.
   */
  public static final int SlidingTabLayout_tl_indicator_width_equal_title = 13;

  public static final int SlidingTabLayout_tl_tab_padding = 14;

  public static final int SlidingTabLayout_tl_tab_space_equal = 15;

  public static final int SlidingTabLayout_tl_tab_width = 16;

  public static final int SlidingTabLayout_tl_textAllCaps = 17;

  public static final int SlidingTabLayout_tl_textBold = 18;

  public static final int SlidingTabLayout_tl_textSelectColor = 19;

  public static final int SlidingTabLayout_tl_textUnselectColor = 20;

  public static final int SlidingTabLayout_tl_textsize = 21;

  public static final int SlidingTabLayout_tl_underline_color = 22;

  public static final int SlidingTabLayout_tl_underline_gravity = 23;

  public static final int SlidingTabLayout_tl_underline_height = 24;

  /**
   * Private so this constant holder is never instantiated.
   */
  private R$styleable() {}
}
