/*
 * Builds Android UI pieces in code: dp-to-pixel conversion, PNG assets loaded as drawables,
 * rounded shape backgrounds, pressed/normal selectors and a title bar. getCommonTitleLayout sizes
 * its views through dip2px and gets its button image through getBitMapDrawable. It keeps that
 * button in a static field that each call replaces. Every drawable method builds a new object per
 * call, so a caller can change one without affecting another.
 */
package com.renlelio.mshield.sof.ui.style;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class LayoutUtil {

    public static String colorAccent = "#FF4081";
    public static String colorPrimary = "#3F51B5";
    public static String colorPrimaryDark = "#303F9F";
    public static String colorselect_n = "#33475F";
    public static int     transparentColor = Color.parseColor("#50000000");
    /**
     * Holds only the button from the latest getCommonTitleLayout call; it is shared by all callers
     * and overwritten each time.
     */
    private static ImageButton btnCommonFinish;

    /**
     * Multiplies by the screen density and adds 0.5 before truncating, which rounds to the nearest
     * pixel for non-negative input; e.g. density 1.5 and 15 dp give 22.5 + 0.5 = 23 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * Appends ".png" to the given name, so callers pass the asset name without its extension. Any
     * failure, such as a missing asset, is printed and returns null instead of throwing.
     */
    public static BitmapDrawable getBitMapDrawable(Context context,String imageurl){
        BitmapDrawable bg;
        InputStream in = null;
        try{
            String url = imageurl+".png";
            in = context.getAssets().open(url);
            Bitmap srcBitmap = BitmapFactory.decodeStream(in);
            bg = new BitmapDrawable(srcBitmap);
        }catch(Exception e){
            e.printStackTrace();
            bg=null;
        }finally{
            if(in != null){
                try{
                    in.close();
                }catch(IOException ignored){
                }
            }
        }
        return bg;
    }
    /**
     * Both states use a single colour for fill and border. An empty string selects the built-in
     * default colours, in which the pressed colour differs from the normal one. Any other value
     * goes through Color.parseColor, which throws IllegalArgumentException on an unknown format. A
     * null value fails at equals.
     */
    public static StateListDrawable getButtonSelectorShape(String color){
        StateListDrawable bg = new StateListDrawable();
        int pressedBorder;
        int pressedFill;
        int nomalBorder;
        int nomalFill;
        if(color.equals("")){
            pressedBorder = Color.parseColor("#50ccff");
            pressedFill = Color.parseColor("#50ccff");
            nomalBorder = Color.parseColor("#00aaef");
            nomalFill = Color.parseColor("#00aaef");
        }else{
            pressedBorder = Color.parseColor(color);
            pressedFill = Color.parseColor(color);
            nomalBorder = Color.parseColor(color);
            nomalFill = Color.parseColor(color);
        }
        GradientDrawable pressBg = new GradientDrawable();
        pressBg.setColor(pressedFill);
        // Radius 20 and stroke 1 are raw pixels, not dp, so they look smaller on denser screens.
        pressBg.setCornerRadius(20);
        pressBg.setStroke(1, pressedBorder);
        GradientDrawable nomalBg = new GradientDrawable();
        nomalBg.setColor(nomalFill);
        nomalBg.setCornerRadius(20);
        nomalBg.setStroke(1, nomalBorder);
        // StateListDrawable uses the first entry whose states match, so the pressed entry must
        // come before the empty set; the empty set matches every state and would otherwise always
        // win.
        bg.addState(new int[]{android.R.attr.state_enabled,android.R.attr.state_pressed}, pressBg);
        bg.addState(new int[]{},nomalBg);
        return bg;
    }
    /**
     * Nests three layouts: a full-width coloured LinearLayout, an inner row 50 dp tall centred
     * vertically, and a RelativeLayout that holds a 30 dp square button and the title. An empty
     * color falls back to a default, and null throws at equals.
     */
    public static LinearLayout getCommonTitleLayout(final Context context,final String title,String color){

        LinearLayout title_relaytive = new LinearLayout(context);
        if(color.equals("")){
            color="#00aaef";
        }
        title_relaytive.setBackgroundColor(Color.parseColor(color));
        title_relaytive.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout title_layout = new LinearLayout(context);
        title_layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LayoutUtil.dip2px(context, 50)));
        title_layout.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout title_inner_relaytive = new RelativeLayout(context);
        title_inner_relaytive.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));


        btnCommonFinish = new ImageButton(context);
        // Null when the asset fails to load, and then the button shows no background image.
        BitmapDrawable imageButton = getBitMapDrawable(context,"header_jiantou");

        btnCommonFinish.setBackgroundDrawable(imageButton);
        RelativeLayout.LayoutParams btnCommonFinishParams = new RelativeLayout.LayoutParams(LayoutUtil.dip2px(context, 30),LayoutUtil.dip2px(context, 30));

        btnCommonFinish.setLayoutParams(btnCommonFinishParams);

        title_inner_relaytive.addView(btnCommonFinish);

        TextView title_text = new TextView(context);

        title_text.setText(title);
        title_text.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        title_text.setTextColor(Color.parseColor("#ffffff"));

        title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        // The text spans the full width, so it lies over the button rather than beside it, and
        // centre gravity keeps the title in the middle of the bar. The margins put 15 dp on the
        // right and bottom.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.setMargins(0, 0, LayoutUtil.dip2px(context, 15),LayoutUtil.dip2px(context, 15));

        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);

        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        title_text.setLayoutParams(layoutParams);

        title_inner_relaytive.addView(title_text);

        title_layout.addView(title_inner_relaytive);

        title_relaytive.addView(title_layout);

        return title_relaytive;
    }
    /**
     * Differs from getEditShape only in its corner radius, 20 px here against 8 px there.
     */
    public static GradientDrawable getDialogShape(){
        int bottomLineColor = Color.parseColor("#dddddd");
        int fillColor = Color.parseColor("#ffffff");
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(fillColor);
        gd.setCornerRadius(20);
        gd.setStroke(1, bottomLineColor);
        return gd;
    }
    public static GradientDrawable getEditShape(){
        int bottomLineColor = Color.parseColor("#dddddd");
        int fillColor = Color.parseColor("#ffffff");
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(fillColor);
        gd.setCornerRadius(8);
        gd.setStroke(1, bottomLineColor);
        return gd;
    }
    /**
     * Shows the keyboard_bg_on asset while enabled and pressed and the input asset otherwise.
     * Entry order matters as in getButtonSelectorShape, and either image is null when its asset
     * fails to load.
     */
    public static StateListDrawable getKeyboardSelector(Context ctx){

        StateListDrawable keyboardSelector = new StateListDrawable();
        BitmapDrawable bg = getBitMapDrawable(ctx, "input");
        BitmapDrawable bgClick = getBitMapDrawable(ctx, "keyboard_bg_on");
        keyboardSelector.addState(new int[]{android.R.attr.state_enabled,android.R.attr.state_pressed},bgClick);
        keyboardSelector.addState(new int[]{}, bg);
        return keyboardSelector;
    }
}
