/*
 * RecyclerView adapter that shows EventItem rows from its own events list, each with a name and a
 * duration line. Tapping a row opens the event's url through MainActivity.openPromoUrl. Outside
 * code fills the list and triggers the refresh. Rows respond to taps only when listener is set,
 * and listener must be an ActivityEventListener because the click handler casts it to reach the
 * activity.
 */
package app.handlers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melmeria.gipn.MainActivity;
import com.melmeria.gipn.R;

import java.util.ArrayList;

public class EventAdapter extends RecyclerView.Adapter
{
    /**
     * An empty marker interface; the adapter uses its listener only by casting it to
     * ActivityEventListener.
     */
    public interface EventAdapterListener
    {
    }

    /**
     * When this is null, newly bound rows get no click handler.
     */
    public EventAdapterListener listener;
    /**
     * Callers change this list directly and must then call notifyDataSetChanged so that
     * RecyclerView re-reads it.
     */
    public ArrayList<EventItem> events;

    public EventAdapter()
    {
        events = new ArrayList<>();
    }

    //Extend RecyclerView.ViewHolder to create our View Holder
    public class EventViewHolder extends RecyclerView.ViewHolder
    {
        public TextView nameText;
        public TextView descriptionText;
        public ConstraintLayout itemLayout;

        /**
         * The three child views are looked up once per holder and reused on every bind.
         */
        public EventViewHolder(View itemView)
        {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.itemLayout);
            nameText = itemView.findViewById(R.id.textEventName);
            descriptionText = itemView.findViewById(R.id.textEventDescription);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        //Inflate a layout from XML and using it's root View to construct the EventViewHolder
        View eventView = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_item, parent, false);
        return new EventViewHolder(eventView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        //Populate EventViewHolder with data
        final EventViewHolder evtViewHolder = (EventViewHolder)holder;
        // position must be a valid index into events, so the list must match the last
        // notification.
        final EventItem item = events.get(position);

        evtViewHolder.nameText.setText(item.name);

        // The period string follows a fixed "Duration: " prefix, e.g. "Duration: 3 days".
        evtViewHolder.descriptionText.setText("Duration: " + item.period);

        if(listener != null)
        {
            // The handler is set again on every bind and captures that bind's item, so a recycled
            // row opens the url of the event it currently shows.
            evtViewHolder.itemLayout.setOnClickListener(new View.OnClickListener()
                                                        {
                                                            @Override
                                                            public void onClick(View v)
                                                            {
                                                                // The cast throws ClassCastException if listener is
                                                                // any other EventAdapterListener implementation.
                                                                ActivityEventListener listenerActivity = (ActivityEventListener)listener;
                                                                MainActivity.openPromoUrl(listenerActivity.activity,
                                                                             item.url,
                                                                             item.name);
                                                            }
                                                        }
            );
        }
    }

    //Return the size of the data set (invoked by the layout manager)
    @Override
    public int getItemCount()
    {
        return events.size();
    }
}
