/*
 * Robolectric tests of loading the three code lists and the events list from the served
 * repository. Each test builds files with Screen.codes, Screen.code and Screen.events and serves
 * them. A test may also seed Paper with a stored region or an activated set before opening the
 * activity; Screen.start serves and opens in one call. Checks read the adapters' shown codes, the
 * activity's per-region lists and which panels are visible.
 */
package com.melmeria.gipn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.util.ArraySet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import app.handlers.PromoEntry;

import io.paperdb.Paper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 1 to 3: loading the lists, load failures and pull to refresh. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @Test
    public void codesOfTheStoredRegionFillTheListsByStatusAndEventsFillTheirs() throws Exception {
        Screen.serve(Screen.data(Screen.codes(Screen.code("LIVE", 1, false), Screen.code("USED", 1, false),
                Screen.code("OLD", 1, true), Screen.code("EURO", 0, false)), Screen.events("Fest", "Quiz")));
        // A stored region value of 1 makes the spinner read AMERICA. EURO, the one code built with
        // 0, then appears in none of the shown lists.
        Paper.book().write("com.melmeria.gipn.pref_region", 1);
        Paper.book().write("com.melmeria.gipn.set_activated", new ArraySet<>(List.of("USED")));
        MainActivity activity = Screen.open();

        assertEquals("AMERICA", activity.regionSpinner.getText().toString());
        assertEquals(List.of("LIVE"), Screen.shown(activity.actualAdapter));
        assertEquals(List.of("USED"), Screen.shown(activity.activatedAdapter));
        assertEquals(List.of("OLD"), Screen.shown(activity.expiredAdapter));
        // Both events reach the events adapter. With every list filled, every panel is shown and
        // the error panel is not.
        assertEquals(2, activity.eventAdapter.getItemCount());
        for (View panel : new View[] {activity.actualPromoPanel, activity.activatedPromoPanel, activity.expiredPromoPanel, activity.eventPanel}) {
            assertEquals(View.VISIBLE, panel.getVisibility());
        }
        assertEquals(View.GONE, activity.errorPanel.getVisibility());
    }

    @Test
    public void sharedRegionsGoToEachOfTheirListsAndExpiredOutranksActivated() throws Exception {
        Screen.serve(Screen.data(Screen.codes(Screen.code("ALL", 3, false), Screen.code("EU_AM", 4, false),
                Screen.code("EU_AS", 5, false), Screen.code("AM_AS", 6, false), Screen.code("NONE", 9, false),
                Screen.code("GONE", 0, true)), Screen.events("Fest")));
        Paper.book().write("com.melmeria.gipn.set_activated", new ArraySet<>(List.of("GONE")));
        MainActivity activity = Screen.open();

        // Each region list holds every code for that region, whatever its status. ALL is in all
        // three, each two-region code is in its two, NONE is in none, and GONE is only in the
        // Europe list.
        assertEquals(List.of("ALL", "EU_AM", "EU_AS", "GONE"), codes(activity.europePromos));
        assertEquals(List.of("ALL", "EU_AM", "AM_AS"), codes(activity.americaPromos));
        assertEquals(List.of("ALL", "EU_AS", "AM_AS"), codes(activity.asiaPromos));
        // GONE is both expired and stored as activated, yet it lands only in the expired list. The
        // activated list is left empty, so its panel is GONE.
        assertEquals(List.of("GONE"), Screen.shown(activity.expiredAdapter));
        assertEquals(View.GONE, activity.activatedPromoPanel.getVisibility());
    }

    @Test
    public void noServerShowsTheErrorPanel() throws Exception {
        Screen.serve(Screen.data(Screen.codes(), Screen.events()));
        // Stopping the server right after serving makes the fetch fail.
        Screen.repository.stop();
        MainActivity activity = Screen.open();
        // The failure arrives asynchronously, so the test waits until the error panel shows.
        Screen.idleUntil(() -> activity.errorPanel.getVisibility() == View.VISIBLE);

        assertError(activity);
        assertEquals(View.GONE, activity.actualPromoPanel.getVisibility());
        assertEquals(View.GONE, activity.eventPanel.getVisibility());
    }

    @Test
    public void badJsonAMissingArrayOrABadRewardShowTheErrorPanel() throws Exception {
        String good = Screen.codes(Screen.code("LIVE", 0, false));
        // Three bad inputs: events that are not JSON, a codes file whose only key is OTHER, and a
        // reward without its count.
        String[][] cases = {
            {good, "not json"},
            {"{\"OTHER\":[]}", Screen.events("Fest")},
            {Screen.codes(Screen.code("BAD", 0, false, "{\"image_path\":\"mora\",\"rarity\":\"rarity_one_star\"}")), Screen.events("Fest")},
        };
        for (String[] files : cases) {
            // Each case opens a fresh activity through Screen.start.
            MainActivity activity = Screen.start(files[0], files[1]);
            Screen.idleUntil(() -> activity.errorPanel.getVisibility() == View.VISIBLE);
            assertError(activity);
        }
    }

    @Test
    public void pullingTheListLoadsItAgain() throws Exception {
        Path data = Screen.data(Screen.codes(Screen.code("FIRST", 0, false)), Screen.events("Fest"));
        Screen.serve(data);
        MainActivity activity = Screen.open();
        assertEquals(List.of("FIRST"), Screen.shown(activity.actualAdapter));

        // Rewrites the served gipn.json on disk so the next fetch returns two codes.
        Files.writeString(data.resolve("gipn.json"), Screen.codes(Screen.code("FIRST", 0, false), Screen.code("NEXT", 0, false)));
        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called the way a pull would call it. Screen.load runs that call against the activity.
        Screen.load(activity, ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(activity.refreshPromosLayout, "mListener")::onRefresh);

        assertEquals(List.of("FIRST", "NEXT"), Screen.shown(activity.actualAdapter));
    }

    @Test
    public void fetchedListsReachTheAdaptersOnlyOnTheUiThread() throws Exception {
        MainActivity activity = Screen.start(Screen.codes(Screen.code("FIRST", 0, false)), Screen.events("Fest"));
        // The threads alive before the calls are noted, so the loop below waits only for threads
        // that these responses start.
        Set<Thread> running = Thread.getAllStackTraces().keySet();
        // Each response wraps the JSON in an HTML paragraph with id LC1, the form these listeners
        // take apart.
        new PromoResponseListener(activity).onResponse("<p id=\"LC1\">" + Screen.codes(Screen.code("NEXT", 0, false)) + "</p>");
        new EventResponseListener(activity).onResponse("<p id=\"LC1\">" + Screen.events("Quiz", "Race") + "</p>");
        // Waits for background work only; the main looper does not run here.
        while (Screen.working(running)) {
            Thread.sleep(20);
        }

        // The background work is done, yet the adapters still hold the old data. This shows the
        // new lists are handed over by a post to the UI thread.
        assertEquals(List.of("FIRST"), Screen.shown(activity.actualAdapter));
        assertEquals(1, activity.eventAdapter.events.size());
        // Running the main looper delivers the posted updates.
        Screen.idle(20);
        assertEquals(List.of("NEXT"), Screen.shown(activity.actualAdapter));
        assertEquals(2, activity.eventAdapter.events.size());
    }

    @Test
    public void hidingEventsKeepsAnEmptyPanelHiddenAndHidingExpiredHidesAFilledOne() throws Exception {
        // One expired code and no events, so the events panel starts GONE.
        MainActivity activity = Screen.start(Screen.codes(Screen.code("OLD", 0, true)), Screen.events());
        assertEquals(View.GONE, activity.eventPanel.getVisibility());

        // With no events, the panel stays GONE whichever way the switch is set.
        activity.switchWebEvents.setChecked(true);
        assertEquals(View.GONE, activity.eventPanel.getVisibility());
        // The expired panel has an item, so only the switch decides whether it shows.
        activity.switchHideExpired.setChecked(true);
        assertEquals(View.GONE, activity.expiredPromoPanel.getVisibility());
        activity.switchHideExpired.setChecked(false);
        assertEquals(View.VISIBLE, activity.expiredPromoPanel.getVisibility());
    }

    private static void assertError(MainActivity activity) {
        assertEquals(View.VISIBLE, activity.errorPanel.getVisibility());
        assertFalse(activity.refreshPromosLayout.isRefreshing());
    }

    private static List<String> codes(List<PromoEntry> promos) {
        return promos.stream().map(promo -> promo.code).toList();
    }
}
