/*
 * Tests the app's reaction to push messages, its ad panel, the support panel and the donation
 * purchase. Each test serves one live code through Screen and opens MainActivity. push imitates a
 * Firebase Messaging delivery by broadcasting the RECEIVE intent with a type extra. The store
 * tests call StoreInstaller before the screen opens so the billing connection finds a service. The
 * ad-hiding state lives in Paper under prefs_invalid_traffic and is checked across a restart.
 */
package com.melmeria.gipn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.vending.billing.StoreBinder;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import io.paperdb.Paper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 11 and 14 to 16: push messages, ads, the support panel and the donation. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    /**
     * One live code for region 0, enough for both lists to load.
     */
    private static final String CODES = Screen.codes(Screen.code("LIVE", 0, false));

    private static void push(String type) {
        // The action Firebase Messaging deliveries arrive with; only the type extra changes
        // between tests.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE");
        // A null type sends the intent with no type extra, for the missing-type case.
        if (type != null) {
            message.putExtra("type", type);
        }
        RuntimeEnvironment.getApplication().sendBroadcast(message);
        // Runs the receiver and whatever it posts without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPromoPushReloadsTheListsAndADailyPushRemindsOfTheCheckIn() throws Exception {
        Path data = Screen.data(CODES, Screen.events());
        Screen.serve(data);
        MainActivity activity = Screen.open();
        // The file is rewritten after the first load, so NEW can only appear if the push triggers
        // a fresh fetch.
        Files.writeString(data.resolve("gipn.json"), Screen.codes(Screen.code("LIVE", 0, false), Screen.code("NEW", 0, false)));

        // The push runs inside load so the two refetched requests are awaited; the refresh spinner
        // is asserted before the looper runs, so the receiver must set it at once.
        Screen.load(activity, () -> {
            push("promo");
            assertTrue(activity.refreshPromosLayout.isRefreshing());
        });
        // A promo push vibrates 200 ms; the daily push below vibrates 500 ms and shows the
        // check-in toast.
        assertEquals(200, shadowOf(activity.vibrator).getMilliseconds());
        assertEquals(List.of("LIVE", "NEW"), Screen.shown(activity.actualAdapter));

        push("daily");
        assertEquals(500, shadowOf(activity.vibrator).getMilliseconds());
        assertEquals("Time to Daily Check-In Reward!", Screen.toast());
    }

    @Test
    public void aPushOfAnUnknownOrMissingTypeDoesNothing() throws Exception {
        MainActivity activity = Screen.start(CODES, Screen.events());
        // weekly is a type the app does not handle, and null leaves the extra out; neither may
        // vibrate, toast or refresh.
        push("weekly");
        push(null);

        assertFalse(shadowOf(activity.vibrator).isVibrating());
        // The count covers the whole test, so opening the screen must show no toast either.
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(activity.refreshPromosLayout.isRefreshing());
    }

    @Test
    public void theAdShowsAndAClickHidesAdsForFourHoursUntilTheCheckFindsTheTimePassed() throws Exception {
        MainActivity activity = Screen.start(CODES, Screen.events());
        assertEquals(View.VISIBLE, activity.adPanel.getVisibility());

        // The tap time bounds the stored end time from below.
        long before = System.currentTimeMillis();
        Screen.tap(activity.adView);
        assertEquals(View.GONE, activity.adPanel.getVisibility());
        // The stored value is an absolute end time in ms, 4 h ahead: 4 × 3,600,000 = 14,400,000,
        // so a tap at t stores between t + 14,400,000 and now + 14,400,000.
        long until = Paper.book().read("com.melmeria.gipn.prefs_invalid_traffic", 0L);
        assertTrue(until >= before + 14400000L && until <= System.currentTimeMillis() + 14400000L);

        // After a restart the stored end time still lies ahead, so ads stay hidden and adTimer is
        // set to watch for expiry.
        MainActivity restarted = Screen.restart();
        assertTrue(restarted.adsHidden);
        assertEquals(View.GONE, restarted.adPanel.getVisibility());
        assertNotNull(restarted.adTimer);

        // The end time is moved just into the past and ExpiryCheckTask is run by hand, instead of
        // waiting four hours for the timer.
        restarted.invalidTrafficTime = System.currentTimeMillis() - 1;
        new app.handlers.ExpiryCheckTask(restarted).run();
        // Lets the UI work the task posts run before the checks.
        Screen.idle(100);
        assertFalse(restarted.adsHidden);
        assertEquals(View.VISIBLE, restarted.adPanel.getVisibility());
        assertNull(restarted.adTimer);
    }

    @Test
    public void aStoredTimeInThePastLeavesTheAdsOn() throws Exception {
        Screen.serve(Screen.data(CODES, Screen.events()));
        // Written after serve, which wipes Paper, so the past time is what the opening screen
        // reads.
        Paper.book().write("com.melmeria.gipn.prefs_invalid_traffic", System.currentTimeMillis() - 1000);
        MainActivity activity = Screen.open();

        assertFalse(activity.adsHidden);
        assertNull(activity.adTimer);
        assertEquals(View.VISIBLE, activity.adPanel.getVisibility());
    }

    @Test
    public void failedAdLoadsAreRetriedFiveTimesAtMost() throws Exception {
        Screen.serve(Screen.data(CODES, Screen.events()));
        // With no active network every ad load fails, so the retry counter runs out.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        MainActivity activity = Screen.open();
        Screen.idle(300);

        // After 300 ms the counter has stopped at 6 and the panel is hidden.
        assertEquals(6, activity.adLoadRetries);
        assertEquals(View.GONE, activity.adPanel.getVisibility());
    }

    @Test
    public void theSupportPanelFadesInCountsDownClosesAndStaysClosed() throws Exception {
        // The store is installed before the screen opens so billing can connect and enable the
        // donate button.
        StoreInstaller.install(RuntimeEnvironment.getApplication());
        MainActivity activity = Screen.start(CODES, Screen.events());
        // Waits until the panel has faded in fully and the close button shows its countdown.
        Screen.idleUntil(() -> activity.supportPanel.getAlpha() == 1f && activity.btnInfoClose.getText().toString().contains("("));

        assertTrue(activity.btnSupport.isEnabled());
        assertEquals(View.VISIBLE, activity.supportPanel.getVisibility());
        // The countdown shows one digit from 1 to 9 in brackets.
        assertTrue(activity.btnInfoClose.getText().toString().matches("Close \\([1-9]\\)"));
        Screen.tap(activity.btnInfoClose);
        assertEquals(View.INVISIBLE, activity.supportPanel.getVisibility());
        assertEquals("Close", activity.btnInfoClose.getText().toString());

        // After a restart the panel must stay transparent, so the close has to be stored.
        MainActivity restarted = Screen.restart();
        Screen.idleUntil(() -> restarted.btnSupport.isEnabled());
        Screen.idle(300);
        assertEquals(0f, restarted.supportPanel.getAlpha(), 0f);
    }

    @Test
    public void anOwnedDonationHidesTheButtonAndTheAdsWithThanks() throws Exception {
        // The donation is reported as owned before the screen opens, so the first purchase check
        // finds it.
        StoreInstaller.install(RuntimeEnvironment.getApplication()).reportPurchase("help_donation", "owned");
        MainActivity activity = Screen.start(CODES, Screen.events());
        Screen.idleUntil(() -> activity.textSupportThanks.getVisibility() == View.VISIBLE);

        assertTrue(activity.adManager.donationPurchased);
        assertEquals(View.GONE, activity.btnSupport.getVisibility());
        assertEquals(View.GONE, activity.adPanel.getVisibility());
    }

    @Test
    public void donatingStartsThePurchaseFlowAndAReportedPurchaseIsConsumed() throws Exception {
        StoreBinder store = StoreInstaller.install(RuntimeEnvironment.getApplication());
        MainActivity activity = Screen.start(CODES, Screen.events());
        Screen.idleUntil(() -> activity.btnSupport.isEnabled());

        // The tap starts ProxyBillingActivity with a BUY_INTENT PendingIntent; the purchase is not
        // counted until the store reports it.
        Screen.tap(activity.btnSupport);
        Intent flow = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), flow.getComponent().getClassName());
        assertTrue(flow.getParcelableExtra("BUY_INTENT") instanceof PendingIntent);
        assertFalse(activity.adManager.donationPurchased);

        // The store reports the purchase later with token paid, as if the flow had completed.
        store.reportPurchase("help_donation", "paid");
        Screen.idleUntil(() -> activity.adManager.donationPurchased);
        assertEquals(View.GONE, activity.btnSupport.getVisibility());
        assertEquals(View.VISIBLE, activity.textSupportThanks.getVisibility());
        assertEquals(8, store.consumePurchase("paid"));

        // The saved controller tears the screen down so the activity's own destroy steps run.
        Screen.controller.pause().stop().destroy();
        assertFalse(activity.adManager.billingClient.a());
    }

    @Test
    public void withNoStoreTheDonateTapStartsNothing() throws Exception {
        // No store is installed, so billing finds no service: the button stays disabled, no
        // product details load and the tap starts no activity.
        MainActivity activity = Screen.start(CODES, Screen.events());
        Screen.tap(activity.btnSupport);
        Screen.idle(300);

        assertFalse(activity.btnSupport.isEnabled());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.adManager.skuDetailsMap.isEmpty());
    }
}
