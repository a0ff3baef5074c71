/*
 * Draws a fixed row of boxNum square boxes in place of the EditText's own text, and takes input
 * only through onNum and onDelete because the soft keyboard, focus, cursor and long press are
 * switched off. The Editable holds the characters; a LengthFilter and the check in onNum both cap
 * it at boxNum, and onDraw shows one character or dot in each filled box. Layout attributes are
 * looked up by name at run time in the app's package, so any that are missing or unset fall back
 * to the defaults given in the constructor.
 */
package com.ixsanix.ui.et;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 安全密码输入框：a row of boxes, one per character, filled only from the app's own keypad through
 * {@link #onNum(String)} and {@link #onDelete()} (the system keyboard never opens). Characters
 * show as dots while {@link #setCiphertext(boolean)} is on.
 * <p>
 * Whether the box row is the one the keypad types into is its own "focus", set by
 * {@link #onDialogShow()} and cleared by {@link #onDialogDismiss()}; the focused row outlines its
 * next box in the focus colour.
 * <p>
 * Layout attributes read when the app declares them: {@code boxNum} (default 6),
 * {@code boxWidth}, {@code boxRadius}, {@code boxStrokeWidth}, {@code boxStrokeColor},
 * {@code boxFocusStrokeColor}, {@code boxBackgroundColor}, {@code ciphertext} (default true),
 * {@code textColor} and {@code textSize}.
 */
public class EasyEditText extends AppCompatEditText {

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();

    /**
     * Number of boxes and also the maximum text length.
     */
    private int boxNum;
    private float boxWidth;
    private float boxRadius;
    private float boxStrokeWidth;
    private int boxStrokeColor;
    private int boxFocusStrokeColor;
    private int boxBackgroundColor;
    private boolean ciphertext;
    /**
     * This view's own keypad-target flag, not Android focus: the view is never focusable.
     */
    private boolean focus;

    public EasyEditText(Context context) {
        this(context, null);
    }

    public EasyEditText(Context context, AttributeSet attrs) {
        // Uses the standard edit-text style as the default, like a plain EditText.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EasyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        boxNum = attrInt(attrs, "boxNum", 6);
        boxWidth = attrDimension(attrs, "boxWidth", dp(44));
        boxRadius = attrDimension(attrs, "boxRadius", dp(6));
        boxStrokeWidth = attrDimension(attrs, "boxStrokeWidth", dp(1));
        boxStrokeColor = attrColor(attrs, "boxStrokeColor", 0xFFDDDDDD);
        boxFocusStrokeColor = attrColor(attrs, "boxFocusStrokeColor", 0xFF1E6FFF);
        boxBackgroundColor = attrColor(attrs, "boxBackgroundColor", Color.WHITE);
        ciphertext = attrBoolean(attrs, "ciphertext", true);
        textPaint.setColor(attrColor(attrs, "textColor", 0xFF222222));
        textPaint.setTextSize(attrDimension(attrs, "textSize", sp(20)));
        textPaint.setTextAlign(Paint.Align.CENTER);
        boxPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);

        // A zero or negative count falls back to 6, since the length filter and onDraw's width /
        // boxNum need a positive count.
        if (boxNum <= 0) {
            boxNum = 6;
        }
        // setFilters replaces the filter array, so only this length limit applies.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(boxNum)});
        // With no soft input on focus and no focusability, the system keyboard cannot open; only
        // onNum and onDelete change the text.
        setShowSoftInputOnFocus(false);
        setFocusable(false);
        setFocusableInTouchMode(false);
        setCursorVisible(false);
        setLongClickable(false);
        setClickable(true);
        // Drops the default edit-text background so only the drawn boxes show.
        setBackground(null);
    }

    /**
     * 输入一个字符（键盘按键）；已满时忽略
     */
    public void onNum(String num) {
        Editable text = getText();
        // A num longer than one character is appended whole, and the LengthFilter cuts whatever
        // would pass boxNum.
        if (num == null || text == null || text.length() >= boxNum) {
            return;
        }
        // Appending to the Editable goes through the filters, so the cap holds here too.
        text.append(num);
        invalidate();
    }

    /**
     * 删除最后一个字符
     */
    public void onDelete() {
        Editable text = getText();
        if (text != null && text.length() > 0) {
            text.delete(text.length() - 1, text.length());
            invalidate();
        }
    }

    /**
     * 清空输入
     */
    public void clearText() {
        Editable text = getText();
        if (text != null) {
            text.clear();
        }
        invalidate();
    }

    /**
     * 成为键盘输入的目标
     */
    public void onDialogShow() {
        focus = true;
        invalidate();
    }

    /**
     * 不再是键盘输入的目标
     */
    public void onDialogDismiss() {
        focus = false;
        invalidate();
    }

    /**
     * 是否为键盘输入的目标
     */
    public boolean isFocus() {
        return focus;
    }

    /**
     * 是否以圆点显示（密文）
     */
    public void setCiphertext(boolean ciphertext) {
        this.ciphertext = ciphertext;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // E.g. 6 boxes of 44 dp with 8 dp gaps want 6*44 + 5*8 = 304 dp plus padding, and one box
        // of height; resolveSize lets the parent's limits win.
        int wantedWidth = (int) (boxWidth * boxNum + dp(8) * (boxNum - 1))
                + getPaddingLeft() + getPaddingRight();
        int wantedHeight = (int) boxWidth + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec),
                resolveSize(wantedHeight, heightMeasureSpec));
    }

    /**
     * Draws the boxes and their characters (or dots) in place of the usual text.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The box is at most boxWidth, the content height and an equal share of the width, so
        // boxes shrink to fit a narrow view.
        float size = Math.min(Math.min(boxWidth, height), width / boxNum);
        // Leftover width is spread evenly between boxes so the row spans the whole content width;
        // e.g. width 320 px, size 44 px and 6 boxes give gaps of 11.2 px, and a single box has no
        // gap.
        float gap = boxNum > 1 ? (width - size * boxNum) / (boxNum - 1) : 0;
        float boxTop = top + (height - size) / 2f;
        CharSequence text = getText();
        int length = text == null ? 0 : text.length();
        // Insetting by half the stroke keeps the outline inside the box.
        float half = boxStrokeWidth / 2f;
        boxPaint.setStrokeWidth(boxStrokeWidth);
        fillPaint.setColor(boxBackgroundColor);
        for (int i = 0; i < boxNum; i++) {
            float boxLeft = left + i * (size + gap);
            box.set(boxLeft + half, boxTop + half, boxLeft + size - half, boxTop + size - half);
            canvas.drawRoundRect(box, boxRadius, boxRadius, fillPaint);
            // Outlines the next empty box (index length); once the row is full, the last box stays
            // outlined, e.g. length 2 marks box 2, length 6 of 6 marks box 5.
            boolean current = focus && (i == length || (length == boxNum && i == boxNum - 1));
            boxPaint.setColor(current ? boxFocusStrokeColor : boxStrokeColor);
            canvas.drawRoundRect(box, boxRadius, boxRadius, boxPaint);
            if (i < length) {
                float cx = box.centerX();
                float cy = box.centerY();
                if (ciphertext) {
                    // The dot is one ninth of the box size and takes the text colour.
                    canvas.drawCircle(cx, cy, size / 9f, textPaint);
                } else {
                    Paint.FontMetrics fm = textPaint.getFontMetrics();
                    // Shifting by half of ascent plus descent centres the glyph vertically on the
                    // box centre.
                    canvas.drawText(String.valueOf(text.charAt(i)), cx,
                            cy - (fm.ascent + fm.descent) / 2f, textPaint);
                }
            }
        }
    }

    /**
     * Returns a one-entry TypedArray for the named attribute, or null when there is no
     * AttributeSet, the app defines no such attribute or the layout does not set it; callers must
     * recycle a non-null result.
     */
    private TypedArray attr(AttributeSet attrs, String name) {
        if (attrs == null) {
            return null;
        }
        Context context = getContext();
        // getIdentifier returns 0 when the app's package has no attribute of that name.
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (id == 0) {
            return null;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        // An unset attribute is recycled here at once, so callers use their default.
        if (!a.hasValue(0)) {
            a.recycle();
            return null;
        }
        return a;
    }

    /**
     * Each helper reads one value from attr and recycles the array before returning it.
     */
    private int attrInt(AttributeSet attrs, String name, int def) {
        TypedArray a = attr(attrs, name);
        if (a == null) return def;
        int v = a.getInt(0, def);
        a.recycle();
        return v;
    }

    private float attrDimension(AttributeSet attrs, String name, float def) {
        TypedArray a = attr(attrs, name);
        if (a == null) return def;
        float v = a.getDimension(0, def);
        a.recycle();
        return v;
    }

    private int attrColor(AttributeSet attrs, String name, int def) {
        TypedArray a = attr(attrs, name);
        if (a == null) return def;
        int v = a.getColor(0, def);
        a.recycle();
        return v;
    }

    private boolean attrBoolean(AttributeSet attrs, String name, boolean def) {
        TypedArray a = attr(attrs, name);
        if (a == null) return def;
        boolean v = a.getBoolean(0, def);
        a.recycle();
        return v;
    }

    /**
     * Kept as a float, unlike the picker's dp, so fractional pixel sizes survive.
     */
    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value,
                getResources().getDisplayMetrics());
    }
}
