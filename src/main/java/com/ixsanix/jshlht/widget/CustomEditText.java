/*
 * Paints extra controls at the right end of an EditText: a clear icon, an eye icon that toggles
 * password visibility, a divider and an optional text label. They are drawn on the canvas, not
 * added as child views. init reads styled attributes for icons, sizes, colors and modes, and
 * onMeasure reserves right padding so typed text does not run under the controls. Focus and text
 * changes flip the showing flag and start a 100 ms show or hide animator, whose value scales the
 * icon heights while drawing keeps invalidating. The draw helpers record the width of each area,
 * and onTouchEvent hit-tests taps against those recorded widths.
 */
package com.ixsanix.jshlht.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Property;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.ixsanix.jshlht.R;

/**
 * EditText with a clear icon, a password visibility toggle and an optional custom text on the right.
 */
public class CustomEditText extends AppCompatEditText {

    /**
     * Set false by init when the customText attribute is absent, as long as attributes were
     * supplied; it gates both drawing the label and handling taps on it.
     */
    private boolean customTextEnabled = true;
    private String customText = "";
    private View.OnClickListener clickListener;
    /**
     * Label width in px: taken from custom_text_width, or measured from the label during the first
     * draw that finds it 0.
     */
    private int textWidth;
    private int textSizePx;

    private int margin = 0;
    private int iconSize = 0;


    private int clearIconRes = 0;
    private int eyeOpenIconRes = 0;
    private int eyeClosedIconRes = 0;

    /**
     * Whether the overlay controls should be visible: true only while focused with non-empty text.
     */
    private boolean showing = false;

    private Bitmap clearIcon;
    private Bitmap eyeOpenIcon;
    private Bitmap eyeClosedIcon;
    /**
     * Right padding applied on every measure: room for two icons and their margins, plus extra
     * margins and the label width in password mode.
     */
    private int rightPadding;

    private String shape = "rectangle";
    private int borderColor = 0xFFFF0000;

    private int textColor = -1;

    private int textSize = 12;

    private boolean passwordMode = false;// input type is a text password
    private boolean passwordVisible = false;// password shown as plain text
    private boolean showCustomText = false;
    private boolean clearDisabled = false;// no clear icon, input is locked

    private Paint textPaint;
    private Paint strokePaint;
    /**
     * These widths are written by the draw helpers and read both by later helpers in the same pass
     * and by onTouchEvent; iconGap is 5 once drawDivider has run and 0 before that.
     */
    private int clearAreaWidth = 0;
    private int iconGap = 0;
    private int eyeAreaWidth = 0;
    private int textAreaWidth = 0;

    public CustomEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * A resource id of 0 means none was configured, so the fallback resource is decoded instead.
     */
    private Bitmap decodeIconBitmap(Context context, int iconRes, int fallbackRes) {
        return iconRes != 0
                ? BitmapFactory.decodeResource(context.getResources(), iconRes)
                : BitmapFactory.decodeResource(context.getResources(), fallbackRes);
    }

    /**
     * Chooses what to paint from three states: showing while the show animator runs, showing at
     * full size after it ends, and hidden while the hide animator still runs. Hidden and settled
     * paints only the dimmed label, and only when showCustomText is set. The label is drawn before
     * the eye, and the eye before the clear icon, because each later helper offsets by the widths
     * the earlier ones record.
     */
    private void drawOverlays(Canvas canvas) {
        // With showCustomText the label is first painted in the color_66FFFFFF resource color,
        // whether or not the field has focus.
        if (showCustomText) {
            textPaint.setColor(getResources().getColor(R.color.color_66FFFFFF));
            drawCustomText(1, canvas);
            invalidate();
        }

        if (showing) {
            if (showAnimator.isRunning()) {
                float offset = (float) showAnimator.getAnimatedValue();
                if (customTextEnabled) {
                    drawCustomText(offset, canvas);
                }

                // Password fields get the eye, clear icon and divider; non-password fields with a
                // label get the clear icon and divider; plain fields get only the clear icon.
                if (passwordMode) {
                    drawEyeIcon(offset, canvas, passwordVisible);
                    drawClearIcon(offset, canvas);
                    drawDivider(offset, canvas);
                } else if (customTextEnabled) {
                    drawClearIcon(offset, canvas);
                    drawDivider(offset, canvas);
                } else {
                    drawClearIcon(offset, canvas);
                }
                invalidate();
            } else {
                if (customTextEnabled) {
                    if (showCustomText) {
                        // Once settled and shown, the configured textColor replaces the dimmed
                        // color used above.
                        textPaint.setColor(textColor);
                    }
                    drawCustomText(1, canvas);
                }
                if (passwordMode) {
                    drawEyeIcon(1, canvas, passwordVisible);
                    drawClearIcon(1, canvas);
                    drawDivider(1, canvas);
                } else if (customTextEnabled) {
                    drawClearIcon(1, canvas);
                    drawDivider(1, canvas);
                } else {
                    drawClearIcon(1, canvas);
                }
            }
        } else {
            if (hideAnimator.isRunning()) {
                float offset = (float) hideAnimator.getAnimatedValue();
                if (customTextEnabled) {
                    drawCustomText(offset, canvas);
                }
                if (passwordMode) {
                    drawEyeIcon(offset, canvas, passwordVisible);
                    drawClearIcon(offset, canvas);
                    drawDivider(offset, canvas);
                } else if (customTextEnabled) {
                    drawClearIcon(offset, canvas);
                    drawDivider(offset, canvas);
                } else {
                    drawClearIcon(offset, canvas);
                }
                invalidate();
            }
        }
    }

    /**
     * Horizontal bounds count back from the visible right edge (width plus scrollX, so the icon
     * follows horizontal scrolling), past the label area, the eye area and the gap. Height scales
     * with the percentage and stays centered: a 48 px view, 24 px icon and 0.5 give top (48 - 12)
     * / 2 = 18 and bottom 30.
     */
    private void drawClearIcon(float percentage, Canvas canvas) {
        if (!clearDisabled) {
            clearAreaWidth = margin * 2 + iconSize;
            int right = (getWidth() + getScrollX()) - textAreaWidth - eyeAreaWidth - iconGap - margin;
            int left = (getWidth() + getScrollX()) - textAreaWidth - eyeAreaWidth - iconGap - iconSize - margin;
            int top = (int) ((getHeight() - iconSize * percentage) / 2);
            int bottom = (int) (top + iconSize * percentage);
            Rect dst = new Rect(left, top, right, bottom);
            canvas.drawBitmap(clearIcon, null, dst, strokePaint);
        }
    }

    /**
     * Draws the label at full size whatever the percentage; x right-aligns it one margin from the
     * visible edge, and y centers it from the font's top metric.
     */
    private void drawCustomText(float percentage, Canvas canvas) {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        textAreaWidth = textWidth + margin * 2;
        int x = (getWidth() + getScrollX()) - textWidth - margin;
        int y = ((int) (getHeight() - fontMetrics.top - margin)) / 2;
        canvas.drawText(customText, x, y, textPaint);
    }

    /**
     * Draws a one-pixel line just left of the eye area (or the label area when there is no eye),
     * trimmed at both ends. With height 48, iconSize 24 and percentage 1, the trim is (24 - 10) /
     * 2 = 7, top = (int) 15.5 = 15, and bottom = 39 - 7 = 32.
     */
    private void drawDivider(float percentage, Canvas canvas) {
        iconGap = 5;
        int left = (getWidth() + getScrollX()) - textAreaWidth - eyeAreaWidth - 2;
        int right = (getWidth() + getScrollX()) - textAreaWidth - eyeAreaWidth - 3;
        int x = right - (right - left) / 2;
        int top = (int) (((getHeight() - iconSize * percentage + (iconSize - 10) / 2)) / 2);
        int bottom = (int) (top + iconSize * percentage) - (iconSize - 10) / 2;

        Paint dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_D3BBBBBB));
        canvas.drawLine(x, top, x + 1, bottom, dividerPaint);
    }

    /**
     * Uses the same centered scaling as the clear icon, placed directly left of the label area;
     * open selects the open-eye bitmap.
     */
    private void drawEyeIcon(float percentage, Canvas canvas, boolean open) {
        eyeAreaWidth = iconSize + margin * 2;
        int right = (getWidth() + getScrollX()) - textAreaWidth - margin;
        int left = (getWidth() + getScrollX()) - textAreaWidth - iconSize - margin;
        int top = (int) ((getHeight() - iconSize * percentage) / 2);
        int bottom = (int) (top + iconSize * percentage);
        Rect dst = new Rect(left, top, right, bottom);

        if (open) {
            canvas.drawBitmap(eyeOpenIcon, null, dst, strokePaint);
        } else {
            canvas.drawBitmap(eyeClosedIcon, null, dst, strokePaint);
        }
    }

    /**
     * Static, so every instance shares one value; setBorderProgress writes it and the
     * BORDER_PROGRESS property reads it back.
     */
    private static int borderProgressValue = 0;
    /**
     * get returns the shared static value and set forwards to setBorderProgress on the given view;
     * both cast, so only a CustomEditText and an Integer are accepted.
     */
    private static final Property BORDER_PROGRESS = new Property(Integer.class, "borderProgress") {
        public Integer readBorderProgress(CustomEditText editText) {
            return CustomEditText.getBorderProgress();
        }

        public void writeBorderProgress(CustomEditText editText, Integer progress) {
            editText.setBorderProgress(progress);
        }

        @Override
        public Object get(Object object) {
            return readBorderProgress((CustomEditText) object);
        }

        @Override
        public void set(Object object, Object value) {
            writeBorderProgress((CustomEditText) object, (Integer) value);
        }
    };

    protected static int getBorderProgress() {
        return borderProgressValue;
    }

    private boolean reserved = false;

    /**
     * The result is truncated: 16 dp at density 2.0 gives 32 px, and any fraction is dropped.
     */
    public int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Reads the styled attributes, loads the icons and sets up the show/hide animators.
     */
    private void init(Context context, AttributeSet attrs) {
        // Without attributes every resource id stays 0, so the fallback icons are decoded, and the
        // zero margin and icon size are replaced further down.
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomEditText);
            clearIconRes = typedArray.getResourceId(R.styleable.CustomEditText_clearDrawable, R.mipmap.ic_custom_edit_clear);
            eyeOpenIconRes = typedArray.getResourceId(R.styleable.CustomEditText_visibleDrawable, R.mipmap.ic_custom_edit_eye_open);
            eyeClosedIconRes = typedArray.getResourceId(R.styleable.CustomEditText_invisibleDrawable, R.mipmap.ic_custom_edit_eye_closed);
            iconSize = typedArray.getDimensionPixelSize(R.styleable.CustomEditText_visibleDrawableWidth, dpToPx(context, 16));
            margin = typedArray.getDimensionPixelSize(R.styleable.CustomEditText_visibleDrawableSpacing, dpToPx(context, 5));
            shape = typedArray.getString(R.styleable.CustomEditText_editFrameStyle);
            borderColor = typedArray.getColor(R.styleable.CustomEditText_editFrameColor, 0xFFFF0000);
            // customFont is read as a pixel size with a default of 12 and later becomes the
            // paint's text size as is.
            textSize = typedArray.getDimensionPixelSize(R.styleable.CustomEditText_customFont, 12);
            textWidth = typedArray.getDimensionPixelSize(R.styleable.CustomEditText_custom_text_width, 0);
            textColor = typedArray.getColor(R.styleable.CustomEditText_customColor, 0xFFFF0000);
            showCustomText = typedArray.getBoolean(R.styleable.CustomEditText_customNotFocused, false);
            clearDisabled = typedArray.getBoolean(R.styleable.CustomEditText_isRead, false);
            if (typedArray.getString(R.styleable.CustomEditText_customText) != null) {
                customText = typedArray.getString(R.styleable.CustomEditText_customText);
                customTextEnabled = true;
                textSizePx = dpToPx(context, textSize);

            } else {
                customText = "";
                customTextEnabled = false;
            }
            typedArray.recycle();
        }
        clearIcon = decodeIconBitmap(context, clearIconRes, R.mipmap.ic_custom_edit_clear);
        eyeOpenIcon = decodeIconBitmap(context, eyeOpenIconRes, R.mipmap.ic_custom_edit_eye_open);
        eyeClosedIcon = decodeIconBitmap(context, eyeClosedIconRes, R.mipmap.ic_custom_edit_eye_closed);

        // A margin or icon size of 0, from missing attributes or an explicit 0, becomes 5 dp or 24
        // dp respectively.
        if (margin == 0) {
            margin = dpToPx(context, 5f);
        }
        if (iconSize == 0) {
            iconSize = dpToPx(context, 24f);
        }
        // For example, iconSize 24 px and margin 5 px give 48 + 20 = 68 px; password mode instead
        // gives 48 + 30 + textWidth, using only the attribute width known at this point.
        rightPadding = iconSize * 2 + margin * 4;

        // Both animators run 100 ms; the show animator goes 0 to 1 and the hide animator 1 to 0,
        // and the current value becomes the percentage passed to the draw helpers.
        hideAnimator = ValueAnimator.ofFloat(1, 0).setDuration(100);
        showAnimator = ValueAnimator.ofFloat(0, 1).setDuration(100);

        // Only an exact text password input type counts as password mode. Any extra flags break
        // the match.
        passwordMode = getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        if (passwordMode) {
            rightPadding = iconSize * 2 + margin * 6 + textWidth;
        }
        if (clearDisabled) { // input cannot be edited when clearing is disabled
            // Input type TYPE_NULL turns off text entry.
            setInputType(InputType.TYPE_NULL);
        }
    }

    private ValueAnimator hideAnimator;
    private ValueAnimator showAnimator;

    /**
     * end() jumps a running animator to its final value, so the next animation starts alone
     * instead of overlapping the other.
     */
    private void cancelAnimations() {
        hideAnimator.end();
        showAnimator.end();
    }

    private void startShowAnimation() {
        cancelAnimations();
        showAnimator.start();
        invalidate();
    }

    private void startHideAnimation() {
        cancelAnimations();
        hideAnimator.start();
        invalidate();
    }

    /**
     * The stroke paint also draws the icon bitmaps; its stroke is 8 px when focused and 4 px
     * otherwise. A new text paint is built on every draw from textSize and textColor. textWidth is
     * measured only while it is 0, so once set, a later longer label keeps the earlier width.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(borderColor);
        if (isFocused()) {
            strokePaint.setStrokeWidth(8);
        } else {
            strokePaint.setStrokeWidth(4);
        }

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);

        if (textWidth == 0) {
            textWidth = (int) textPaint.measureText(customText);
        } else {
            textPaint.measureText(customText);
        }
        drawOverlays(canvas);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // The showing flag makes each visible/hidden transition start exactly one animation, even
        // when focus and text events arrive together.
        if (focused && getText().length() > 0) {
            if (!showing) {
                showing = true;
                startShowAnimation();
            }
        } else {
            if (showing) {
                showing = false;
                startHideAnimation();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the right padding on every measure, so a right padding from the layout or from
        // setPadding is overridden by rightPadding.
        setPadding(getPaddingLeft(), getPaddingTop(), rightPadding, getPaddingBottom());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Same rule as the focus handler: clearing the text while focused hides the controls.
        if (text.length() > 0 && isFocused()) {
            if (!showing) {
                showing = true;
                startShowAnimation();
            }
        } else {
            if (showing) {
                showing = false;
                startHideAnimation();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Taps count only on ACTION_UP and only while focused, and the label wins over
                // clear, which wins over the eye. For example, a width of 300 with no label or
                // eye, gap 5, icon 24 and margin 5 makes the clear area 271 < x < 290.
                boolean isInsideDrawableRight_clear = getWidth() - textAreaWidth - iconGap - eyeAreaWidth - iconSize < event.getX() && event.getX() < getWidth() - textAreaWidth - eyeAreaWidth - iconGap - margin && isFocused();
                boolean isInsideDrawableRight_text = getWidth() - textWidth < event.getX() && event.getX() < getWidth() - margin && customTextEnabled && isFocused();
                boolean isInsideDrawableLeft_eye = getWidth() - textAreaWidth - iconSize < event.getX() && event.getX() < getWidth() - textAreaWidth - margin && passwordMode && isFocused();
                // A tap on the label is consumed even when the listener is missing or the text is
                // empty; the listener gets the root view, not this field.
                if (isInsideDrawableRight_text) {
                    if (clickListener != null) {
                        if (!TextUtils.isEmpty(getText().toString())) {
                            clickListener.onClick(getRootView());
                        }
                    }
                    return true;
                }
                // Clearing also removes any error shown on the field.
                if (isInsideDrawableRight_clear && !clearDisabled) {
                    this.setError(null);
                    this.setText("");
                    return true;
                }
                if (isInsideDrawableLeft_eye) {
                    // The toggle swaps between the exact password and visible-password input types
                    // and then puts the cursor back at the end of the text.
                    if (passwordVisible) {
                        passwordVisible = false;
                        this.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        this.setSelection(this.getText().length());
                        invalidate();
                    } else {
                        passwordVisible = true;
                        this.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        this.setSelection(this.getText().length());
                        invalidate();
                    }
                    return true;
                }
                break;

        }
        return super.onTouchEvent(event);
    }

    /**
     * Uses postInvalidate, so the redraw request may come from a thread other than the UI thread.
     */
    protected void setBorderProgress(int progress) {
        borderProgressValue = progress;
        postInvalidate();
    }

    /**
     * Updates the stored color as well, since onDraw rebuilds the text paint from textColor on the
     * next draw.
     */
    public void setCustomColor(int color) {
        this.textColor = color;
        if (textPaint != null) {
            textPaint.setColor(color);
        }
    }

    public void setCustomListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Before the first draw textPaint is null, so nothing is measured here, and onDraw measures
     * the label if textWidth is still 0.
     */
    public void setCustomText(String text) {
        this.customText = text;

        if (textPaint != null) {
            if (textWidth == 0) {
                textWidth = (int) textPaint.measureText(text);
            } else {
                textPaint.measureText(text);
            }
        }

    }


}
