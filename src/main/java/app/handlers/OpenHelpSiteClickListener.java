package app.handlers;

import android.view.View;

import com.melmeria.gipn.MainActivity;

public class OpenHelpSiteClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public OpenHelpSiteClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The fixed help address and its label are handed to the activity's shared link opener.
        MainActivity.openPromoUrl(activity,"https://genshin-helper.com/ru",
                "Genshin Impact Helper");
    }
}
