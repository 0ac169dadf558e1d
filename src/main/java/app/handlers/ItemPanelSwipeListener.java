/*
 * Passes every touch on its view to a GestureDetector driven by the activity's
 * SwipeGestureListener. DetailsTest shows that a downward fling on the expanded item panel closes
 * the details, while an upward one leaves them open.
 */
package app.handlers;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.melmeria.gipn.MainActivity;

public class ItemPanelSwipeListener implements View.OnTouchListener
{
    private final MainActivity activity;
    private final GestureDetector gestureDetector;

    public ItemPanelSwipeListener(MainActivity activity)
    {
        this.activity = activity;
        // SwipeGestureListener is an inner class of MainActivity and needs the activity instance. Each
        // listener keeps its own detector and gesture state.
        gestureDetector = new GestureDetector(activity, activity.new SwipeGestureListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // The detector's result decides whether the touch is consumed.
        return gestureDetector.onTouchEvent(event);
    }
}
