/*
 * Shows one bitmap through a single matrix that the pinch and drag gestures scale and translate in
 * place. fitToFrame resets that matrix to the smallest scale at which the photo covers the view,
 * centred, whenever a bitmap is set or the view is resized. After each gesture step, keepInFrame
 * shifts the photo back so no background shows. getZoomedRect inverts the matrix to turn the
 * view's bounds into a rectangle in bitmap pixels.
 */
package com.jd.vallario.ui.mystyles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The photo being cropped for My Styles: fills the square frame, and is pinched to zoom and dragged to pan. What the
 * frame shows is the crop ({@link #getZoomedRect()}, in the photo's pixels).
 */
public class CropView extends AppCompatImageView {

    /**
     * The upper zoom limit is relative to minScale, so the scale can reach at most four times the
     * covering scale.
     */
    private static final float MAX_ZOOM = 4f;

    private final Matrix imageMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector panDetector;
    private Bitmap bitmap;
    /**
     * This is the covering scale computed by fitToFrame, and it is also the lowest scale a pinch
     * may reach.
     */
    private float minScale = 1f;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type is needed for setImageMatrix to position the drawable at all.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale();
                // Clamps the step so the new scale stays between minScale and minScale*MAX_ZOOM.
                // For example, with minScale 0.5, current 1.8 and a gesture factor of 1.5, the cap
                // is 2/1.8≈1.11, so the scale ends at exactly 2.
                float factor = Math.max(minScale / current, Math.min(detector.getScaleFactor(), minScale * MAX_ZOOM / current));
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // Scaling about the finger's focus point can pull an edge inside the frame, so the
                // edges are pushed back out.
                keepInFrame();
                return true;
            }
        });
        panDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The scroll distances are the old position minus the new one, so they are negated
                // to make the photo follow the finger.
                imageMatrix.postTranslate(-distanceX, -distanceY);
                keepInFrame();
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // The bitmap is kept for its pixel size in fitToFrame, keepInFrame and getZoomedRect. Any
        // previous zoom and pan are dropped for the new photo.
        bitmap = bm;
        fitToFrame();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Before the first layout the width is 0 and fitToFrame returns early, so this call is
        // what fits a bitmap that was set earlier.
        fitToFrame();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, and returning true keeps the rest of the gesture coming
        // to this view.
        scaleDetector.onTouchEvent(event);
        panDetector.onTouchEvent(event);
        return true;
    }

    /** The part of the photo the frame shows, in the photo's pixels (the whole photo until it is zoomed or moved). */
    public RectF getZoomedRect() {
        if (bitmap == null) {
            return new RectF();
        }
        RectF frame = new RectF(0, 0, getWidth(), getHeight());
        Matrix inverse = new Matrix();
        imageMatrix.invert(inverse);
        inverse.mapRect(frame);
        // Worked example: a 1000×1000 view with a 2000×1000 photo gives minScale 1 and an x offset
        // of -500, so the frame maps to 500..1500 × 0..1000. The fallback below covers an empty
        // result.
        frame.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        if (frame.isEmpty()) {
            frame.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        return frame;
    }

    private void fitToFrame() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // the photo covers the frame, centred
        minScale = Math.max(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        // Starts from identity, so earlier zoom and pan don't carry over.
        imageMatrix.reset();
        imageMatrix.postScale(minScale, minScale);
        // Centres the scaled photo; in the example above the x offset is (1000-2000)/2 = -500.
        imageMatrix.postTranslate((getWidth() - bitmap.getWidth() * minScale) / 2f,
                (getHeight() - bitmap.getHeight() * minScale) / 2f);
        setImageMatrix(imageMatrix);
    }

    private float currentScale() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        // The X scale stands for the whole scale because this view only applies uniform scales and
        // translations to the matrix.
        return values[Matrix.MSCALE_X];
    }

    /** No gap between the photo and the frame's edges. */
    private void keepInFrame() {
        if (bitmap == null) {
            return;
        }
        RectF shown = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(shown);
        // If the left edge has moved inside the frame, the photo is shifted left by that gap;
        // otherwise, if the right edge falls short, it is shifted right. For example, left at 30
        // gives dx = -30. The vertical axis is handled the same way.
        float dx = shown.left > 0 ? -shown.left : shown.right < getWidth() ? getWidth() - shown.right : 0;
        float dy = shown.top > 0 ? -shown.top : shown.bottom < getHeight() ? getHeight() - shown.bottom : 0;
        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
    }
}
