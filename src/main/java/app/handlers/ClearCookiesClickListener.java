/*
 * Click handler that wipes every cookie in the app's shared WebView cookie store, then shows a
 * short confirmation toast on the given activity.
 */
package app.handlers;

import android.view.View;
import android.webkit.CookieManager;

import com.melmeria.gipn.MainActivity;

public class ClearCookiesClickListener implements View.OnClickListener{

    public final MainActivity activity;

    public ClearCookiesClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Passing null means no completion callback, so the toast is shown without waiting to hear
        // that the removal finished.
        CookieManager.getInstance().removeAllCookies(null);
        MainActivity.showToast(activity, "Cookies cleared");
    }
}
