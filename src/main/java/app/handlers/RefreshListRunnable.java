/*
 * Rebuilds the actual, activated and expired adapters from the promo list of the current region,
 * then updates the panels. All of this work runs in one Runnable posted to the UI thread. All
 * three adapter lists are emptied first, so repeated runs give the same split rather than
 * duplicates.
 */
package app.handlers;

import android.view.View;

import com.melmeria.gipn.MainActivity;

import java.util.ArrayList;

public class RefreshListRunnable implements Runnable
{
    private final MainActivity activity;

    public RefreshListRunnable(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // The adapter lists are filled and shown on the UI thread, so a list that is laid out
        // never changes under it.
        activity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                activity.activatedAdapter.promos.clear();
                activity.actualAdapter.promos.clear();
                activity.expiredAdapter.promos.clear();

                // If regionIndex is not 0, 1 or 2, this empty list stays, so all three adapters
                // end up empty and every panel is hidden.
                ArrayList<PromoEntry> sourcePromos = new ArrayList<>();
                switch(activity.regionIndex)
                {
                case 0:
                    sourcePromos = activity.europePromos;
                    break;
                case 1:
                    sourcePromos = activity.americaPromos;
                    break;
                case 2:
                    sourcePromos = activity.asiaPromos;
                    break;
                }

                for(PromoEntry promo : sourcePromos)
                {
                    PromoAdapter adapter = null;

                    // Status 0, 1 and 2 go to the actual, activated and expired adapters; any
                    // other status leaves adapter null, and the entry is skipped.
                    switch(promo.status)
                    {
                    case 0:
                        adapter = activity.actualAdapter;
                        break;
                    case 1:
                        adapter = activity.activatedAdapter;
                        break;
                    case 2:
                        adapter = activity.expiredAdapter;
                        break;
                    }

                    if(adapter != null)
                        adapter.promos.add(promo);
                }

                // All three adapters are notified because each was cleared above, even if its
                // content is the same.
                activity.activatedAdapter.notifyDataSetChanged();
                activity.actualAdapter.notifyDataSetChanged();
                activity.expiredAdapter.notifyDataSetChanged();

                // The expired panel also respects expiredHidden, while the other two panels depend
                // only on having items.
                activity.expiredPromoPanel.setVisibility(activity.expiredAdapter.hasItems() & !activity.expiredHidden ? View.VISIBLE : View.GONE);
                activity.activatedPromoPanel.setVisibility(activity.activatedAdapter.hasItems() ? View.VISIBLE : View.GONE);
                activity.actualPromoPanel.setVisibility(activity.actualAdapter.hasItems() ? View.VISIBLE : View.GONE);

                activity.refreshPromosLayout.setRefreshing(false);
            }
        });
    }
}
