/*
 * Stores the spinner's newly chosen map site index in the activity, where OpenMapClickListener
 * reads it, and writes it to Paper storage under a fixed key.
 */
package app.handlers;

import com.melmeria.gipn.MainActivity;

import com.skydoves.powerspinner.OnSpinnerItemSelectedListener;
import io.paperdb.Paper;

public class MapSitePreferenceCallback implements OnSpinnerItemSelectedListener<Object>
{
    private final MainActivity activity;

    public MapSitePreferenceCallback(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index, Object oldItem, int newIndex, Object newItem)
    {
        activity.mapSiteIndex = newIndex;
        Paper.book().write("com.melmeria.gipn.pref_map_site", newIndex);
    }
}
