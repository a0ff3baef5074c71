/*
 * Draws a seal, either as a ring with curved text or as a bordered square holding a grid of
 * characters. The setters only store text, color and an optional center image. generate picks the
 * shape and posts an invalidate, and onDraw then hands off to the circle or square drawer.
 * onMeasure must run first: it makes the view square, may shrink RADIUS, and sets the center point
 * and star path that the drawers read. After a first draw, getTransparentSignatureBitmap renders
 * the same drawing into a bitmap.
 */
package com.ixsanix.mobile.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.ixsanix.mobile.util.StringUtils;

public class StampGeneratorView extends View {
    private static final String TAG = StampGeneratorView.class.getName();
    /**
     * 主文字大小
     */
    private static final int MAIN_TEXT_SIZE = 60;
    /**
     * 圆形印章下文字大小
     */
    private static final int CIRCLE_BOTTOM_TEXT_SIZE = 30;
    /**
     * 圆形印章中间文字大小
     */
    private static final int CIRCLE_CENTER_TEXT_SIZE = 40;
    /**
     * 主体内城与文字之间的间距(像素)
     */
    private static final int SPACING = 20 + 16;
    /**
     * 圆形印章边框大小
     */
    private static final int OUTSIDE_BORDER_WIDTH = 20;
    /**
     * 印章默认颜色
     */
    private static final int STAMP_COLOR = Color.RED;
    /**
     * 主文字展开角度
     */
    private static final float MAIN_TEXT_ANGLE = 240.0F;
    /**
     * 主文字进行角度折减限制时的偏移角度
     */
    private static final float MAIN_TEXT_LIMIT_OFFSET = 20F;
    /**
     * 底部文字展开角度
     */
    private static final float BOTTOM_TEXT_ANGLE = 90F;
    /**
     * 底部文字进行角度折减限制时的偏移角度
     */
    private static final float BOTTOM_TEXT_LIMIT_OFFSET = 5F;
    /**
     * 印章旋转角度
     */
    private static final float STAMP_ROTATE = 0F;

    private final Paint mTextPaint = new Paint();
    private final Paint mBorderPaint = new Paint();
    private final Paint mFivePointPaint = new Paint();
    private final Path mFivePointPath = new Path();
    private float mFivePointRadius;
    private float mFivePointRotation;

    /**
     * 印章代表的文字
     */
    private String mMainText;
    private String mSubText;
    private String mBottomText;
    /**
     * Outer radius in pixels. onMeasure lowers it to half the shorter side when 360 does not fit
     * and never raises it again, so a later, larger measure keeps the smaller value.
     */
    private int RADIUS = 360;

    /**
     * Set in onMeasure from the measured size; drawSquare and drawFivePoint draw around this
     * point.
     */
    private int mCenterX;
    private int mCenterY;

    /**
     * 印章样式
     */
    private StampType mStampType = null;
    /**
     * Becomes true after the first onDraw that had a stamp type; until then
     * getTransparentSignatureBitmap returns null.
     */
    private boolean isDrawn = false;
    /**
     * Optional center image for the circle stamp, kept across draws and cropped afresh on each
     * one.
     */
    private Bitmap source;

    public StampGeneratorView(final Context context) {
        super(context);
        init();
    }

    public StampGeneratorView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StampGeneratorView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public enum StampType {
        /**
         * 方形印章
         */
        SQUARE,
        /**
         * 圆形印章
         */
        CIRCLE;
    }

    /**
     * 把图片裁剪成圆形
     *
     * @param bitmap 需要修改的图片
     * @param pixels 输出图片的边长
     * @return 圆形图片
     */
    private Bitmap createCircleImage(Bitmap bitmap, int pixels) {
        // Crops the middle square of the image, scales it to pixels, then paints it with SRC_IN
        // over a filled disc so only the part inside the circle survives. A null image yields
        // null, and the caller then draws the star instead.
        if (bitmap == null) {
            return null;
        }
        Bitmap output;
        Canvas canvas;
        float roundPx;

        final Bitmap original = bitmap;
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        final int w = bitmap.getWidth();
        final int h = bitmap.getHeight();

        // Example: a 300x200 image loses 50 pixels on each side and becomes the 200x200 square
        // starting at x 50.
        if (w > h) {
            bitmap = Bitmap.createBitmap(bitmap, (w - h) / 2, 0, h, h);
        } else if (w < h) {
            bitmap = Bitmap.createBitmap(bitmap, 0, (h - w) / 2, w, w);
        }
        final Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, pixels, pixels, true);
        output = Bitmap.createBitmap(pixels, pixels, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(output);
        roundPx = pixels / 2.0F;
        // This opaque disc is the mask: with SRC_IN, the next draw keeps the bitmap only where the
        // disc was drawn.
        canvas.drawCircle(roundPx, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(scaledBitmap, 0, 0, paint);
        // 只回收中间生成的图片，原图还要在下次绘制时使用
        if (bitmap != original) {
            bitmap.recycle();
        }
        if (scaledBitmap != original) {
            scaledBitmap.recycle();
        }
        return output;
    }

    /**
     * Draws the ring, then the center image or star, then the main text fanned along the top, the
     * sub text under the center and the bottom text along the lower edge. mTextPaint's size is
     * shared, so each text block sets its own size before drawing.
     */
    private void drawCircle(final Canvas canvas) {
        final int measuredWidth = getWidth();
        final int measuredHeight = getHeight();
        final float centerX = measuredWidth / 2.0F;
        final float centerY = measuredHeight / 2.0F;
        /*
         * 以圆形模式绘制
         */

        mTextPaint.setTextSize(MAIN_TEXT_SIZE);
        // 绘制主文字
        final float initPosY = centerY - RADIUS + OUTSIDE_BORDER_WIDTH + MAIN_TEXT_SIZE;
        // A null main text becomes empty, which leaves the fan loop below with nothing to draw.
        mMainText = mMainText == null ? "" : mMainText;
        final char[] chars = mMainText.toCharArray();
        // 绘制外城
        mBorderPaint.setStrokeWidth(OUTSIDE_BORDER_WIDTH);
        // The stroke is centred on the path, so the radius minus half the border keeps the 20
        // pixel ring inside RADIUS.
        canvas.drawCircle(centerX, centerY, RADIUS - OUTSIDE_BORDER_WIDTH / 2, mBorderPaint);
        // This save is undone after the main text, which drops the stamp rotation and the fan
        // rotations before the sub and bottom text are drawn.
        canvas.save();
        canvas.rotate(STAMP_ROTATE, centerX, centerY);

        // r is the radius left inside the border and the main text band: with RADIUS 360, r is 280
        // and the image side is (280 - 36) * 2 = 488. Main text baselines sit at centerY - RADIUS
        // + 20 + 60, which is 80 pixels from the top when centerY is 360.
        final int r = RADIUS - OUTSIDE_BORDER_WIDTH - MAIN_TEXT_SIZE;

        /*
         * 支持自定义中心图片
         */
        //获得圆形图片的边长
        final int width = (r - SPACING) * 2;
        int imgHeight = 0;
        //把原图片变成圆形
        Bitmap circleBitmap = createCircleImage(source, width);
        // 绘制国徽或五角形
        if (circleBitmap != null) {
            imgHeight = circleBitmap.getHeight();
            canvas.drawBitmap(circleBitmap, (measuredWidth - circleBitmap.getWidth()) / 2.0F, (measuredHeight - circleBitmap.getHeight()) / 2.0F, mBorderPaint);
            // The circular copy is made on every draw, so it is freed at once; source itself is
            // kept.
            circleBitmap.recycle();
        } else {
            drawFivePoint(canvas);
        }

        // 绘制主文字
        float angle = MAIN_TEXT_ANGLE;
        final int mainTextCount = chars.length;
        // Each character takes 20 degrees, up to a 240-degree cap. Example: 5 characters span 100
        // degrees, so the canvas turns back 50 and, with a 25-degree step, they sit at -50, -25,
        // 0, 25 and 50 around the top. From 12 characters on, the span stays at 240.
        if (mainTextCount * MAIN_TEXT_LIMIT_OFFSET < MAIN_TEXT_ANGLE) {
            angle = mainTextCount * MAIN_TEXT_LIMIT_OFFSET;
        }
        canvas.rotate(-angle / 2, centerX, centerY);
        float aveAngle = angle / (mainTextCount - 1);
        for (char aChar : chars) {
            canvas.drawText(String.valueOf(aChar), centerX, initPosY, mTextPaint);
            canvas.rotate(aveAngle, centerX, centerY);
        }
        canvas.restore();

        // 绘制副文字
        if (!StringUtils.isEmpty(mSubText)) {
            // The sub text sits below the centre, pushed down by half the image height or the star
            // radius, or by 120 when neither applies.
            final float baseHeight = centerY + 40;
            float initHeight = baseHeight + 120;
            if (imgHeight > 0) {
                initHeight = baseHeight + imgHeight / 2F;
            } else if (this.mFivePointRadius > 0) {
                initHeight = baseHeight + this.mFivePointRadius;
            }
            mTextPaint.setTextSize(CIRCLE_CENTER_TEXT_SIZE);
            canvas.drawText(mSubText, centerX, initHeight, mTextPaint);
        }

        // 绘制下文字
        if (!StringUtils.isEmpty(mBottomText)) {
            canvas.save();
            final char[] bottomChars = mBottomText.toCharArray();
            mTextPaint.setTextSize(CIRCLE_BOTTOM_TEXT_SIZE);
            float bottomTextAngle = BOTTOM_TEXT_ANGLE;
            final int bottomTextCount = bottomChars.length;
            // The bottom text spans 5 degrees per character, up to 90. Turning clockwise first and
            // then stepping back puts the first character at the lower left and moves rightward,
            // so it reads left to right. Example: 4 characters span 20 degrees, start at +10 and
            // step by about 6.67.
            if (bottomTextCount * BOTTOM_TEXT_LIMIT_OFFSET < BOTTOM_TEXT_ANGLE) {
                bottomTextAngle = bottomTextCount * BOTTOM_TEXT_LIMIT_OFFSET;
            }
            canvas.rotate(bottomTextAngle / 2, centerX, centerY);
            aveAngle = bottomTextAngle / (bottomTextCount - 1);
            // Baselines sit 50 pixels (border plus text size) inside the bottom of RADIUS, at 670
            // when RADIUS and centerY are both 360.
            final float bottomPosY = RADIUS + centerY - OUTSIDE_BORDER_WIDTH - CIRCLE_BOTTOM_TEXT_SIZE;
            for (final char bottomChar : bottomChars) {
                canvas.drawText(String.valueOf(bottomChar), centerX, bottomPosY, mTextPaint);
                canvas.rotate(-aveAngle, centerX, centerY);
            }
            canvas.restore();
        }

    }

    /**
     * Draws the star path, which onMeasure built around the origin, moved to the center and turned
     * by -18 degrees; this brings the vertex at 72 degrees to point straight up.
     */
    private void drawFivePoint(final Canvas canvas) {
        canvas.save();
        canvas.translate(mCenterX, mCenterY);
        canvas.rotate(mFivePointRotation);
        canvas.drawPath(mFivePointPath, mFivePointPaint);
        canvas.restore();
    }

    /**
     * Draws four border lines, each moved half the stroke inward so the 20 pixel border stays
     * inside the square of side 2 * RADIUS, then fills that square with the main text in a grid.
     */
    private void drawSquare(final Canvas canvas) {
        final float startX = mCenterX - RADIUS;
        final float startY = mCenterY - RADIUS;
        final float endX = mCenterX + RADIUS;
        final float endY = mCenterY + RADIUS;
        // 绘制外框
        mBorderPaint.setStrokeWidth(OUTSIDE_BORDER_WIDTH);
        canvas.drawLine(startX, startY + OUTSIDE_BORDER_WIDTH / 2, endX, startY + OUTSIDE_BORDER_WIDTH / 2, mBorderPaint);
        canvas.drawLine(endX - OUTSIDE_BORDER_WIDTH / 2, startY, endX - OUTSIDE_BORDER_WIDTH / 2, endY, mBorderPaint);
        canvas.drawLine(startX + OUTSIDE_BORDER_WIDTH / 2, startY, startX + OUTSIDE_BORDER_WIDTH / 2, endY, mBorderPaint);
        canvas.drawLine(startX, endY - OUTSIDE_BORDER_WIDTH / 2, endX, endY - OUTSIDE_BORDER_WIDTH / 2, mBorderPaint);
        canvas.save();
        // 绘制主文字
        mMainText = mMainText == null ? "" : mMainText;
        final char[] chars = mMainText.toCharArray();
        final int count = chars.length;
        if (count > 0) {
            // rows is the number of vertical stacks, laid out right to left, and columns is the
            // number of characters per stack; tc picks the stack and tr the slot from the top.
            // Example: 4 characters give rows 2 and columns 2, and with RADIUS 360 each cell is
            // 340 square, so i 0 is top right, 1 is below it, 2 is top left and 3 is bottom left.
            int rows = (int) Math.ceil(Math.pow(count, 0.5));
            final int columns = (int) Math.ceil((double) count / rows);
            final float rowWidth = 2.0F * (RADIUS - OUTSIDE_BORDER_WIDTH) / rows;
            final float colHeight = 2.0F * (RADIUS - OUTSIDE_BORDER_WIDTH) / columns;

            final float initX = endX - OUTSIDE_BORDER_WIDTH;
            final float initY = startY + OUTSIDE_BORDER_WIDTH;

            // The glyph size is the stack width minus 2 pixels, so the text fills each stack.
            final float textSize = rowWidth - 2f;
            mTextPaint.setTextSize(textSize);

            final Paint.FontMetricsInt fm = mTextPaint.getFontMetricsInt();
            // Moves the baseline down by about the distance from the font's top to its middle,
            // less 10 pixels, so each glyph sits roughly centred on the y computed below.
            final int offset = -fm.top - (fm.bottom - fm.top) / 2 - 10;
            for (int i = 0; i < count; i++) {

                String chat = String.valueOf(chars[i]);
                int tr = i % columns;
                int tc = i / columns;
                float x = initX - tc * rowWidth - textSize / 2f;
                float y = initY + tr * colHeight + textSize / 2f + offset;
                // A last character left alone at the top of its stack moves down by half the empty
                // slots. Example: 3 characters give rows 2 and columns 2, so i 2 lands at tr 0 and
                // drops 170 pixels with 340 pixel cells, centering it in the left stack.
                if (i == count - 1) {
                    if (columns - 1 - tr > 0) {
                        y += ((columns - 1 - tr) * colHeight) / 2f;
                    }
                }
                // When slots are taller than stacks are wide, this centres the glyph vertically in
                // its slot. Example: 5 characters make slots 340 tall and stacks about 226.7 wide,
                // a shift of about 56.7.
                y += (colHeight - rowWidth) / 2f;
                canvas.drawText(chat, x, y, mTextPaint);
            }
        }
    }

    /**
     * 初始化
     */
    private void init() {
        // 设置文字颜色
        mTextPaint.setColor(STAMP_COLOR);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // 设置外圆边框颜色
        mBorderPaint.setColor(STAMP_COLOR);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setAntiAlias(true);

        mFivePointRotation = -18F;
        mFivePointPaint.setColor(STAMP_COLOR);
        source = null;
    }

    /**
     * Stores the shape and posts an invalidate, so it may be called off the UI thread. The setters
     * do not redraw, so call this after them; a null type makes onDraw draw nothing.
     */
    public void generate(final StampType stampType) {
        mStampType = stampType;
        postInvalidate();
    }

    /**
     * Returns null before the first stamp draw. Otherwise it returns a new bitmap of the view's
     * size with the view drawn on it; pixels the drawing does not touch stay transparent.
     */
    public Bitmap getTransparentSignatureBitmap() {
        if (!isDrawn) {
            return null;
        }

        final Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        draw(canvas);
        return bitmap;
    }

    @Override
    public void onDraw(final Canvas canvas) {
        // With no shape chosen, nothing is drawn and isDrawn stays false.
        if (mStampType == null) {
            return;
        }
        switch (mStampType) {
            case SQUARE:
                drawSquare(canvas);
                break;
            case CIRCLE:
                drawCircle(canvas);
                break;
        }
        isDrawn = true;
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // The view is made square using the shorter side. Example: a 1080 by 1920 spec gives 1080
        // by 1080 and keeps RADIUS at 360, while a 600 wide spec lowers it to 300.
        final int min = Math.min(widthSize, heightSize);
        RADIUS = RADIUS * 2 > min ? min / 2 : RADIUS;
        setMeasuredDimension(min, min);
        // 设置中心点位置
        mCenterX = getMeasuredWidth() / 2;
        mCenterY = getMeasuredHeight() / 2;
        Log.d(TAG, "mCenterX=" + mCenterX + ", mCenterY=" + mCenterY);
        // 计算五角星的顶点

        mFivePointRadius = getMeasuredWidth() / 6F;
        // Vertices sit at 0, 72, 144, 216 and 288 degrees on that radius, with the sine negated so
        // the angles turn counter-clockwise on screen, where y grows downward.
        final float[] p0 = {(float) (Math.cos(Math.PI / 180 * 0) * mFivePointRadius), (float) (Math.sin(Math.PI / 180 * 0) * mFivePointRadius)};
        final float[] p1 = {(float) (Math.cos(Math.PI / 180 * 72) * mFivePointRadius), (float) (-Math.sin(Math.PI / 180 * 72) * mFivePointRadius)};
        final float[] p2 = {(float) (Math.cos(Math.PI / 180 * 144) * mFivePointRadius), (float) (-Math.sin(Math.PI / 180 * 144) * mFivePointRadius)};
        final float[] p3 = {(float) (Math.cos(Math.PI / 180 * 216) * mFivePointRadius), (float) (-Math.sin(Math.PI / 180 * 216) * mFivePointRadius)};
        final float[] p4 = {(float) (Math.cos(Math.PI / 180 * 288) * mFivePointRadius), (float) (-Math.sin(Math.PI / 180 * 288) * mFivePointRadius)};

        mFivePointPath.reset();
        // Joining every second vertex, 0-2-4-1-3, traces the five-pointed star.
        mFivePointPath.moveTo(p0[0], p0[1]);
        mFivePointPath.lineTo(p2[0], p2[1]);
        mFivePointPath.lineTo(p4[0], p4[1]);
        mFivePointPath.lineTo(p1[0], p1[1]);
        mFivePointPath.lineTo(p3[0], p3[1]);
        mFivePointPath.close();
    }

    public void setBitmap(int drawableId) {
        // Decoded once here; drawCircle crops a circular copy of it on each draw.
        source = BitmapFactory.decodeResource(this.getResources(), drawableId);
    }

    /**
     * @param bottomText 底部文字
     */
    public void setBottomText(final String bottomText) {
        mBottomText = bottomText;
    }

    /**
     * @param color 生成的印章颜色
     */
    public void setColor(final int color) {
        // The text, border and star paints change together, and the new color shows on the next
        // draw.
        mTextPaint.setColor(color);
        mBorderPaint.setColor(color);
        mFivePointPaint.setColor(color);
    }

    /**
     * @param mainText 主要文字
     */
    public void setMainText(final String mainText) {
        mMainText = mainText;
    }

    public void setSubText(final String subText) {
        mSubText = subText;
    }
}
