package app.handlers;

import android.view.View;

import com.melmeria.gipn.MainActivity;

public class ReloadClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public ReloadClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The argument is the vibration length in milliseconds.
        activity.vibrator.vibrate(50);

        activity.webView.reload();
        activity.refreshWebLayout.setRefreshing(true);
        // INVISIBLE hides the button but keeps its space in the layout.
        view.setVisibility(View.INVISIBLE);
    }
}
