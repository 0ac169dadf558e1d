/*
 * Maps the spinner's selected label to a region index (EUROPA 0, AMERICA 1, ASIA 2) and passes it
 * to MainActivity.setRegion.
 */
package app.handlers;

import com.melmeria.gipn.MainActivity;

import com.skydoves.powerspinner.OnSpinnerItemSelectedListener;

public class RegionSelectedCallback implements OnSpinnerItemSelectedListener<Object>
{
    private final MainActivity activity;

    public RegionSelectedCallback(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index, Object oldItem, int newIndex, Object newItem)
    {
        // newItem must be a String for the cast, and a null item throws in the switch; any other
        // label leaves the region unchanged.
        switch((String)newItem)
        {
        case "EUROPA":
            MainActivity.setRegion(activity, 0);
            break;
        case "AMERICA":
            MainActivity.setRegion(activity, 1);
            break;
        case "ASIA":
            MainActivity.setRegion(activity, 2);
            break;
        }
    }
}
