package app.handlers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.melmeria.gipn.MainActivity;

public class ShowViewAnimatorListener extends AnimatorListenerAdapter {

    public final MainActivity activity;

    public ShowViewAnimatorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // Shown at animation start, not end, so the panel is visible while it animates in.
        activity.geckoPanel.setVisibility(View.VISIBLE);
    }
}
