package app.handlers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.melmeria.gipn.MainActivity;
import com.melmeria.gipn.R;

public class ShowOverlayAnimatorListener extends AnimatorListenerAdapter {

    public final MainActivity activity;

    public ShowOverlayAnimatorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        activity.transparentBackground.setVisibility(View.VISIBLE);
        // getColor on the activity resolves the colour against the activity's current theme.
        activity.transparentBackground.setBackgroundColor(activity.getColor(R.color.colorTransparentBackground));
    }
}
