package app.handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melmeria.gipn.MainActivity;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final MainActivity activity;

    public RefreshListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        MainActivity.reloadPromos(activity);
    }
}
