/*
 * Draws two white bars that morph into a sideways triangle as a progress value moves from 0 to 1.
 * createAnimator runs progress up or down depending on the paused flag and flips that flag only
 * when the animation ends, so the flag tracks the resting shape. Each progress change invalidates,
 * and draw rebuilds both bar paths, rotates by up to 90 degrees and centres them in the bounds
 * recorded by onBoundsChange.
 */
package com.jd.vallario.ui.productdetail.materialvideo;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.scotts.menswear.R;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

import android.util.Property;

public class PlayPauseDrawable extends Drawable {

    /**
     * Lets ObjectAnimator drive the private progress field, and each set goes through setProgress
     * so every frame invalidates.
     */
    private static final Property<PlayPauseDrawable, Float> PROGRESS_PROPERTY =
            new Property<PlayPauseDrawable, Float>(Float.class, "progress") {
                @Override
                public Float get(PlayPauseDrawable drawable) {
                    return drawable.getProgress();
                }

                @Override
                public void set(PlayPauseDrawable drawable, Float value) {
                    drawable.setProgress(value);
                }
            };

    private final Paint paint = new Paint();
    private final Path leftBarPath = new Path();
    private final Path rightBarPath = new Path();
    private final RectF bounds = new RectF();
    private final float barWidth;
    private final float barHeight;
    private final float barDistance;
    /**
     * At 0 two separate bars are drawn, and at 1 they join into one triangle whose base is
     * barHeight.
     */
    private float progress;
    private float width;
    private float height;
    /**
     * Is false while progress rests at 0 and true while it rests at 1.
     */
    private boolean paused;


    public PlayPauseDrawable(Context context) {
        Resources resources = context.getResources();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);

        barWidth = resources.getDimensionPixelSize(R.dimen.pause_bar_width);
        barHeight = resources.getDimensionPixelSize(R.dimen.pause_bar_height);
        barDistance = resources.getDimensionPixelSize(R.dimen.pause_bar_distance);
    }

    private float getProgress() {
        return progress;
    }

    private void setProgress(float value) {
        progress = value;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // Rewinding empties the paths but keeps their storage, so they are rebuilt on every frame
        // without new allocations.
        leftBarPath.rewind();
        rightBarPath.rewind();

        // At progress 0 these give two rectangles barWidth wide and barDistance apart. At 1 the
        // gap is 0, each half is barHeight/2 wide and both top edges meet at x = barHeight/2, so
        // the halves form one triangle.
        float barDistance = interpolate(this.barDistance, 0, progress);
        float barWidth = interpolate(this.barWidth, barHeight / 2f, progress);
        float firstBarTopWidth = interpolate(0, barWidth, progress);
        float secondBarTopWidth = interpolate(barWidth * 2 + barDistance, barWidth + barDistance, progress);

        // Paths grow upward from y = 0 into negative y, so the later centring translate adds
        // barHeight/2 to put their middle at the view centre.
        leftBarPath.moveTo(0, 0);
        leftBarPath.lineTo(firstBarTopWidth, -barHeight);
        leftBarPath.lineTo(barWidth, -barHeight);
        leftBarPath.lineTo(barWidth, 0);
        leftBarPath.close();

        rightBarPath.moveTo(barWidth + barDistance, 0);
        rightBarPath.lineTo(barWidth + barDistance, -barHeight);
        rightBarPath.lineTo(secondBarTopWidth, -barHeight);
        rightBarPath.lineTo(barWidth * 2 + barDistance, 0);
        rightBarPath.close();

        canvas.save();
        // Move when the bars form a pause sign.
        canvas.translate(interpolate(0, barHeight / 8f, progress), 0);

        // Rotate the pause icon.
        float rotationProgress = paused ? 1 - progress : progress;
        // The first toggle turns 0 to 90 degrees. On the next toggle progress falls while
        // rotationProgress climbs, which turns 90 to 180, so the icon keeps spinning the same way
        // instead of reversing.
        float startingRotation = paused ? 90 : 0;
        canvas.rotate(interpolate(startingRotation, startingRotation + 90, rotationProgress),
                width / 2f, height / 2f);

        // Center the icon.
        canvas.translate(width / 2f - (barWidth * 2 + barDistance) / 2f,
                height / 2f + barHeight / 2f);

        canvas.drawPath(leftBarPath, paint);
        canvas.drawPath(rightBarPath, paint);
        canvas.restore();
    }

    public Animator createAnimator() {
        // Start and end are read from paused when the animator is created: 0 to 1 when false, 1 to
        // 0 when true.
        Animator animator = ObjectAnimator.ofFloat(this, PROGRESS_PROPERTY, paused ? 1f : 0f, paused ? 0f : 1f);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                paused = !paused;
            }
        });
        return animator;
    }

    public boolean isPaused() {
        return paused;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        this.bounds.set(bounds);
        // Cached for the rotation pivot and the centring offset in draw.
        width = this.bounds.width();
        height = this.bounds.height();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reports translucent because anti-aliased edges and setAlpha leave partly transparent
        // pixels.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Linear blend, so for example interpolate(10, 0, 0.25) gives 10 + (-10 × 0.25) = 7.5.
     */
    private static float interpolate(float from, float to, float amount) {
        return from + ((to - from) * amount);
    }
}
