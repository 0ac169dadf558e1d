package app.handlers;

import android.animation.ValueAnimator;
import android.view.View;

public final class HeightAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final View view;

    public HeightAnimatorUpdateListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values; a float animator would make this cast throw.
        view.getLayoutParams().height = (int) animation.getAnimatedValue();
        view.requestLayout();
    }
}
