package app.handlers;

import android.view.View;

import com.melmeria.gipn.MainActivity;

public class CollapseClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public CollapseClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Collapses the expanded item panel, then expands the region panel up to maxRewardHeight.
        activity.collapse(activity.expandedItemPanel);
        MainActivity.expandPanel(activity, activity.regionChangePanel, activity.maxRewardHeight);
    }
}
