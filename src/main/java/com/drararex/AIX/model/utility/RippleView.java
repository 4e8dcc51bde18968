/*
 * Draws a translucent white circle that grows from the view's centre to its corners over 200 ms
 * after a click, then clears it and calls the listener. performClick starts a ripple only when
 * none is running. The animator updates radius and requests a redraw on each frame, and draw()
 * paints the circle after the children. A delayed task ends the ripple and resets the state.
 */
package com.drararex.AIX.model.utility;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A layout that answers a click with a ripple drawn from its centre over its children and tells
 * its OnRippleCompleteListener once the ripple has finished.
 */
public class RippleView extends RelativeLayout {

    /** Called when the ripple started by a click has finished. */
    public interface OnRippleCompleteListener {
        void onComplete(RippleView rippleView);
    }

    private static final long RIPPLE_DURATION = 200L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius = 0f;
    private boolean rippling = false;
    private OnRippleCompleteListener onCompletionListener;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // By default a RelativeLayout is flagged to skip its own drawing; without this call the
        // draw() override might never paint the circle.
        setWillNotDraw(false);
        setClickable(true);
        paint.setColor(Color.WHITE);
        // An alpha of 90 out of 255 leaves the white about 35% opaque.
        paint.setAlpha(90);
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        this.onCompletionListener = listener;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        // A click during a ripple still runs the normal click handling, but it neither restarts
        // the ripple nor queues another completion call.
        if (!rippling) {
            startRipple();
        }
        return handled;
    }

    private void startRipple() {
        rippling = true;
        // Half the diagonal, so the circle reaches the corners: a 300×400 view gives hypot(150,
        // 200) = 250. A view not yet laid out gives 0 and draws nothing, but the listener still
        // fires.
        final float maxRadius = (float) Math.hypot(getWidth() / 2.0, getHeight() / 2.0);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, maxRadius);
        animator.setDuration(RIPPLE_DURATION);
        animator.addUpdateListener(animation -> {
            radius = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
        // The listener runs after the ripple's duration, whether or not frames were drawn.
        postDelayed(() -> {
            animator.cancel();
            rippling = false;
            radius = 0f;
            invalidate();
            if (onCompletionListener != null) {
                onCompletionListener.onComplete(RippleView.this);
            }
        }, RIPPLE_DURATION);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (rippling && radius > 0f) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        }
    }
}
