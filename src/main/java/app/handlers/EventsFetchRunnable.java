/*
 * Parses a fetched HTML page that carries event data as JSON into EventItem objects. It fills the
 * activity's events list off the UI thread, then copies that list into the event adapter on the UI
 * thread. There it also refreshes the panel and stops the refresh spinner. A JSONException hides
 * the result panels instead.
 */
package app.handlers;

import android.view.View;

import com.melmeria.gipn.MainActivity;
import com.melmeria.gipn.EventResponseListener;

import org.jsoup.Jsoup;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventsFetchRunnable implements Runnable
{
    private final EventResponseListener owner;
    private final String response;

    public EventsFetchRunnable(EventResponseListener owner, String response)
    {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run()
    {
        try
        {
            // As with the codes page, the JSON is the text of the element with id LC1.
            String responseString = Jsoup.parse(response).getElementById("LC1").text();

            // The text needs a top-level EVENTS array, and each entry needs name, period and url
            // strings; otherwise a JSONException is thrown.
            JSONArray eventsArray = new JSONObject(responseString).getJSONArray("EVENTS");
            // The list is cleared only after the EVENTS array has parsed, so a page without one
            // leaves the old events in place.
            owner.activity.events.clear();
            for(int eventIndex = 0; eventIndex < eventsArray.length(); eventIndex++)
            {
                JSONObject eventObject = eventsArray.getJSONObject(eventIndex);

                String eventName = eventObject.getString("name");
                String eventPeriod = eventObject.getString("period");
                String eventUrl = eventObject.getString("url");

                EventItem eventItem = new EventItem(eventName, eventUrl, eventPeriod);
                owner.activity.events.add(eventItem);
            }

            owner.activity.runOnUiThread(new Runnable()
            {
                public void run()
                {
                    // The adapter gets its own list copied from events, so clearing events later
                    // leaves the adapter's list intact; it changes here, on the UI thread, right
                    // before the notification.
                    owner.activity.eventAdapter.events.clear();
                    for(EventItem event : owner.activity.events)
                    {
                        owner.activity.eventAdapter.events.add(event);
                    }
                    owner.activity.eventAdapter.notifyDataSetChanged();
                    // The panel shows only when there is at least one event and eventsHidden is
                    // false; with two plain booleans, & gives the same result as &&.
                    owner.activity.eventPanel.setVisibility(owner.activity.eventAdapter.events.size() != 0 & !owner.activity.eventsHidden ? View.VISIBLE : View.GONE);

                    // Stopping the pull-to-refresh spinner happens only on this success path.
                    owner.activity.refreshPromosLayout.setRefreshing(false);
                }
            });
        }
        catch(JSONException e)
        {
            // Views can only be changed on the UI thread, so the error handling is posted there.
            owner.activity.runOnUiThread(new Runnable()
            {
                public void run()
                {
                    MainActivity.hideResultPanels(owner.activity);
                }
            });
            e.printStackTrace();
        }
    }
}
