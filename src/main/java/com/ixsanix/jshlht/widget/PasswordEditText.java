/*
 * Draws a PIN-style entry field itself instead of showing the typed text: one dot per entered
 * character, over either a rounded box split into maxLength cells with the cursor cell outlined
 * (inputStyle 0) or a short underline per cell (inputStyle 1). The constructor sets defaults, lets
 * XML attributes override them, builds the paints and caps input at maxLength characters.
 * onSizeChanged derives the cell geometry that every draw helper reads. onTextChanged records the
 * length and cursor cell and redraws, and onSelectionChanged keeps the caret at the end.
 */
package com.ixsanix.jshlht.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.os.Handler;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

import com.ixsanix.jshlht.R;

@SuppressLint("AppCompatCustomView")
public class PasswordEditText extends EditText {

    private int dotColor;
    private int dotRadius;
    private int lineWidth;


    private int dividerColor;
    private int dividerWidth;
    private int boxBorderColor;

    private int viewWidth;
    private int viewHeight;

    private Handler handler;

    private Paint dotPaint;
    private Paint underlinePaint;
    private Paint dividerPaint;
    private Paint borderPaint;

    private int textLength = 0;
    private int strokeColor;
    private int maxLength;
    private int inputStyle;
    private String comparePassword = null;

    private int underlineColor;

    /**
     * 每个cell的宽度,分割线位置
     */
    private int cellWidth;
    private float cellHalfWidth;
    private float lastX;
    private float centerY;
    /**
     * 当前光标位置
     */
    private int cursorPosition = 0;

    private RectF boxRect;
    private RectF cellRect;

    private int cornerRadius;

    private Context context;

    public PasswordEditText(final Context context, AttributeSet attrs) {
        super(context, attrs);

        // Defaults, in pixels for sizes; readAttributes may replace any of them from the XML
        // attributes.
        dotRadius = 10;
        textLength = 0;
        maxLength = 6;
        dotColor = Color.BLACK;
        underlineColor = Color.parseColor("#bbcccccc");
        dividerColor = Color.parseColor("#bbcccccc");
        dividerWidth = 2;
        strokeColor = 0;
        boxBorderColor = Color.parseColor("#00000000");
        boxRect = new RectF();
        cellRect = new RectF();
        inputStyle = 0;
        cornerRadius = 0;


        this.context = context;
        // Must run before initPaints, which builds the paints from these colors and widths, and
        // before setFilters, which reads maxLength.
        readAttributes(attrs);

        initPaints();

        setBackgroundColor(Color.TRANSPARENT);
        setCursorVisible(false);
        // Limits the text to maxLength characters, so textLength never exceeds the number of cells
        // drawn.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        handler = new Handler();
    }

    private void drawUnderlines(Canvas canvas) {
        for (int i = 0; i < maxLength; i++) {
            // Centre of cell i: width 600 with 6 cells gives cellHalfWidth 50, so centres at 50,
            // 150, …, 550.
            lastX = cellHalfWidth + i * 2 * cellHalfWidth;
            // Each underline is lineWidth wide and centred on its cell at the view's bottom edge;
            // lineWidth / 2 is integer division, so 75 gives 37 and the first line runs from 13 to
            // 87.
            canvas.drawLine(lastX - lineWidth / 2, viewHeight, lastX + lineWidth / 2, viewHeight, underlinePaint);
        }
    }

    private void drawBox(Canvas canvas, int index) {

        // When every cell is filled cursorPosition equals maxLength, so no cell outline is drawn.
        if (index > maxLength - 1) {
            return;
        }

        cellRect.set(index * cellWidth, 0, (index + 1) * cellWidth, viewHeight);
        // Outlines the cursor cell with a 3px stroke in boxBorderColor, which is fully transparent
        // unless app_focusedColor is set; a new Paint is built on each draw.
        canvas.drawRoundRect(cellRect, cornerRadius, cornerRadius, createPaint(3, Style.STROKE, boxBorderColor));

    }

    private void drawDots(Canvas canvas) {
        // Dots follow textLength rather than the text itself, one per character, centred in its
        // cell at mid-height.
        for (int i = 0; i < textLength; i++) {
            canvas.drawCircle(cellHalfWidth + i * 2 * cellHalfWidth, centerY, dotRadius, dotPaint);
        }
    }

    private void drawBorderAndDividers(Canvas canvas) {
        // Outer rounded border in dividerColor, then maxLength - 1 vertical lines at the inner
        // cell boundaries: 6 cells give 5 lines at x = 100, 200, …, 500 for width 600.
        canvas.drawRoundRect(boxRect, cornerRadius, cornerRadius, borderPaint);
        for (int i = 0; i < maxLength - 1; i++) {
            canvas.drawLine((i + 1) * cellWidth, 0, (i + 1) * cellWidth, viewHeight, dividerPaint);
        }
    }


    private void readAttributes(AttributeSet attrs) {
        // Each attribute falls back to the field's current default when it is absent; the
        // TypedArray is recycled once read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AppPasswordEditText);
        maxLength = typedArray.getInt(R.styleable.AppPasswordEditText_app_maxCount, maxLength);
        dotColor = typedArray.getColor(R.styleable.AppPasswordEditText_app_circleColor, dotColor);
        underlineColor = typedArray.getColor(R.styleable.AppPasswordEditText_app_bottomLineColor, underlineColor);
        dotRadius = typedArray.getDimensionPixelOffset(R.styleable.AppPasswordEditText_app_box_radius, dotRadius);
        dividerWidth = typedArray.getDimensionPixelSize(R.styleable.AppPasswordEditText_app_divideLineWidth, dividerWidth);
        strokeColor = typedArray.getColor(R.styleable.AppPasswordEditText_app_divideLineColor, strokeColor);
        inputStyle = typedArray.getInt(R.styleable.AppPasswordEditText_app_psdType, inputStyle);
        cornerRadius = typedArray.getDimensionPixelOffset(R.styleable.AppPasswordEditText_app_rectAngle, cornerRadius);
        boxBorderColor = typedArray.getColor(R.styleable.AppPasswordEditText_app_focusedColor, boxBorderColor);
        typedArray.recycle();
    }


    private Paint createPaint(int strokeWidth, Style style, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(style);
        paint.setColor(color);
        paint.setAntiAlias(true);
        return paint;
    }

    private void initPaints() {
        dotPaint = createPaint(5, Style.FILL, dotColor);
        underlinePaint = createPaint(2, Style.FILL, underlineColor);
        borderPaint = createPaint(3, Style.STROKE, dividerColor);
        dividerPaint = createPaint(dividerWidth, Style.FILL, dividerColor);
    }

    public void setComparePassword(String comparePassword) {
        this.comparePassword = comparePassword;
    }

    public interface CompareCallback {
    }

    public void setComparePassword(CompareCallback callback) {

    }

    /**
     * Returns the entered characters with leading and trailing whitespace trimmed.
     */
    public String getPasswordString() {
        return getText().toString().trim();
    }


    public void clearPendingCallbacks() {
        // A null token removes every pending callback and message posted to this Handler.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            // A failure while clearing is printed and swallowed, so super.onDetachedFromWindow
            // always runs.
            clearPendingCallbacks();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the typed characters are never painted. Style 0 draws
        // border, dividers and cursor box; style 1 draws underlines; any other value draws only
        // the dots.
        switch (inputStyle) {
            case 0:
                drawBorderAndDividers(canvas);
                drawBox(canvas, cursorPosition);
                break;

            case 1:
                drawUnderlines(canvas);
                break;


        }

        drawDots(canvas);

    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // A collapsed selection is moved to the end of the text, so input is only added or removed
        // at the end; a selected range is left alone.
        if (selStart == selEnd) {
            setSelection(getText().length());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewHeight = h;
        viewWidth = w;

        // Integer division: width 600 with maxLength 6 gives cellWidth 100, cellHalfWidth 50,
        // lineWidth 600 / 8 = 75; for width 605 the 5 leftover pixels stay on the right.
        cellWidth = w / maxLength;
        cellHalfWidth = w / maxLength / 2;
        centerY = h / 2;
        lineWidth = w / (maxLength + 2);

        boxRect.set(0, 0, w, h);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // Index just past the edit: typing a third character at start 2 with lengthAfter 1 gives
        // 3, so the outline moves to the fourth cell.
        cursorPosition = start + lengthAfter;
        textLength = text.toString().length();
        invalidate();
    }
}
