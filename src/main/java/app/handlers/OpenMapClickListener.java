/*
 * On click, chooses a map page and display name from activity.mapSiteIndex and opens it through
 * MainActivity.openPromoUrl.
 */
package app.handlers;

import android.view.View;

import com.melmeria.gipn.MainActivity;

public class OpenMapClickListener implements View.OnClickListener
{
    private final MainActivity activity;

    public OpenMapClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // These defaults match case 0, so any index outside 0 to 2 opens the first map.
        String mapUrl = "https://webstatic-sea.mihoyo.com/app/ys-map-sea/index.html";
        String mapUrlName = "Official Genshin Impact Map";
        switch(activity.mapSiteIndex)
        {
        case 0:
            mapUrl = "https://webstatic-sea.mihoyo.com/app/ys-map-sea/index.html";
            mapUrlName = "Official Genshin Impact Map";
            break;
        case 1:
            mapUrl = "https://genshin-impact-map.appsample.com/";
            mapUrlName = "App Sample Interactive Map";
            break;
        case 2:
            // Only the third site turns off multiple-window support in the activity's WebView, and
            // no case turns it back on.
            activity.webView.getSettings().setSupportMultipleWindows(false);
            mapUrl = "https://mapgenie.io/genshin-impact/maps/teyvat";
            mapUrlName = "Map Genie Interactive Map";
            break;
        }

        MainActivity.openPromoUrl(activity, mapUrl, mapUrlName);
    }
}
