/*
 * A circular play/pause button that fills a circle with an animated colour and draws a
 * PlayPauseDrawable over it. animateToggle cancels any running set, then plays a colour fade and
 * the drawable's shape animation together over 200 ms with deceleration. The colour target is read
 * from the drawable's paused flag before its animation flips it. Measurement forces a square, and
 * each size change passes the new bounds to the drawable and, on Lollipop and later, clips the
 * view to an oval outline.
 */
package com.jd.vallario.ui.productdetail.materialvideo;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.scotts.menswear.R;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import android.util.Property;

public class PlayPauseView extends FrameLayout {

    /**
     * Lets ObjectAnimator animate the private background colour, and each set invalidates through
     * setColor.
     */
    private static final Property<PlayPauseView, Integer> COLOR_PROPERTY =
            new Property<PlayPauseView, Integer>(Integer.class, "color") {
                @Override
                public Integer get(PlayPauseView view) {
                    return view.getColor();
                }

                @Override
                public void set(PlayPauseView view, Integer value) {
                    view.setColor(value);
                }
            };
    private final int pauseColor;
    private final int playColor;
    private final PlayPauseDrawable drawable;
    private final Paint paint = new Paint();
    private int color;
    private int viewWidth;
    private int viewHeight;
    private android.animation.AnimatorSet animatorSet;

    public PlayPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default, so clearing this flag is what lets the circle and
        // icon appear.
        setWillNotDraw(false);
        color = ContextCompat.getColor(context, R.color.video_material_button_background);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        drawable = new PlayPauseDrawable(context);
        // As the callback, this view redraws when the drawable calls invalidateSelf, which also
        // needs verifyDrawable to accept it.
        drawable.setCallback(this);

        pauseColor = ContextCompat.getColor(context, R.color.video_material_button_pause_background);
        playColor = ContextCompat.getColor(context, R.color.video_material_button_play_background);
    }

    private int getColor() {
        return color;
    }

    private void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void animateToggle() {
        if (animatorSet != null) {
            // Stops the previous set so two sets never write colour and progress at once.
            animatorSet.cancel();
        }

        animatorSet = new android.animation.AnimatorSet();
        boolean paused = drawable.isPaused();
        // Only a target is given, so the start is read through COLOR_PROPERTY and the fade begins
        // at the current colour. ArgbEvaluator blends each channel rather than the raw int.
        ValueAnimator colorAnimator = ObjectAnimator.ofInt(this, COLOR_PROPERTY,
                paused ? pauseColor : playColor);
        colorAnimator.setEvaluator(new ArgbEvaluator());
        android.animation.Animator pausePlayAnimator = drawable.createAnimator();
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setDuration(200L);
        animatorSet.playTogether(colorAnimator, pausePlayAnimator);
        animatorSet.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(color);

        // Taking the smaller side keeps the circle inside the view even if it is not square.
        float radius = Math.min(viewWidth, viewHeight) / 2f;
        canvas.drawCircle(viewWidth / 2f, viewHeight / 2f, radius, paint);
        // Drawn after the circle so the icon sits on top, using the full-view bounds set in
        // onSizeChanged.
        drawable.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For example, a measured 300×200 becomes 200×200.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        drawable.setBounds(0, 0, w, h);
        viewWidth = w;
        viewHeight = h;

        // The oval outline clips the view's content and shadow to the circle on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setOutlineProvider(new ViewOutlineProvider() {
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setOval(0, 0, view.getWidth(), view.getHeight());
                }
            });
            setClipToOutline(true);
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == drawable || super.verifyDrawable(who);
    }
}
