/*
 * Draws a seal stamp, round or square, onto this view from text set through the setters and an
 * optional bitmap. Callers set the texts, colour and image, then call generate, which stores the
 * stamp type and requests a redraw. onDraw sends the work to drawCircle or drawSquare and marks
 * the view as drawn. onMeasure forces a square size, scales every text size and the border width
 * by radius / 360, and rebuilds the star path around the measured centre. The setters do not
 * trigger a redraw, so they must come before generate or another invalidation.
 */
package com.ixsanix.ui.seal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

public class StampGeneratorView extends View {

    /**
     * Reference radius. onMeasure multiplies each size constant below by actual radius / 360, so
     * those constants are the sizes for a 720 px square view.
     */
    private static final int DEFAULT_RADIUS = 360;
    private static final int MAIN_TEXT_SIZE = 80;
    private static final int CIRCLE_CENTER_TEXT_SIZE = 50;
    private static final int CIRCLE_BOTTOM_TEXT_SIZE = 40;
    private static final int IMAGE_TEXT_SPACING = 36;
    private static final int OUTSIDE_BORDER_WIDTH = 20;
    private static final int STAMP_COLOR = Color.RED;

    /**
     * Degrees of arc given to each ring character. The top ring is capped at 240 degrees and the
     * bottom text takes 5 degrees per character, capped at 90.
     */
    private static final float MAIN_TEXT_LIMIT_OFFSET = 20f;
    private static final float BOTTOM_TEXT_LIMIT_OFFSET = 5f;
    private static final float MAIN_TEXT_ANGLE = 240f;
    private static final float BOTTOM_TEXT_ANGLE = 90;
    private static final float STAMP_ROTATE = 0f;//顺时针旋转0度
    /**
     * Top-ring text longer than 15 characters is shrunk in proportion, and centre text is cut to
     * its first 10 characters.
     */
    private static final int ENT_SEAL_MAIN_TEXT_MAX_LENGTH = 15;
    private static final int SUB_TEXT_MAX_CONTENT_LENGTH = 10;
    private static final String TAG = StampGeneratorView.class.getName();

    /**
     * onMeasure overwrites these sizes, so the initial values only hold before the first measure.
     */
    private int radius = DEFAULT_RADIUS;
    private int mainTextSize = MAIN_TEXT_SIZE;
    private int centerTextSize = CIRCLE_CENTER_TEXT_SIZE;
    private int outSideBorderWidth = OUTSIDE_BORDER_WIDTH;
    private int circleBottomTextSize = CIRCLE_BOTTOM_TEXT_SIZE;
    private String mMainText, mSubText, mBottomCodeText;
    // 圆的圆心
    private int mCenterX, mCenterY;
    /**
     * Set in onMeasure to one sixth of the measured width. drawCircle also uses it to push the
     * centre text below the star.
     */
    private float mFivePointRadius;
    private float mFivePointRotation;
    private final Paint mTextPaint = new Paint();
    private final Paint mBorderPaint = new Paint();
    private final Paint mFivePointPaint = new Paint();
    private final Path mFivePointPath = new Path();
    private StampType mStampType = null;
    /**
     * Set by the first onDraw that renders a stamp type and never cleared, so
     * getTransparentSignatureBitmap returns null until then.
     */
    private boolean isDrawn = false;
    /**
     * Decoded by setBitmap. When it is non-null, the round stamp shows it as a disc in place of
     * the star.
     */
    private Bitmap source;

    public StampGeneratorView(Context context) {
        super(context);
        init();
    }

    public StampGeneratorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StampGeneratorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Text is centre aligned, so the x given to drawText is each glyph's horizontal middle, which
     * lets ring characters be drawn at centerX and then rotated into place.
     */
    private void init() {
        mTextPaint.setColor(Color.RED);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mBorderPaint.setColor(Color.RED);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setAntiAlias(true);
        // 设置旋转角度
        mFivePointRotation = -18;
        mFivePointPaint.setColor(Color.RED);
        source = null;
    }

    /**
     * Centre-crops to a square, scales it to min by min, then masks it to a disc. The circle is
     * drawn with the paint's default opaque black, and SRC_IN keeps bitmap pixels only where that
     * circle lies. Example: a 400 by 300 source is cropped from x = 50 to 300 by 300. A null
     * source gives null.
     */
    private Bitmap createCircleImage(Bitmap source, int min) {
        if (source == null) {
            return null;
        }
        final Bitmap original = source;
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        int width = source.getWidth();
        int height = source.getHeight();
        if (width > height) {
            source = Bitmap.createBitmap(source, (width - height) / 2, 0, height, height);
        } else if (width < height) {
            source = Bitmap.createBitmap(source, 0, (height - width) / 2, width, width);
        }
        final Bitmap out = Bitmap.createScaledBitmap(source, min, min, true);
        final Bitmap  target = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888);
        Canvas canvas = new android.graphics.Canvas(target);
        canvas.drawCircle(min / 2f, min / 2f, min / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(out, 0, 0, paint);
        // The identity checks keep the bitmap passed in from being recycled, and only intermediate
        // copies are freed.
        if (source != original) {
            source.recycle();
        }
        if (out != original) {
            out.recycle();
        }
        return target;
    }

    private void drawCircle(Canvas canvas) {
        int measureWidth = getWidth();
        int measureHeight = getHeight();

        float centerX = measureWidth / 2f;
        float centerY = measureHeight /2f;

        mTextPaint.setTypeface(Typeface.SERIF);
        mTextPaint.setTextSize(mainTextSize);
        mTextPaint.setFakeBoldText(true);
        // Baseline sits one text height below the inner edge of the border. At radius 360 this is
        // centerY - 360 + 20 + 80 = centerY - 260.
        float mainTextYPosition = centerY - radius + outSideBorderWidth + mainTextSize;
        mMainText = mMainText == null ? "" : mMainText;
        int size = mMainText.length();
        // 超过最大字数自动变小
        if (size > ENT_SEAL_MAIN_TEXT_MAX_LENGTH) {
            // Example: 20 characters give 15 / 20 * 80 = 60 px, and the baseline moves up to
            // match.
            float scaleSize = (float) ENT_SEAL_MAIN_TEXT_MAX_LENGTH / size * mainTextSize;
            mTextPaint.setTextSize(scaleSize);
            mainTextYPosition = centerY - radius + outSideBorderWidth + scaleSize;
        }

        char[] mainTextCharArray = mMainText.toCharArray();

        //画圆
        mBorderPaint.setStrokeWidth(outSideBorderWidth);
        // A stroke is centred on its path, so shrinking the radius by half the stroke width keeps
        // the outer edge inside the view.
        canvas.drawCircle(centerX, centerY, (radius - (outSideBorderWidth / 2f)), mBorderPaint);

        canvas.save();
        // 旋转角度
        canvas.rotate(STAMP_ROTATE, centerX, centerY);
        // 外围文字到内围文字的画布
        float im_offset = 0;
        // Space left inside the ring text, used as the image's radius. At radius 360 it is 360 -
        // 20 - 80 - 36 = 224, giving a 448 px disc.
        int imageWidth = radius - outSideBorderWidth - mainTextSize - IMAGE_TEXT_SPACING;
        Bitmap image = createCircleImage(source, 2 * imageWidth);
        // 预留放图位置
        if (image != null) {
            // Half the image height, used later to place the centre text below the image.
            im_offset = image.getHeight() / 2f;
            float margin_left = ((float) measureWidth - image.getWidth()) /2f;
            float margin_top = ((float) measureHeight - image.getHeight()) /2f;
            canvas.drawBitmap(image, margin_left, margin_top, mBorderPaint);
            // The disc is rebuilt on every draw, so it is freed right after use.
            image.recycle();
        }else {
            drawFivePoint(canvas);
        }

        // 外围文字到依照字数计算出夹角 字数越多夹角越大
        float textAngel = mainTextCharArray.length * MAIN_TEXT_LIMIT_OFFSET;
        if (MAIN_TEXT_ANGLE < textAngel) {
            textAngel = MAIN_TEXT_ANGLE;
        }
        // 外围文字抵挡初始旋转角度 考虑对称性
        canvas.rotate(-textAngel / 2f, centerX, centerY);
        Float itemAngle = textAngel / (mainTextCharArray.length - 1);
        for (char c : mainTextCharArray) {
            String text = String.valueOf(c);
            canvas.drawText(text, centerX, mainTextYPosition, mTextPaint);
            canvas.rotate(itemAngle, centerX, centerY);
        }
        // Undoes both rotations so the centre and bottom text are drawn upright.
        canvas.restore();

        // 圆中央文字区域起始y轴坐标点
        if (!TextUtils.isEmpty(mSubText)) {
            // Baseline is one text height below the centre, lowered further by half the image
            // height or by the star radius when either is present.
            float temp_y = centerTextSize + centerY;
            if (im_offset>0){
                temp_y = centerTextSize + centerY + im_offset;
            }else if (mFivePointRadius >0){
                temp_y = centerTextSize + centerY + mFivePointRadius;
            }
            mTextPaint.setTextSize(centerTextSize);
            String firstLineText = mSubText.length() > SUB_TEXT_MAX_CONTENT_LENGTH ? mSubText.substring(0, SUB_TEXT_MAX_CONTENT_LENGTH) : mSubText;
            drawWrapText(canvas, mTextPaint, centerTextSize, firstLineText, temp_y, centerX);
        }

        // 下围文字
        if (!TextUtils.isEmpty(mBottomCodeText)) {
            canvas.save();
            char[] chars = mBottomCodeText.toCharArray();
            mTextPaint.setTextSize(circleBottomTextSize);
            // Example: 13 characters give 65 degrees, with 65 / 12 degrees between them.
            float bottomTextAngle = BOTTOM_TEXT_LIMIT_OFFSET * chars.length;
            bottomTextAngle = BOTTOM_TEXT_ANGLE < bottomTextAngle ? BOTTOM_TEXT_ANGLE : bottomTextAngle;
            // A clockwise turn moves the bottom point to the left. Each later counter-clockwise
            // step then moves it right, so the text reads left to right along the bottom.
            canvas.rotate(bottomTextAngle / 2f, centerX, centerY);
            itemAngle = bottomTextAngle / (chars.length - 1);
            // At radius 360 the baseline is centerY + 360 - 20 - 40 = centerY + 300.
            mainTextYPosition = radius + centerY - outSideBorderWidth - circleBottomTextSize;
            for (char aChar : chars) {
                String text = String.valueOf(aChar);
                canvas.drawText(text, centerX, mainTextYPosition, mTextPaint);
                canvas.rotate(-itemAngle, centerX, centerY);
            }
            canvas.restore();
        }
}

    /**
     * The path is built around the origin, so the canvas is moved to the measured centre. Turning
     * it by -18 degrees brings the vertex at -72 degrees to point straight up.
     */
    private void drawFivePoint(Canvas canvas) {
        // 五角星
        canvas.save();
        canvas.translate(mCenterX, mCenterY);
        canvas.rotate(mFivePointRotation);
        canvas.drawPath(mFivePointPath, mFivePointPaint);
        canvas.restore();
    }

    /**
     * Square frame of side 2 * radius around the measured centre, with an inner margin of 10% of
     * the radius. The border uses STAMP_COLOR, not the colour given to setColor.
     */
    private void drawSquare(Canvas canvas){
        float left = mCenterX - radius;
        float top = mCenterY - radius;
        float right = mCenterX + radius;
        float bottom = mCenterY + radius;
        float r = radius *0.1f;

        // 画笔
        Paint paint = new Paint();
        paint.setAntiAlias(true);       // 抗锯齿
        paint.setColor(STAMP_COLOR);     // 颜色
        paint.setStyle(Paint.Style.STROKE);             // 空心
        paint.setStrokeWidth(outSideBorderWidth);           // 线宽
        paint.setStrokeJoin(Paint.Join.ROUND);

        // 外边框
        int t= outSideBorderWidth/2;
        float radius2=outSideBorderWidth*2;
        RectF rectF = new RectF(left+t, top+t, right-t, bottom-t);
        canvas.drawRoundRect(rectF, radius2, radius2, paint);

        canvas.save();
        mMainText = mMainText == null ? "" : mMainText;
        // The suffix is written back into mMainText, so it stays for later draws and is not added
        // twice.
        if (!TextUtils.isEmpty(mMainText) && !mMainText.endsWith("印")) {
            mMainText = mMainText + "印";
        }
        char[] mainTextCharArray = mMainText.toCharArray();
        int size = mainTextCharArray.length;
        if(size>0){
            // Grid sizing: row = ceil(sqrt(n)) vertical lines, and column characters per line,
            // which is row - 1 unless n > row * (row - 1). Example: 5 characters give row 3, and
            // since 5 <= 6, column is 2. Four characters give 2 by 2.
            double d = Math.pow(size, 0.5);
            int row = (int) Math.ceil(d);
            int column = row - 1;
            if(size>row*(row-1)){
                column = row;
            }
            // dp_width is the vertical step between characters in a line and dp_height is the
            // horizontal step between lines. Lines run right to left and characters run top to
            // bottom.
            float dp_width = (radius-r)*2/column;
            float dp_height = (radius-r)*2/row;
            float start_x = right - r + outSideBorderWidth;
            float start_y = top + r - outSideBorderWidth;
            // Glyph size is 85% of the line spacing.
            float offset = (dp_height * 0.15f);
            float menuHeight = dp_height - offset;
            mTextPaint.setTextSize(menuHeight);
            mTextPaint.setTypeface(Typeface.SERIF);
            mTextPaint.setFakeBoldText(true);

            //汉字在方框中垂直居中
            Paint.FontMetricsInt fo = mTextPaint.getFontMetricsInt();
            // Moves the baseline so the glyph's vertical middle lands on the y passed in, minus
            // half the border width.
            int baseline = -fo.top - (fo.bottom - fo.top) / 2 - outSideBorderWidth/2;

            for (int j = 0; j < size; j++) {
                String text = String.valueOf(mainTextCharArray[j]);
                float x = start_x - (j/column)*dp_height - menuHeight/2f - offset;
                float y = start_y +(j%column)*dp_width + menuHeight/2f + offset;

                float offsetY = 0;

                // 最后一个字在未排满的一列中居中
                if(j == size - 1){
                    // Number of empty slots left in the last line. Example: 5 characters with
                    // column 2 give j = 4 and mod = 1, so offsetY = dp_width / 2.
                    int mod = column -1 - (j%column);
                    if(mod>0){
                        offsetY = (mod * dp_width) /2f;
                    }
                }

                Matrix matrix = new Matrix();
                canvas.save();
                // offsetY only selects this branch. The last character of a two-slot line is drawn
                // under a 1 by 2 vertical scale, so its y is given in unscaled units and the glyph
                // fills both slots.
                if(offsetY>0 && column==2){
                    matrix.postScale(1,2);
                    canvas.concat(matrix);
                    canvas.drawText(text, x, dp_width/2f+ r/2f + baseline , mTextPaint);
                }else {
                   matrix.postScale(1,1);
                    canvas.concat(matrix);
                    canvas.drawText(text, x, y+ baseline+(dp_width - dp_height+r)/2f, mTextPaint);
                }
                canvas.restore();
            }
        }
        canvas.restore();
    }

    /**
     * 内容换行
     */
    private void drawWrapText(Canvas canvas, Paint paint, int textSize, String text, float startY, float startX) {
        // breakText with startX as the width limit counts how many characters fit in half the view
        // width. That part is drawn centred, and the rest recurses one text size plus 10 px lower.
        int length = text.length();
        int numCut = paint.breakText(text, 0, length, true, startX, null);
        String partText = text.substring(0, numCut);
        canvas.drawText(partText, startX, startY, paint);
        String remainText = text.substring(numCut);
        if (!remainText.isEmpty()) {
            float drawSpace = 10;
            drawWrapText(canvas, paint, textSize, remainText, startY + textSize + drawSpace, startX);
        }
    }

    /**
     * postInvalidate may be called from any thread, and drawing happens on a later frame.
     */
    public void generate(final StampType type) {
        mStampType = type;
        postInvalidate();
    }

    /**
     * draw renders the whole view into a new ARGB_8888 bitmap the size of the view. Areas with no
     * stamp stay transparent unless the view has a background.
     */
    public Bitmap getTransparentSignatureBitmap() {
        Bitmap transparentBitmap = null;

        if (!isDrawn) {
            return transparentBitmap;
        }

        // 画布大小
        transparentBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        // 创建画布
        Canvas canvas = new Canvas(transparentBitmap);
        draw(canvas);

        return transparentBitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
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
                default:break;
        }

        isDrawn = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Overrides the measured size with a square of the shorter side. Example: a 540 by 900
        // spec gives radius 270, percent 0.75, main text 60 and border 15.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mwidth = MeasureSpec.getSize(widthMeasureSpec);
        int mheight = MeasureSpec.getSize(heightMeasureSpec);

        int min = Math.min(mwidth, mheight);
        radius = min / 2;
        float percent = (float) radius / DEFAULT_RADIUS;
        mainTextSize = (int) (MAIN_TEXT_SIZE * percent);
        centerTextSize = (int) (CIRCLE_CENTER_TEXT_SIZE * percent);
        outSideBorderWidth = (int) (OUTSIDE_BORDER_WIDTH * percent);
        circleBottomTextSize = (int) (CIRCLE_BOTTOM_TEXT_SIZE * percent);
        setMeasuredDimension(min, min);
        // 设置圆心
        mCenterX = getMeasuredWidth() / 2;
        mCenterY = getMeasuredHeight() / 2;
        // Example: a 720 px width gives a star radius of 120.
        mFivePointRadius  =getMeasuredWidth() / 6f;
        // 计算五角星的每个顶点坐标
        float[] point1 = {
                (float) (mFivePointRadius * Math.cos(0 * Math.PI / 180f)),
                (float) (mFivePointRadius * Math.sin(0 * Math.PI / 180f))
        };
        // Vertices lie 72 degrees apart. The sine is negated because screen y points down, so the
        // angles count counter-clockwise on screen.
        float[] point2 = {
                (float) (mFivePointRadius * Math.cos(72 * Math.PI / 180f)),
                (float) (-mFivePointRadius * Math.sin(72 * Math.PI / 180f))
        };
        float[] point3 = {
                (float) (mFivePointRadius * Math.cos(144 * Math.PI / 180f)),
                (float) (-mFivePointRadius * Math.sin(144 * Math.PI / 180f))
        };
        float[] point4 = {
                (float) (mFivePointRadius * Math.cos(216 * Math.PI / 180f)),
                (float) (-mFivePointRadius * Math.sin(216 * Math.PI / 180f))
        };
        float[] point5 = {
                (float) (mFivePointRadius * Math.cos(288 * Math.PI / 180f)),
                (float) (-mFivePointRadius * Math.sin(288 * Math.PI / 180f))
        };
        // 重新测量时清除旧的五角星路径
        mFivePointPath.reset();
        // Joining every second vertex (1, 3, 5, 2, 4) traces a pentagram instead of a pentagon.
        mFivePointPath.moveTo(point1[0], point1[1]);
        mFivePointPath.lineTo(point3[0], point3[1]);
        mFivePointPath.lineTo(point5[0], point5[1]);
        mFivePointPath.lineTo(point2[0], point2[1]);
        mFivePointPath.lineTo(point4[0], point4[1]);
        mFivePointPath.close();
    }

    /**
     * The setters only store values, and the next draw picks them up.
     */
    public void setMainText(String text) {
        this.mMainText = text;
    }

    public void setSubText(String text) {
        this.mSubText = text;
    }

    public void setBottomCodeText(String text) {
        this.mBottomCodeText = text;
    }

    public void setColor(int color) {
        mTextPaint.setColor(color);
        mBorderPaint.setColor(color);
        mFivePointPaint.setColor(color);
    }
    /**
     * Decoded once and kept until replaced. Only the round stamp uses it.
     */
    public void setBitmap(int resId){
        source = BitmapFactory.decodeResource(getResources(),resId);
    }

    public enum StampType {
        SQUARE, CIRCLE
    }
}
