package com.ixsanix.jshlht;

/**
 * Attribute resource IDs. Each one is a static final int, so code that reads it copies the value
 * in at compile time. A changed ID only reaches those classes once they are recompiled.
 */
public final class R$attr {
    /**
     * The class holds only constants, and the private constructor blocks instances.
     */
    private R$attr() {}

    /**
     * Every ID here shares the 0x7f package byte and the 0x04 type byte. The low 16 bits rise in
     * name order, with gaps: app_rectAngle is 0x7f04003a, and the next one, clearDrawable, is
     * 0x7f0400da.
     */
    public static final int app_bottomLineColor=0x7f040032;
    public static final int app_box_radius=0x7f040033;
    public static final int app_circleColor=0x7f040034;
    public static final int app_divideLineColor=0x7f040035;
    public static final int app_divideLineWidth=0x7f040036;
    public static final int app_focusedColor=0x7f040037;
    public static final int app_maxCount=0x7f040038;
    public static final int app_psdType=0x7f040039;
    public static final int app_rectAngle=0x7f04003a;
    /**
     * clearDrawable and clearDrawableIcon are separate attributes with different IDs, so one
     * cannot stand in for the other.
     */
    public static final int clearDrawable=0x7f0400da;
    public static final int clearDrawableIcon=0x7f0400db;
    public static final int customColor=0x7f040152;
    public static final int customFont=0x7f040157;
    public static final int customNotFocused=0x7f04015a;
    public static final int customText=0x7f04015d;
    public static final int custom_text_width=0x7f04015e;
    public static final int editFrameColor=0x7f04018d;
    public static final int editFrameStrokeColor=0x7f04018e;
    public static final int editFrameStyle=0x7f04018f;
    public static final int editTextFrameStyle=0x7f040192;
    public static final int frameColor=0x7f0401f6;
    public static final int frameCornerColor=0x7f0401f7;
    public static final int frameCornerSize=0x7f0401f8;
    public static final int frameCornerStrokeWidth=0x7f0401f9;
    public static final int frameDrawable=0x7f0401fa;
    public static final int frameGravity=0x7f0401fb;
    public static final int frameHeight=0x7f0401fc;
    public static final int frameLineStrokeWidth=0x7f0401fd;
    public static final int framePaddingBottom=0x7f0401fe;
    public static final int framePaddingLeft=0x7f0401ff;
    public static final int framePaddingRight=0x7f040200;
    public static final int framePaddingTop=0x7f040201;
    /**
     * The index 0x7f040202 between framePaddingTop and frameRatio is not named in this class.
     */
    public static final int frameRatio=0x7f040203;
    public static final int frameWidth=0x7f040204;
    public static final int invisibleDrawable=0x7f040239;
    public static final int invisibleDrawableIcon=0x7f04023a;
    public static final int isRead=0x7f04023f;
    public static final int labelText=0x7f040266;
    public static final int labelTextColor=0x7f040267;
    public static final int labelTextLocation=0x7f040268;
    public static final int labelTextPadding=0x7f040269;
    public static final int labelTextSize=0x7f04026a;
    public static final int labelTextWidth=0x7f04026b;
    public static final int laserAnimationInterval=0x7f04026d;
    public static final int laserColor=0x7f04026e;
    public static final int laserDrawable=0x7f04026f;
    public static final int laserDrawableRatio=0x7f040270;
    public static final int laserGridColumn=0x7f040271;
    public static final int laserGridHeight=0x7f040272;
    public static final int laserLineHeight=0x7f040273;
    public static final int laserMovementSpeed=0x7f040274;
    public static final int laserStyle=0x7f040275;
    public static final int maskColor=0x7f0402f6;
    public static final int pointAnimation=0x7f040390;
    public static final int pointAnimationInterval=0x7f040391;
    public static final int pointColor=0x7f040392;
    public static final int pointDrawable=0x7f040393;
    public static final int pointRadius=0x7f040394;
    public static final int pointStrokeColor=0x7f040395;
    public static final int pointStrokeRatio=0x7f040396;
    public static final int viewfinderStyle=0x7f040558;
    public static final int visibleDrawable=0x7f04055a;
    public static final int visibleDrawableIcon=0x7f04055b;
    public static final int visibleDrawableIconSpacing=0x7f04055c;
    public static final int visibleDrawableIconWidth=0x7f04055d;
    public static final int visibleDrawableSpacing=0x7f04055e;
    public static final int visibleDrawableWidth=0x7f04055f;
}
