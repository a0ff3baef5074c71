/*
 * Extends an EditText to draw its own border, in one of four styles picked by an XML attribute. It
 * also draws a clear icon, plus an eye icon when the input type is exactly a text password, inside
 * right padding that onMeasure reserves. onFocusChanged and onTextChanged keep iconsVisible true
 * while the field is focused and holds text, and each flip starts a 200 ms fade that drawIcons
 * samples on every frame. onTouchEvent tests each finger lift against the same icon geometry to
 * clear the text or toggle password visibility. Border style 3 grows its bottom line outward from
 * the centre through borderProgress.
 */
package com.ixsanix.jshlht.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Property;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.ixsanix.jshlht.R;

public class SeniorEditText extends AppCompatEditText {
    private Bitmap clearIcon, eyeOpenIcon, eyeClosedIcon;
    private int iconMargin, iconSize;
    private int clearIconResId, eyeOpenResId, eyeClosedResId;
    private Paint paint;
    private ValueAnimator fadeOutAnimator, fadeInAnimator;
    private ObjectAnimator borderAnimator;
    /**
     * Lets an ObjectAnimator read and write borderProgress through the getter and setter; because
     * the setter posts an invalidate, every animated step redraws the expanding bottom line.
     */
    private static final Property borderProgressProperty = new Property(Integer.class, "borderProgress") {
        @Override
        public Integer get(Object object) {
            return ((SeniorEditText) object).getBorderProgress();
        }

        @Override
        public void set(Object object, Object value) {
            ((SeniorEditText) object).setBorderProgress((Integer) value);
        }
    };
    private boolean iconsVisible = false; // 跟踪图标是否可见
    /**
     * The default -1 matches no case in drawBorder, so no border is drawn and the stock background
     * is left in place.
     */
    private int borderStyle = -1;
    private int borderColor = Color.RED;
    /**
     * Set once in init, and only when the input type equals text plus password exactly; toggling
     * visibility later leaves it unchanged.
     */
    private boolean passwordMode = false; // 标记是否是密码输入类型
    private boolean passwordVisible = false; // 跟踪密码可见性
    /**
     * Computed in init as four margins plus two icon widths; with the defaults of 5 dp and 24 dp
     * that is 68 dp.
     */
    private int rightPadding; // 右内边距
    private boolean borderExpanding = false; // 标记边框是否正在从中间展开
    private int borderProgress = 0; // 边框展开进度

    public SeniorEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SeniorEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Decodes resId when it is non-zero, else fallbackId. The ids stay 0 only when init got no
     * attribute set, because otherwise getResourceId already supplies the same defaults.
     */
    private Bitmap loadBitmap(Context context, int resId, int fallbackId) {
        if (resId != 0) {
            return BitmapFactory.decodeResource(context.getResources(), resId);
        }
        return BitmapFactory.decodeResource(context.getResources(), fallbackId);
    }

    private void drawBorder(Canvas canvas) {
        int viewWidth = getWidth();
        int viewHeight = getHeight();

        switch (borderStyle) {
            case 0:
                setBackground(null);
                // 绘制矩形边框
                canvas.drawRect(0, 0, viewWidth, viewHeight, paint);
                break;
            case 1:
                // 绘制圆角边框
                setBackground(null);
                // Replaces the 8 or 4 pixel stroke set in onDraw with 4 or 2 pixels. It insets the
                // rectangle by half the stroke so the rounded outline is not clipped at the view
                // edges; a 4 pixel stroke is inset by 2.
                float strokeWidth = isFocused() ? 4f : 2f;
                paint.setStrokeWidth(strokeWidth);
                float offset = strokeWidth / 2;
                float cornerRadius = 20f; // 圆角半径
                canvas.drawRoundRect(offset, offset, viewWidth - offset, viewHeight - offset, cornerRadius, cornerRadius, paint);
                break;
            case 2:
                // 绘制下边框
                setBackground(null);
                canvas.drawLine(0, viewHeight, viewWidth, viewHeight, paint);

                // 绘制左边框
                canvas.drawLine(0, viewHeight / 2, 0, viewHeight, paint);

                // 绘制右边框
                canvas.drawLine(viewWidth, viewHeight / 2, viewWidth, viewHeight, paint);
                break;
            case 3:
                // 绘制从中间向两端展开的下边框
                setBackground(null);
                // While expanding, draws a line of length 2 times borderProgress centred on the
                // view; for a width of 400 and progress 100 it spans x 100 to 300. Once progress
                // reaches centerX, the animator's end value, the flag is cleared and later frames
                // take the full-width branch.
                if (borderExpanding) {
                    // 从中间向两端展开
                    int centerX = viewWidth / 2;
                    int progress = borderProgress;
                    canvas.drawLine(centerX - progress, viewHeight, centerX + progress, viewHeight, paint);

                    // 如果动画到达结束值，停止展开
                    if (borderProgress == centerX) {
                        borderExpanding = false;
                    }
                } else {
                    // 默认绘制完整下边框
                    canvas.drawLine(0, viewHeight, viewWidth, viewHeight, paint);
                }
                break;
        }
    }

    /**
     * While iconsVisible is true and the fade-in runs, the icons are scaled by its current value
     * and invalidate keeps frames coming; after it ends they are drawn at full size. While false,
     * they shrink with the fade-out's value and are not drawn at all once it ends.
     */
    private void drawIcons(Canvas canvas) {
        if (iconsVisible) {
            if (fadeInAnimator.isRunning()) {
                float value = (float) fadeInAnimator.getAnimatedValue();
                drawClearIcon(value, canvas);
                if (passwordMode) {
                    drawEyeIcon(value, canvas, passwordVisible);
                }
                invalidate();
            } else {
                drawClearIcon(1f, canvas);
                if (passwordMode) {
                    drawEyeIcon(1f, canvas, passwordVisible);
                }
            }
        } else {
            if (fadeOutAnimator.isRunning()) {
                float value = (float) fadeOutAnimator.getAnimatedValue();
                drawClearIcon(value, canvas);
                if (passwordMode) {
                    drawEyeIcon(value, canvas, passwordVisible);
                }
                invalidate();
            }
        }
    }

    /**
     * Scales the icon about the centre of its full-size slot, whose right edge sits iconMargin
     * inside the visible right edge; getScrollX is added because the canvas moves with the text
     * scroll. With width 300, no scroll, margin 10, size 48 and scale 0.5: cleanRight is 290 and
     * iconLeft is 290 - 36 = 254. The width is 290 - 12 - 254 = 24, so the icon spans 254 to 278,
     * centred at 266 like the full slot from 242 to 290.
     */
    private void drawClearIcon(float scale, Canvas canvas) {
        int cleanRight = (getWidth() + getScrollX() - iconMargin);
        int iconLeft = (int) (cleanRight - iconSize * (scale + (1 - scale) / 2));
        int iconWidth = (int) (getWidth() + getScrollX() - iconMargin - iconSize * (1 - scale) / 2 - iconLeft);
        int top = (int) ((getHeight() - iconSize * scale) / 2);
        int bottom = (int) (top + iconSize * scale);

        Rect iconBounds = new Rect(iconLeft, top, iconLeft + iconWidth, bottom);
        canvas.drawBitmap(clearIcon, null, iconBounds, paint);
    }

    /**
     * Same scaling as drawClearIcon, but in a slot whose right edge is two margins left of the
     * clear icon's slot; the open eye is shown while the password is readable.
     */
    private void drawEyeIcon(float scale, Canvas canvas, boolean isPasswordVisible) {
        int eyeRight = (getWidth() + getScrollX() - iconMargin * 3 - iconSize);

        int iconLeft = (int) (eyeRight - iconSize * (scale + (1 - scale) / 2));
        int iconWidth = (int) (eyeRight - iconSize * (1 - scale) / 2 - iconLeft);

        int top = (int) ((getHeight() - iconSize * scale) / 2);
        int bottom = (int) (top + iconSize * scale);

        Rect eyeBounds = new Rect(iconLeft, top, iconLeft + iconWidth, bottom);
        if (isPasswordVisible) {
            canvas.drawBitmap(eyeOpenIcon, null, eyeBounds, paint);
        } else {
            canvas.drawBitmap(eyeClosedIcon, null, eyeBounds, paint);
        }
    }

    /**
     * Jumps both fades to their end values, so only the one about to start is running when
     * drawIcons checks it.
     */
    private void stopAnimators() {
        fadeOutAnimator.end();
        fadeInAnimator.end();
    }

    private void hideIcons() {
        stopAnimators();
        fadeOutAnimator.start();
        invalidate(); // 请求重绘视图
    }

    private void showIcons() {
        stopAnimators();
        fadeInAnimator.start();
        invalidate(); // 请求重绘视图
    }

    /**
     * Reads the icons, icon size, spacing, border style and colour from the SeniorEditText
     * attributes, then loads the bitmaps and builds both fades. It runs after the superclass
     * constructor, so getInputType already reflects the XML value.
     */
    private void init(Context context, AttributeSet attrs) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SeniorEditText);
            clearIconResId = typedArray.getResourceId(R.styleable.SeniorEditText_clearDrawableIcon, R.mipmap.ic_senior_edit_clear);
            eyeOpenResId = typedArray.getResourceId(R.styleable.SeniorEditText_visibleDrawableIcon, R.mipmap.ic_senior_edit_eye_open);
            eyeClosedResId = typedArray.getResourceId(R.styleable.SeniorEditText_invisibleDrawableIcon, R.mipmap.ic_senior_edit_eye_closed);
            iconSize = typedArray.getDimensionPixelSize(R.styleable.SeniorEditText_visibleDrawableIconWidth, dpToPx(context, 24));
            iconMargin = typedArray.getDimensionPixelSize(R.styleable.SeniorEditText_visibleDrawableIconSpacing, dpToPx(context, 5));
            borderStyle = typedArray.getInt(R.styleable.SeniorEditText_editTextFrameStyle, -1);
            borderColor = typedArray.getColor(R.styleable.SeniorEditText_editFrameStrokeColor, Color.RED);
            typedArray.recycle();
        }

        clearIcon = loadBitmap(context, clearIconResId, R.mipmap.ic_senior_edit_clear);
        eyeOpenIcon = loadBitmap(context, eyeOpenResId, R.mipmap.ic_senior_edit_eye_open);
        eyeClosedIcon = loadBitmap(context, eyeClosedResId, R.mipmap.ic_senior_edit_eye_closed);

        // Restores the defaults when no attribute set was given, which leaves both fields at 0, or
        // when an attribute resolved to 0 pixels.
        if (iconMargin == 0) iconMargin = dpToPx(context, 5);
        if (iconSize == 0) iconSize = dpToPx(context, 24);

        rightPadding = iconMargin * 4 + iconSize * 2; // 根据 iconMargin 和 iconSize 动态计算 paddingRight

        fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f).setDuration(200);
        fadeInAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(200);

        int inputType = getInputType();
        passwordMode = (inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
    }

    public int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    protected int getBorderProgress() {
        return borderProgress;
    }

    /**
     * The superclass draws the text first, then the border and the icons go on top. The stroke is
     * 8 pixels while focused and 4 otherwise, except in style 1, which sets its own.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.STROKE);
        // 重置画笔颜色和宽度
        paint.setColor(borderColor);
        if (isFocused()) {
            paint.setStrokeWidth(8f); // 设置选中时的边框宽度
        } else {
            paint.setStrokeWidth(4f); // 设置为默认边框宽度
        }

        drawBorder(canvas);
        drawIcons(canvas);
    }

    /**
     * Icons are shown only when focus arrives with text present; losing focus hides them. For
     * style 3, every focus gain sets borderExpanding and restarts the line animation from 0 to
     * half the current width.
     */
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused && getText().length() > 0) {
            if (!iconsVisible) {
                iconsVisible = true;
                showIcons();
            }
        } else {
            if (iconsVisible) {
                iconsVisible = false;
                hideIcons();
            }
        }
        if (focused && 3 == borderStyle) {
            borderExpanding = true;
            borderAnimator = ObjectAnimator.ofInt(SeniorEditText.this, borderProgressProperty, 0, getWidth() / 2);
            borderAnimator.setDuration(200); // 设置动画持续时间
            borderAnimator.start();
        }

    }

    /**
     * Reapplies rightPadding on every measure pass, overriding any right padding from XML, so the
     * text stops short of the icon area.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 在测量期间动态设置 paddingRight
        setPadding(getPaddingLeft(), getPaddingTop(), rightPadding, getPaddingBottom());
    }

    /**
     * Applies the same rule as onFocusChanged whenever the text changes, so clearing the text
     * hides the icons and typing a first character shows them.
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (text.length() > 0 && isFocused()) {
            if (!iconsVisible) {
                iconsVisible = true;
                showIcons();
            }
        } else {
            if (iconsVisible) {
                iconsVisible = false;
                hideIcons();
            }
        }
    }

    /**
     * Only a finger lift is handled, and only its x coordinate is tested. The clear zone covers
     * the full-size clear slot, from width - margin - size to width - margin, and the eye zone
     * covers the slot two margins and one icon to its left. Both zones need focus and the eye zone
     * also needs password mode; both are tested whether or not the icons are drawn. Any other
     * touch goes to the superclass.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            boolean isClearIconClicked = getWidth() - iconMargin - iconSize < event.getX() && event.getX() < getWidth() - iconMargin && isFocused();
            boolean isEyeIconClicked = getWidth() - iconMargin * 3 - iconSize * 2 < event.getX() && event.getX() < getWidth() - iconMargin * 3 - iconSize && passwordMode && isFocused();

            if (isClearIconClicked) {
                setError(null);
                setText(""); // 清空输入框
                return true;
            } else if (isEyeIconClicked) {
                if (passwordVisible) {
                    // 如果当前密码可见，则隐藏密码
                    passwordVisible = false;
                    setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    // 如果当前密码隐藏，则显示密码
                    passwordVisible = true;
                    setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                setSelection(getText().length()); // 保持光标位置在文本末尾
                invalidate(); // 重新绘制视图以更新图标
                return true;
            }

        }
        return super.onTouchEvent(event);
    }

    protected void setBorderProgress(int progress) {
        this.borderProgress = progress;
        postInvalidate();
    }

}
