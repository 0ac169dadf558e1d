/*
 * Tests the settings panel, the push topic subscriptions, the styled toasts and the spinner body
 * binding. Each test serves two region-2 codes (one expired) plus one region-0 code and one event,
 * then opens MainActivity through Screen. Settings are changed with the panel open; tapping
 * transparentBackground closes the panel, which both stores them in Paper and updates the topics.
 * Before each test both topics are unsubscribed on the shared messaging instance, so
 * getSubscribedTopics reflects only this test.
 */
package com.melmeria.gipn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.List;
import java.util.Set;

import app.ui.binding.PowerSpinnerBinding;
import io.paperdb.Paper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 9, 10, 17 and 18: settings, topic subscriptions, styled toasts and the spinner binding. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * One instance shared by the before step and the assertions.
     */
    private final FirebaseMessaging messaging = FirebaseMessaging.getInstance();

    @Before
    public void noTopics() {
        // Clears both topics so earlier tests cannot leak subscriptions into this one.
        messaging.unsubscribeFromTopic("gipn");
        messaging.unsubscribeFromTopic("daily");
    }

    private MainActivity start() throws Exception {
        // EURO is live in region 0, ASIA live in region 2 and OLD expired in region 2, so a region
        // switch changes both lists.
        return Screen.start(Screen.codes(Screen.code("EURO", 0, false), Screen.code("ASIA", 2, false),
                Screen.code("OLD", 2, true)), Screen.events("Fest"));
    }

    @Test
    public void settingsApplyAreStoredOnCloseAndReadBackOnTheNextStart() throws Exception {
        MainActivity activity = start();
        Screen.tap(activity.ivSettings);
        // The settings panel is open when its height is above zero; it closes to height 0.
        assertTrue(activity.regionChangePanel.getHeight() > 0);

        // Index 2 selects region 2: the live list keeps only ASIA and the expired list only OLD,
        // while EURO (region 0) drops out.
        activity.regionSpinner.selectItemByIndex(2);
        Screen.idleUntil(() -> activity.actualAdapter.getItemCount() == 1 && activity.actualAdapter.promos.get(0).code.equals("ASIA"));
        assertEquals(List.of("OLD"), Screen.shown(activity.expiredAdapter));
        // Map site index 1, read back after the restart as APP SAMPLE and mapSiteIndex 1.
        activity.mapSiteSpinner.selectItemByIndex(1);
        // Each switch starts off and is flipped once: expired codes hidden, web events hidden and
        // the external browser chosen.
        for (View toggle : new View[] {activity.switchHideExpired, activity.switchWebEvents, activity.switchExternalBrowser}) {
            toggle.performClick();
        }
        assertEquals(View.GONE, activity.expiredPromoPanel.getVisibility());
        assertEquals(View.GONE, activity.eventPanel.getVisibility());
        // A cookie is set first so the clear has something to remove; the removal is then awaited
        // because it can complete after the toast.
        CookieManager.getInstance().setCookie("https://example.org", "session=1");
        Screen.tap(activity.btnClearCookies);
        assertEquals("Cookies cleared", Screen.toast());
        Screen.idleUntil(() -> !CookieManager.getInstance().hasCookies());
        assertFalse(CookieManager.getInstance().hasCookies());
        // Closing the panel is the step that stores the settings, so it must come before the
        // restart.
        Screen.tap(activity.transparentBackground);
        assertEquals(0, activity.regionChangePanel.getHeight());

        MainActivity restarted = Screen.restart();
        assertEquals("ASIA", restarted.regionSpinner.getText().toString());
        assertEquals("APP SAMPLE", restarted.mapSiteSpinner.getText().toString());
        assertEquals(1, restarted.mapSiteIndex);
        // All three switches come back checked, and the lists and panels follow them on the new
        // screen.
        assertTrue(restarted.switchHideExpired.isChecked() && restarted.switchWebEvents.isChecked() && restarted.switchExternalBrowser.isChecked());
        assertEquals(List.of("ASIA"), Screen.shown(restarted.actualAdapter));
        assertEquals(View.GONE, restarted.expiredPromoPanel.getVisibility());
        assertEquals(View.GONE, restarted.eventPanel.getVisibility());
    }

    @Test
    public void eachSpinnerTapClosesTheOtherDropdownAndTogglesItsOwn() throws Exception {
        MainActivity activity = start();
        Screen.tap(activity.ivSettings);

        // The map-site dropdown is opened first; opening the region dropdown must close it, and a
        // second region tap closes its own.
        activity.mapSiteSpinner.performClick();
        Screen.idleUntil(() -> activity.mapSiteSpinner.isShowing());
        assertTrue(activity.mapSiteSpinner.isShowing());
        // Lets real time pass between taps; idleUntil returns as soon as the dropdown shows.
        Thread.sleep(200);
        activity.regionSpinner.performClick();
        Screen.idleUntil(() -> activity.regionSpinner.isShowing());
        assertTrue(activity.regionSpinner.isShowing());
        assertFalse(activity.mapSiteSpinner.isShowing());
        Thread.sleep(200);
        activity.regionSpinner.performClick();
        Screen.idleUntil(() -> !activity.regionSpinner.isShowing());
        assertFalse(activity.regionSpinner.isShowing());
    }

    @Test
    public void topicsFollowTheSwitchesAtStartAndWhenSettingsClose() throws Exception {
        MainActivity activity = start();
        // Waits for the stored flag: with the notification switch on and the daily switch off by
        // default, only the gipn topic is joined.
        Screen.idleUntil(() -> Paper.book().read("com.melmeria.gipn.is_subscribed", false));
        assertEquals(Set.of("gipn"), messaging.getSubscribedTopics());

        Screen.tap(activity.ivSettings);
        // Both switches are flipped with the panel open; topics change only once the panel closes.
        activity.switchNotification.performClick();
        activity.switchDailyNotification.performClick();
        Screen.tap(activity.transparentBackground);
        Screen.idleUntil(() -> Paper.book().read("com.melmeria.gipn.is_daily_subscribed", false)
                && !Paper.book().read("com.melmeria.gipn.is_subscribed", true));

        // The result is {daily}, and Paper holds notification false and dayly_notification true,
        // key spellings as written.
        assertEquals(Set.of("daily"), messaging.getSubscribedTopics());
        assertTrue(Paper.book().read("com.melmeria.gipn.dayly_notification", false));
        assertFalse(Paper.book().read("com.melmeria.gipn.notification", true));
    }

    @Test
    public void aStoredFlagThatMatchesTheSwitchAsksNothing() throws Exception {
        Screen.serve(Screen.data(Screen.codes(), Screen.events()));
        // The stored flag already matches the switch's default, so the app asks for no
        // subscription and the set stays empty; it is written after serve, which wipes Paper.
        Paper.book().write("com.melmeria.gipn.is_subscribed", true);
        Screen.open();

        assertEquals(Set.of(), messaging.getSubscribedTopics());
    }

    @Test
    public void toastsUseTheAppFontAndHeaderColoursSwappedWhileTheOverlayShows() throws Exception {
        MainActivity activity = start();
        // The header colours the toast uses; they swap roles while the overlay shows.
        int text = activity.getColor(R.color.colorHeaderText);
        int background = activity.getColor(R.color.colorHeaderBackground);

        MainActivity.showToast(activity, "Plain");
        assertToast("Plain", text, background);
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(Gravity.TOP, toast.getGravity());
        // Toasts sit at the top, offset 88 dp down.
        assertEquals(activity.dpToPx(88), toast.getYOffset());

        // Tapping the first live code row brings up the overlay, after which text and background
        // colours are swapped.
        Screen.tapRow(activity.findViewById(R.id.rvPromoActual), 0);
        MainActivity.showToast(activity, "Swapped");
        assertToast("Swapped", background, text);
    }

    @Test
    public void theSpinnerBodyBindingHoldsItsRecyclerView() throws Exception {
        MainActivity activity = start();
        // With no parent and no attach, the inflated root is the container itself and directly
        // holds the recycler view.
        PowerSpinnerBinding binding = PowerSpinnerBinding.inflate(LayoutInflater.from(activity), null, false);

        assertEquals(R.id.recyclerView, binding.recyclerView.getId());
        assertSame(binding.rootView, binding.recyclerView.getParent());
        assertSame(binding.rootView, binding.container);

        FrameLayout parent = new FrameLayout(activity);
        // With attach true, the root is added to the parent and takes FrameLayout layout params
        // from it.
        PowerSpinnerBinding attached = PowerSpinnerBinding.inflate(LayoutInflater.from(activity), parent, true);
        assertSame(parent, attached.rootView.getParent());
        assertTrue(attached.rootView.getLayoutParams() instanceof FrameLayout.LayoutParams);
    }

    /**
     * Checks the message, that a typeface is set, the text colour and the fill colour of the toast
     * background.
     */
    private static void assertToast(String message, int tint, int textColor) {
        ViewGroup view = (ViewGroup) ShadowToast.getLatestToast().getView();
        TextView textView = (TextView) view.getChildAt(0);
        assertEquals(message, Screen.toast());
        assertNotNull(textView.getTypeface());
        assertEquals(textColor, textView.getCurrentTextColor());
        assertEquals(tint, ((GradientDrawable) view.getBackground()).getColor().getDefaultColor());
    }
}
