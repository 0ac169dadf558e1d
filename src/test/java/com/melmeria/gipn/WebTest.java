/*
 * Tests how MainActivity opens pages and how its web panel behaves, using one live code and one
 * event named Fest. Taps on the map, the guide and an event row are checked through the
 * ShadowWebView's last loaded URL and the panel's title and visibility. Later tests call the
 * WebViewClient and WebChromeClient callbacks directly to drive progress, reload, the offline
 * panel, closing and popups. assertOpened holds the shared checks for a page shown in the panel.
 */
package com.melmeria.gipn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** Jobs 12 and 13: opening pages and the web panel. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    private MainActivity start() throws Exception {
        return Screen.start(Screen.codes(Screen.code("LIVE", 0, false)), Screen.events("Fest"));
    }

    @Test
    public void theMapTheGuideAndAnEventOpenInTheWebPanelOrInAnotherApp() throws Exception {
        MainActivity activity = start();
        Screen.tap(activity.ivMap);
        // The map, the guide and the event row each load their page into the panel with their own
        // title.
        assertOpened(activity, "https://webstatic-sea.mihoyo.com/app/ys-map-sea/index.html", "Official Genshin Impact Map");
        Screen.tap(activity.ivGuide);
        assertOpened(activity, "https://genshin-helper.com/ru", "Genshin Impact Helper");
        Screen.tapRow(activity.findViewById(R.id.rvEvents), 0);
        assertOpened(activity, "https://example.org/Fest", "Fest");

        // With the external browser switch on, the guide tap starts an ACTION_VIEW intent for the
        // same URL instead of loading it in the panel.
        activity.switchExternalBrowser.setChecked(true);
        Screen.tap(activity.ivGuide);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://genshin-helper.com/ru", opened.getDataString());
    }

    @Test
    public void eachMapSiteOpensItsMapAndAnUnknownIndexTheFirst() throws Exception {
        MainActivity activity = start();
        // Index 1 and 2 open their own map sites; 7 matches no site, so the default map (the one
        // opened at index 0) loads.
        String[][] sites = {
            {"1", "https://genshin-impact-map.appsample.com/"},
            {"2", "https://mapgenie.io/genshin-impact/maps/teyvat"},
            {"7", "https://webstatic-sea.mihoyo.com/app/ys-map-sea/index.html"},
        };
        for (String[] site : sites) {
            activity.mapSiteIndex = Integer.parseInt(site[0]);
            Screen.tap(activity.ivMap);
            assertEquals(site[1], shadowOf(activity.webView).getLastLoadedUrl());
        }
        // Multiple windows stay off; the popup test below calls onCreateWindow directly.
        assertFalse(activity.webView.getSettings().supportMultipleWindows());
    }

    @Test
    public void thePanelShowsProgressReloadsShowsTheOfflinePanelAndClosesToBlank() throws Exception {
        MainActivity activity = start();
        Screen.tap(activity.ivGuide);
        ShadowWebView web = shadowOf(activity.webView);
        WebViewClient client = web.getWebViewClient();
        WebChromeClient chrome = web.getWebChromeClient();

        // Progress below 100 shows on the bar; at 100 the bar resets to 0.
        chrome.onProgressChanged(activity.webView, 40);
        assertEquals(40, activity.webLoadingBar.getProgress());
        // A finished page stops the refresh spinner and shows the refresh button.
        client.onPageFinished(activity.webView, "https://genshin-helper.com/ru");
        assertFalse(activity.refreshWebLayout.isRefreshing());
        assertEquals(View.VISIBLE, activity.imageGeckoRefresh.getVisibility());
        chrome.onProgressChanged(activity.webView, 100);
        assertEquals(0, activity.webLoadingBar.getProgress());

        // The refresh button reloads once, shows the spinner and hides itself while the page
        // loads.
        Screen.tap(activity.imageGeckoRefresh);
        assertEquals(1, web.getReloadInvocations());
        assertTrue(activity.refreshWebLayout.isRefreshing());
        assertEquals(View.INVISIBLE, activity.imageGeckoRefresh.getVisibility());

        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        // The current network is saved so it can be restored after the offline check.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, a received title brings up the error panel; once the network is
        // back, a committed page hides it.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        chrome.onReceivedTitle(activity.webView, "Helper");
        assertEquals(View.VISIBLE, activity.webErrorPanel.getVisibility());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        client.onPageCommitVisible(activity.webView, "https://genshin-helper.com/ru");
        assertEquals(View.GONE, activity.webErrorPanel.getVisibility());

        Screen.tap(activity.imageGeckoClose);
        assertEquals(View.GONE, activity.geckoPanel.getVisibility());
        // Closing the panel hides it and loads about:blank, so the last page stops.
        assertEquals("about:blank", web.getLastLoadedUrl());
    }

    @Test
    public void aPopupOpensInAChildViewAndACloseRemovesItFirst() throws Exception {
        MainActivity activity = start();
        Screen.tap(activity.ivGuide);
        // A message carrying a WebViewTransport, as WebView passes when a page asks for a new
        // window.
        Message message = Message.obtain(new Handler(Looper.getMainLooper()));
        message.obj = activity.webView.new WebViewTransport();

        // onCreateWindow returns true and hands back the new popupWebView, which is added as a
        // child of the main web view.
        assertTrue(shadowOf(activity.webView).getWebChromeClient().onCreateWindow(activity.webView, false, true, message));
        WebView popup = activity.popupWebView;
        assertSame(popup, ((WebView.WebViewTransport) message.obj).getWebView());
        assertSame(activity.webView, popup.getParent());

        // The first close removes only the popup and leaves the panel open; the second closes the
        // panel.
        Screen.tap(activity.imageGeckoClose);
        assertNull(activity.popupWebView);
        assertEquals(0, activity.webView.getChildCount());
        assertEquals(View.VISIBLE, activity.geckoPanel.getVisibility());
        Screen.tap(activity.imageGeckoClose);
        assertEquals(View.GONE, activity.geckoPanel.getVisibility());
    }

    /**
     * Checks the loaded URL, the title, that the panel is visible and that it has fully faded in.
     */
    private static void assertOpened(MainActivity activity, String url, String title) {
        assertEquals(url, shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(title, activity.textGeckoTitle.getText().toString());
        assertEquals(View.VISIBLE, activity.geckoPanel.getVisibility());
        assertEquals(1f, activity.geckoPanel.getAlpha(), 0f);
    }
}
