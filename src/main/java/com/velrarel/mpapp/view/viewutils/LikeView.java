/*
 * Image view that marks itself selected and plays a scale pulse when startLike is called.
 */
package com.velrarel.mpapp.view.viewutils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.OvershootInterpolator;

/**
 * 点赞按钮
 * Shows its icon (android:src, which may be a selector with a state_selected "liked" icon) and
 * plays the like animation on startLike.
 */
public class LikeView extends AppCompatImageView {

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Marks the view as liked and lets the icon swell and spring back.
     */
    public void startLike() {
        // Selection is set before the animation so a selector icon switches at once; this method
        // never clears it.
        setSelected(true);
        // Both axes go 1 to 1.5 and back to 1 over 500ms around the default centre pivot. The
        // overshoot interpolator runs past the last keyframe, so the scale dips slightly under 1
        // before settling.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.5f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.5f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.setDuration(500);
        animatorSet.start();
    }
}
