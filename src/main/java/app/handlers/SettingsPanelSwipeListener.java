/*
 * Passes every touch on its view to its own GestureDetector, driven by the activity's
 * SwipeGestureListener. This is the same pairing ItemPanelSwipeListener uses.
 */
package app.handlers;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.melmeria.gipn.MainActivity;

public class SettingsPanelSwipeListener implements View.OnTouchListener
{
    private final MainActivity activity;
    private final GestureDetector gestureDetector;

    public SettingsPanelSwipeListener(MainActivity activity)
    {
        this.activity = activity;
        // Identical to ItemPanelSwipeListener. A separate detector per view keeps gesture state
        // from mixing between views.
        gestureDetector = new GestureDetector(activity, activity.new SwipeGestureListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // A true result marks the touch as consumed. False lets the touch go on to the view's
        // usual handling.
        return gestureDetector.onTouchEvent(event);
    }
}
