/*
 * Animates a ProgressBar by setting its progress on each frame to a linear blend between two
 * values, following the animation's interpolator and duration.
 */
package app.core.util;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

/**
 * Moves a progress bar's progress from one value to another over the animation's duration.
 */
public class ProgressBarAnimation extends Animation {
    public ProgressBar progressBar;
    public float from;
    public float to;

    public ProgressBarAnimation(ProgressBar progressBar, float from, float to) {
        super();
        this.progressBar = progressBar;
        this.from = from;
        this.to = to;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // interpolatedTime runs from 0 to 1 after the interpolator, and the cast truncates: from 0
        // to 75 at 0.5 sets 37.
        progressBar.setProgress((int) (from + (to - from) * interpolatedTime));
    }
}
