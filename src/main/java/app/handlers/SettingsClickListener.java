/*
 * Opens the settings panel on click, first closing any open code details so the two panels are not
 * expanded at the same time.
 */
package app.handlers;

import android.view.View;

import com.melmeria.gipn.MainActivity;

public class SettingsClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public SettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Collapses the expanded item panel, then expands the settings panel to settingsPanelHeight.
        activity.collapse(activity.expandedItemPanel);
        // The height comes from activity.settingsPanelHeight, not from a fixed number like the 240
        // and 296 that the code tap handlers use.
        MainActivity.expandPanel(activity, activity.regionChangePanel, activity.settingsPanelHeight);
    }
}
