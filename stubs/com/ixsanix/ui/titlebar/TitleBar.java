// Stand-in for the TitleBar library (renamed package): only the members this app calls.
package com.ixsanix.ui.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * A title bar: a back button on the left, a centred title and an optional text/icon on the right,
 * with a thin line along the bottom. Taps go to an {@link OnTitleBarListener}.
 * <p>
 * In layouts it reads (when the app declares them) the attributes {@code title},
 * {@code titleColor}, {@code titleSize}, {@code leftTitle}, {@code leftIcon}, {@code rightTitle},
 * {@code rightIcon} and {@code lineVisible}. Its height is 48dp plus its vertical padding unless
 * the layout gives an exact one.
 */
public class TitleBar extends FrameLayout {

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private final View lineView;
    private OnTitleBarListener listener;

    public TitleBar(@NonNull Context context) {
        this(context, null);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        leftView = new TextView(context);
        leftView.setGravity(Gravity.CENTER_VERTICAL);
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        leftView.setTextColor(0xFF222222);
        leftView.setCompoundDrawablePadding(dp(4));
        leftView.setPadding(dp(12), 0, dp(12), 0);
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(0xFF222222);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setMaxWidth((int) (getResources().getDisplayMetrics().widthPixels * 0.6f));
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.CENTER));

        rightView = new TextView(context);
        rightView.setGravity(Gravity.CENTER_VERTICAL);
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightView.setTextColor(0xFF222222);
        rightView.setPadding(dp(12), 0, dp(12), 0);
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));

        lineView = new View(context);
        lineView.setBackgroundColor(0xFFECECEC);
        addView(lineView, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f)),
                Gravity.BOTTOM));

        Drawable back = new BackArrowDrawable(dp(20), 0xFF222222);
        leftView.setCompoundDrawablesWithIntrinsicBounds(back, null, null, null);
        readAttributes(context, attrs);

        leftView.setOnClickListener(v -> {
            if (listener != null) listener.onLeftClick(this);
        });
        titleView.setOnClickListener(v -> {
            if (listener != null) listener.onTitleClick(this);
        });
        rightView.setOnClickListener(v -> {
            if (listener != null) listener.onRightClick(this);
        });
        updateRightVisibility();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        CharSequence title = attrText(context, attrs, "title");
        if (title != null) titleView.setText(title);
        CharSequence leftTitle = attrText(context, attrs, "leftTitle");
        if (leftTitle != null) leftView.setText(leftTitle);
        CharSequence rightTitle = attrText(context, attrs, "rightTitle");
        if (rightTitle != null) rightView.setText(rightTitle);
        TypedArray a = attr(context, attrs, "titleColor");
        if (a != null) {
            if (a.hasValue(0)) titleView.setTextColor(a.getColor(0, 0xFF222222));
            a.recycle();
        }
        a = attr(context, attrs, "titleSize");
        if (a != null) {
            if (a.hasValue(0)) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(0, 0));
            }
            a.recycle();
        }
        a = attr(context, attrs, "leftIcon");
        if (a != null) {
            if (a.hasValue(0)) {
                leftView.setCompoundDrawablesWithIntrinsicBounds(a.getDrawable(0), null, null, null);
            }
            a.recycle();
        }
        a = attr(context, attrs, "rightIcon");
        if (a != null) {
            if (a.hasValue(0)) {
                rightView.setCompoundDrawablesWithIntrinsicBounds(null, null, a.getDrawable(0), null);
            }
            a.recycle();
        }
        a = attr(context, attrs, "lineVisible");
        if (a != null) {
            if (a.hasValue(0)) lineView.setVisibility(a.getBoolean(0, true) ? VISIBLE : GONE);
            a.recycle();
        }
    }

    /**
     * The attribute of the given name from the app's resources, read from the layout; null when
     * the app does not declare it.
     */
    private static TypedArray attr(Context context, AttributeSet attrs, String name) {
        // Attributes are looked up by name among the app's own resources, so any the app does not
        // declare are skipped without error; the library itself declares its own styleable
        // attributes and reads them from those.
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (id == 0) {
            return null;
        }
        return context.obtainStyledAttributes(attrs, new int[]{id});
    }

    private static CharSequence attrText(Context context, AttributeSet attrs, String name) {
        TypedArray a = attr(context, attrs, name);
        if (a == null) {
            return null;
        }
        CharSequence text = a.getText(0);
        a.recycle();
        return text;
    }

    public TitleBar setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public TitleBar setTitle(int stringId) {
        titleView.setText(stringId);
        return this;
    }

    /**
     * Title size in sp.
     */
    public TitleBar setTitleSize(float size) {
        return setTitleSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Title size in the given {@link TypedValue} unit.
     */
    public TitleBar setTitleSize(int unit, float size) {
        titleView.setTextSize(unit, size);
        return this;
    }

    public TitleBar setRightTitle(CharSequence text) {
        rightView.setText(text);
        updateRightVisibility();
        return this;
    }

    /**
     * Icon on the right, from a drawable resource; 0 removes it.
     */
    public TitleBar setRightIcon(int drawableId) {
        Drawable icon = drawableId == 0 ? null : ContextCompat.getDrawable(getContext(), drawableId);
        rightView.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
        updateRightVisibility();
        return this;
    }

    /**
     * The right-hand view (text and icon).
     */
    public TextView getRightView() {
        return rightView;
    }

    /**
     * Background of the left view, from a drawable or colour resource; 0 removes it.
     */
    public TitleBar setLeftBackground(int drawableId) {
        leftView.setBackground(drawableId == 0 ? null : ContextCompat.getDrawable(getContext(), drawableId));
        return this;
    }

    /**
     * Background of the right view, from a drawable or colour resource; 0 removes it.
     */
    public TitleBar setRightBackground(int drawableId) {
        rightView.setBackground(drawableId == 0 ? null : ContextCompat.getDrawable(getContext(), drawableId));
        return this;
    }

    /**
     * Horizontal padding (pixels) inside the left view, the title and the right view.
     */
    public TitleBar setChildHorizontalPadding(int leftHorizontalPadding, int titleHorizontalPadding,
                                              int rightHorizontalPadding) {
        leftView.setPadding(leftHorizontalPadding, leftView.getPaddingTop(), leftHorizontalPadding,
                leftView.getPaddingBottom());
        titleView.setPadding(titleHorizontalPadding, titleView.getPaddingTop(),
                titleHorizontalPadding, titleView.getPaddingBottom());
        rightView.setPadding(rightHorizontalPadding, rightView.getPaddingTop(),
                rightHorizontalPadding, rightView.getPaddingBottom());
        return this;
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
        return this;
    }

    private void updateRightVisibility() {
        boolean empty = TextUtils.isEmpty(rightView.getText())
                && rightView.getCompoundDrawables()[2] == null;
        rightView.setVisibility(empty ? INVISIBLE : VISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = dp(48) + getPaddingTop() + getPaddingBottom();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int dp(float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * A "back" chevron drawn with a path, so the bar needs no image resource.
     */
    private static final class BackArrowDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final int size;

        BackArrowDrawable(int size, int color) {
            this.size = size;
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Math.max(2f, size / 10f));
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            android.graphics.Rect b = getBounds();
            float w = b.width();
            float h = b.height();
            path.reset();
            path.moveTo(b.left + w * 0.65f, b.top + h * 0.2f);
            path.lineTo(b.left + w * 0.35f, b.top + h * 0.5f);
            path.lineTo(b.left + w * 0.65f, b.top + h * 0.8f);
            canvas.drawPath(path, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
