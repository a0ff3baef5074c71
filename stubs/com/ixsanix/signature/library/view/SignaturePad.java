// Stand-in for the android-signaturepad library (renamed package): only the members this app calls.
package com.ixsanix.signature.library.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A view the user signs on with a finger. Every touch stroke is kept as its points (with the pen
 * colour and width it was drawn with) and drawn into a transparent bitmap of the view's size; the
 * signature is handed out as a bitmap on white ({@link #getSignatureBitmap()}) or on transparent
 * ({@link #getTransparentSignatureBitmap()}).
 */
public class SignaturePad extends View {

    /** Told when a stroke starts, when the pad first holds a signature, and when it is cleared. */
    public interface OnSignedListener {
        void onStartSigning();

        void onSigned();

        void onClear();
    }

    private static final float DEFAULT_MAX_WIDTH_DP = 7f;

    /** One touch stroke: x0, y0, x1, y1, ... and the paint it is drawn with. */
    private static final class Stroke {
        float[] xy = new float[32];
        int size;
        final Paint paint;

        Stroke(Paint paint) {
            this.paint = new Paint(paint);
        }

        void add(float x, float y) {
            if (size + 2 > xy.length) {
                xy = Arrays.copyOf(xy, xy.length * 2);
            }
            xy[size++] = x;
            xy[size++] = y;
        }
    }

    private final List<Stroke> strokes = new ArrayList<>();
    private Stroke current;

    private final Paint pen = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Strokes drawn so far at the view's size; null until laid out. */
    private Bitmap strokeBitmap;
    private Canvas strokeCanvas;
    private boolean empty = true;
    private OnSignedListener listener;

    public SignaturePad(Context context) {
        this(context, null);
    }

    public SignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
        pen.setColor(Color.BLACK);
        pen.setStyle(Paint.Style.STROKE);
        pen.setStrokeCap(Paint.Cap.ROUND);
        pen.setStrokeJoin(Paint.Join.ROUND);
        pen.setStrokeWidth(dp(DEFAULT_MAX_WIDTH_DP));
    }

    public void setOnSignedListener(OnSignedListener listener) {
        this.listener = listener;
    }

    /** Colour of the strokes drawn from now on. */
    public void setPenColor(int color) {
        pen.setColor(color);
    }

    /** Width of the strokes drawn from now on, in dp. */
    public void setMaxWidth(float maxWidthDp) {
        if (maxWidthDp > 0) {
            pen.setStrokeWidth(dp(maxWidthDp));
        }
    }

    /** True while the pad holds no stroke. */
    public boolean isEmpty() {
        return empty;
    }

    /** Removes every stroke and tells the listener. */
    public void clear() {
        strokes.clear();
        current = null;
        if (strokeBitmap != null) {
            strokeBitmap.eraseColor(Color.TRANSPARENT);
        }
        empty = true;
        invalidate();
        if (listener != null) {
            listener.onClear();
        }
    }

    /** The signature on a white background, the size of the pad. */
    public Bitmap getSignatureBitmap() {
        Bitmap strokesOnly = getTransparentSignatureBitmap();
        Bitmap out = Bitmap.createBitmap(strokesOnly.getWidth(), strokesOnly.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(strokesOnly, 0, 0, null);
        strokesOnly.recycle();
        return out;
    }

    /**
     * The signature on a transparent background, the size of the pad; before the pad is laid out,
     * the size of its strokes.
     */
    public Bitmap getTransparentSignatureBitmap() {
        if (getWidth() > 0 && getHeight() > 0) {
            return render(getWidth(), getHeight(), 0f, 0f);
        }
        RectF bounds = strokeBounds();
        float margin = pen.getStrokeWidth();
        int w = Math.max(1, (int) Math.ceil(bounds.width() + 2 * margin));
        int h = Math.max(1, (int) Math.ceil(bounds.height() + 2 * margin));
        return render(w, h, bounds.left - margin, bounds.top - margin);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        ViewParent parent = getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                current = new Stroke(pen);
                strokes.add(current);
                if (listener != null) {
                    listener.onStartSigning();
                }
                addPoint(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current == null) {
                    return false;
                }
                for (int h = 0; h < event.getHistorySize(); h++) {
                    addPoint(event.getHistoricalX(h), event.getHistoricalY(h));
                }
                addPoint(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (current == null) {
                    return false;
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    addPoint(event.getX(), event.getY());
                }
                current = null;
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return false;
        }
    }

    /** Adds a point to the stroke being drawn, draws its segment, and reports the first signature. */
    private void addPoint(float x, float y) {
        current.add(x, y);
        if (strokeCanvas != null) {
            drawLastSegment(strokeCanvas, current);
        }
        invalidate();
        if (empty) {
            empty = false;
            if (listener != null) {
                listener.onSigned();
            }
        }
    }

    private static void drawLastSegment(Canvas canvas, Stroke s) {
        if (s.size == 2) {
            drawDot(canvas, s, 0f, 0f);
        } else {
            canvas.drawLine(s.xy[s.size - 4], s.xy[s.size - 3], s.xy[s.size - 2], s.xy[s.size - 1], s.paint);
        }
    }

    private static void drawDot(Canvas canvas, Stroke s, float dx, float dy) {
        Paint dot = new Paint(s.paint);
        dot.setStyle(Paint.Style.FILL);
        canvas.drawCircle(s.xy[0] - dx, s.xy[1] - dy, s.paint.getStrokeWidth() / 2f, dot);
    }

    private static void drawStroke(Canvas canvas, Stroke s, float dx, float dy) {
        if (s.size == 2) {
            drawDot(canvas, s, dx, dy);
            return;
        }
        Path path = new Path();
        path.moveTo(s.xy[0] - dx, s.xy[1] - dy);
        for (int i = 2; i + 1 < s.size; i += 2) {
            path.lineTo(s.xy[i] - dx, s.xy[i + 1] - dy);
        }
        canvas.drawPath(path, s.paint);
    }

    /** A new transparent bitmap of w x h with every stroke drawn, shifted by (-dx, -dy). */
    private Bitmap render(int w, int h, float dx, float dy) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (Stroke s : strokes) {
            if (s.size > 0) {
                drawStroke(canvas, s, dx, dy);
            }
        }
        return bitmap;
    }

    private RectF strokeBounds() {
        RectF r = null;
        for (Stroke s : strokes) {
            for (int i = 0; i + 1 < s.size; i += 2) {
                if (r == null) {
                    r = new RectF(s.xy[i], s.xy[i + 1], s.xy[i], s.xy[i + 1]);
                } else {
                    r.union(s.xy[i], s.xy[i + 1]);
                }
            }
        }
        return r == null ? new RectF() : r;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // the kept strokes are drawn again at the new size
        if (w > 0 && h > 0) {
            strokeBitmap = render(w, h, 0f, 0f);
            strokeCanvas = new Canvas(strokeBitmap);
        } else {
            strokeBitmap = null;
            strokeCanvas = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (strokeBitmap != null) {
            canvas.drawBitmap(strokeBitmap, 0, 0, null);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
