/*
 * Robolectric tests of the code detail panel. Every test calls start, which serves five codes and
 * no events, seeds Paper so that USED begins as activated, and opens the activity. The lists then
 * start as LIVE, NEXT and LAST available, USED activated and OLD expired. Rows and buttons are
 * tapped through Screen helpers, and results are read from the activity's public fields, the
 * clipboard, the last toast and Robolectric shadows. Paper's storage outlives Screen.restart,
 * which is how the test shows that marking lasts.
 */
package com.melmeria.gipn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.SystemClock;
import android.util.ArraySet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import io.paperdb.Paper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 4 to 8: a code's details, marking, copying and redeeming it, and closing the panel. */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest {
    /**
     * LIVE gets three rewards: a name with a drawable, the text "null" as image_path, and a name
     * with no drawable. These are the three icon cases the reward test checks.
     */
    private static final String REWARDS = "{\"image_path\":\"mora\",\"count\":\"20000\",\"rarity\":\"rarity_one_star\"},"
            + "{\"image_path\":\"null\",\"count\":\"5\",\"rarity\":\"rarity_one_star\"},"
            + "{\"image_path\":\"no_such_icon\",\"count\":\"1\",\"rarity\":\"rarity_one_star\"}";

    private MainActivity start() throws Exception {
        Screen.serve(Screen.data(Screen.codes(Screen.code("LIVE", 0, false, REWARDS), Screen.code("NEXT", 0, false),
                Screen.code("LAST", 0, false), Screen.code("USED", 0, false), Screen.code("OLD", 0, true)), Screen.events()));
        // This is written before Screen.open so the activity reads USED as activated and places it
        // in that list instead of the available one.
        Paper.book().write("com.melmeria.gipn.set_activated", new ArraySet<>(List.of("USED")));
        return Screen.open();
    }

    @Test
    public void aTappedRowShowsItsDetailsWithButtonsOnlyWhileAvailable() throws Exception {
        MainActivity activity = start();
        // Row 0 of the available list is LIVE, the only code with rewards.
        Screen.tapRow(activity.findViewById(R.id.rvPromoActual), 0);

        assertEquals("LIVE", activity.textExpandedCode.getText().toString());
        assertEquals("Available", activity.textExpandedStatus.getText().toString());
        assertEquals("until 2027-01-31", activity.textExpandedDate.getText().toString());
        // All three rewards are counted, including the ones whose icon is missing.
        assertEquals(3, activity.rewardAdapter.getItemCount());
        assertTrue(activity.expandedItemPanel.getHeight() > 0);
        assertEquals(View.VISIBLE, activity.btnAsActivated.getVisibility());
        assertEquals(View.VISIBLE, activity.btnGoTo.getVisibility());

        // Row 0 of the activated list is USED, and row 0 of the expired list is OLD. The same
        // panel is reused, so the buttons made visible for LIVE must be gone again.
        Screen.tapRow(activity.findViewById(R.id.rvPromoActivated), 0);
        assertEquals("Activated", activity.textExpandedStatus.getText().toString());
        assertEquals(View.GONE, activity.btnGoTo.getVisibility());
        Screen.tapRow(activity.findViewById(R.id.rvPromoExpired), 0);
        assertEquals("Expired", activity.textExpandedStatus.getText().toString());
        assertEquals(View.GONE, activity.btnAsActivated.getVisibility());
    }

    @Test
    public void rewardIconsComeByNameWithThePlaceholderForNullAndNothingForAnUnknownName() throws Exception {
        MainActivity activity = start();
        Screen.tapRow(activity.findViewById(R.id.rvPromoActual), 0);
        ViewGroup rewards = activity.findViewById(R.id.rvRewards);

        // icon compares the resource id the drawable was created from, not its pixels.
        assertEquals(R.drawable.mora, icon(rewards.getChildAt(0), R.id.rewardImage));
        assertEquals("20000", ((android.widget.TextView) rewards.getChildAt(0).findViewById(R.id.rewardCount)).getText().toString());
        // The "null" image_path gets the unknown placeholder, while its background still follows
        // the rarity name.
        assertEquals(R.drawable.unknown, icon(rewards.getChildAt(1), R.id.rewardImage));
        assertEquals(R.drawable.rarity_one_star, icon(rewards.getChildAt(1), R.id.rewardImageBG));
        // A name with no matching drawable leaves the image empty instead of falling back to the
        // placeholder.
        assertNull(((ImageView) rewards.getChildAt(2).findViewById(R.id.rewardImage)).getDrawable());
    }

    @Test
    public void markingAsActivatedMovesTheRowAndLastsAfterARestart() throws Exception {
        MainActivity activity = start();
        List<Integer> inserted = new ArrayList<>();
        // Records each insert into the activated adapter. A full reset would fire onChanged
        // instead and leave this list empty, so the check below needs a real insert at position 1,
        // after USED.
        activity.activatedAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart);
            }
        });
        Screen.tapRow(activity.findViewById(R.id.rvPromoActual), 0);
        Screen.tap(activity.btnAsActivated);

        assertEquals(List.of("NEXT", "LAST"), Screen.shown(activity.actualAdapter));
        assertEquals(List.of("USED", "LIVE"), Screen.shown(activity.activatedAdapter));
        assertEquals(List.of(1), inserted);
        // The code is saved into the same Paper set that start seeded.
        assertTrue(Paper.book().<Set<String>>read("com.melmeria.gipn.set_activated").contains("LIVE"));
        // Marking also closes the details.
        assertFalse(activity.expandedVisible);

        // After a restart the activated list is rebuilt from the saved set. LIVE now comes before
        // USED, unlike the append order seen before the restart.
        activity = Screen.restart();
        assertEquals(List.of("LIVE", "USED"), Screen.shown(activity.activatedAdapter));
    }

    @Test
    public void copyAndRedeemCopiesAndOpensTheRedeemPageOrAnotherApp() throws Exception {
        MainActivity activity = start();
        Screen.tapRow(activity.findViewById(R.id.rvPromoActual), 0);
        // One tap copies the code, marks it activated and opens the English redeem page in the
        // in-app web panel, as the checks below show.
        Screen.tap(activity.btnGoTo);

        assertEquals("LIVE", clipboard());
        assertEquals("LIVE copied!", Screen.toast());
        assertEquals(List.of("USED", "LIVE"), Screen.shown(activity.activatedAdapter));
        assertEquals("https://genshin.mihoyo.com/en/gift", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.geckoPanel.getVisibility());
        assertEquals("Genshin Impact Code Redemption page", activity.textGeckoTitle.getText().toString());

        activity.switchExternalBrowser.setChecked(true);
        // LIVE has already left the available list, so row 0 is now NEXT. The page address does
        // not depend on the code, so the intent carries the same address.
        Screen.tapRow(activity.findViewById(R.id.rvPromoActual), 0);
        Screen.tap(activity.btnGoTo);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://genshin.mihoyo.com/en/gift", opened.getDataString());
    }

    @Test
    public void theRedeemPageFollowsTheDeviceLanguage() throws Exception {
        MainActivity activity = start();
        Locale before = Locale.getDefault();
        try {
            // Each pair is a device language and the page path it must lead to: Ukrainian gets the
            // ru path and German gets its own. Each round's tap also marks that round's row 0 as
            // activated, so the code differs between rounds, but the address follows only the
            // language.
            for (String[] language : new String[][] {{"uk", "ru/gift"}, {"de", "de/gift"}}) {
                Locale.setDefault(new Locale(language[0]));
                Screen.tapRow(activity.findViewById(R.id.rvPromoActual), 0);
                Screen.tap(activity.btnGoTo);
                assertEquals("https://genshin.mihoyo.com/" + language[1], shadowOf(activity.webView).getLastLoadedUrl());
            }
        } finally {
            // Restores the default locale so later tests in the same JVM see the original
            // language.
            Locale.setDefault(before);
        }
    }

    @Test
    public void aLongPressCopiesTheCode() throws Exception {
        MainActivity activity = start();
        // Row 1 is NEXT, so the long press must copy the code on screen, not the first row's code.
        Screen.tapRow(activity.findViewById(R.id.rvPromoActual), 1);

        // performLongClick returns true only when a long-click listener handled the press.
        assertTrue(activity.textExpandedCode.performLongClick());
        assertEquals("NEXT", clipboard());
        assertEquals("NEXT copied!", Screen.toast());
    }

    @Test
    public void theOverlayTheBackKeyAndADownwardFlingCloseTheDetails() throws Exception {
        MainActivity activity = start();
        Screen.tapRow(activity.findViewById(R.id.rvPromoActual), 0);
        // Opening the details fades the overlay fully in.
        assertEquals(1f, activity.transparentBackground.getAlpha(), 0f);
        Screen.tap(activity.transparentBackground);
        assertClosed(activity);

        Screen.tapRow(activity.findViewById(R.id.rvPromoActual), 0);
        // The back key must be reported as consumed. idle(300) lets the collapse run before the
        // height is checked.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Screen.idle(300);
        assertClosed(activity);

        Screen.tapRow(activity.findViewById(R.id.rvPromoActual), 0);
        // An upward fling of 400 keeps the details open; only the downward fling closes them.
        fling(activity.expandedItemPanel, 400);
        assertTrue(activity.expandedVisible);
        fling(activity.expandedItemPanel, -400);
        assertClosed(activity);
    }

    @Test
    public void backClosesTheSupportPanelThenTheDetailsThenTheWebPanel() throws Exception {
        // The store is installed so the support panel can appear during this test.
        StoreInstaller.install(RuntimeEnvironment.getApplication());
        MainActivity activity = start();
        // ivGuide leaves the web panel open underneath, and the third back press closes it.
        Screen.tap(activity.ivGuide);
        Screen.tapRow(activity.findViewById(R.id.rvPromoActual), 0);
        Screen.idleUntil(() -> activity.supportPanel.getAlpha() == 1f);

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        Screen.idle(300);
        // The first back press hides only the support panel, as INVISIBLE rather than GONE, and
        // leaves the details open.
        assertEquals(View.INVISIBLE, activity.supportPanel.getVisibility());
        assertTrue(activity.expandedVisible);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        Screen.idle(300);
        assertClosed(activity);
        assertEquals(View.VISIBLE, activity.geckoPanel.getVisibility());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        Screen.idle(300);
        assertEquals(View.GONE, activity.geckoPanel.getVisibility());
    }

    /**
     * Checks the three signs of closed details: the flag cleared, zero height and the overlay
     * GONE.
     */
    private static void assertClosed(MainActivity activity) {
        assertFalse(activity.expandedVisible);
        assertEquals(0, activity.expandedItemPanel.getHeight());
        assertEquals(View.GONE, activity.transparentBackground.getVisibility());
    }

    /** A quick vertical swipe on the view; a positive distance goes up the screen. */
    private static void fling(View view, float up) throws InterruptedException {
        long time = SystemClock.uptimeMillis();
        // Points start at y=500 and move by half the distance per step. up=400 gives 500, 300,
        // 100, and up=-400 gives 500, 700, 900, each 20 ms apart.
        float[] ys = {500, 500 - up / 2, 500 - up};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // All three events share one down time so the detector treats them as one gesture. x
            // stays at 100 throughout.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, actions[i], 100, ys[i], 0));
        }
        // Lets any resulting animation finish before the caller checks the panel.
        Screen.idle(300);
    }

    private static int icon(View reward, int id) {
        // Reads the shadow's record of the resource id the drawable came from. An empty ImageView
        // has a null drawable, so callers use this only on images that were set.
        return shadowOf(((ImageView) reward.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String clipboard() {
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        // Reads the first item of the primary clip. If nothing was copied, the clip is null and
        // this throws.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
