/*
 * Helpers that let the tests drive MainActivity the way the device would. data, code, codes and
 * events build the two JSON files in a temp folder. serve publishes that folder through
 * RepositoryServer under the gipn.repository property and wipes Paper storage, and must run before
 * open. open launches the manifest's launcher activity through a Robolectric controller. load then
 * runs the paused main looper in step with real time until both requests and any worker threads
 * are done. The statics repository and controller carry the last server and screen between calls,
 * so restart reuses whatever open built last.
 */
package com.melmeria.gipn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;

import app.handlers.PromoAdapter;
import app.handlers.PromoEntry;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import io.paperdb.Paper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import repository.RepositoryServer;

/**
 * Does the host's part for the start and the tests: serves repository data from the stand-in,
 * starts the manifest's launcher activity and runs the main looper while worker threads finish.
 */
final class Screen {
    /**
     * The server from the last serve call; serve stops it before starting another, so at most one
     * runs at a time.
     */
    static RepositoryServer repository;
    /**
     * The controller of the screen opened last; restart and tests that tear the screen down act on
     * it.
     */
    static ActivityController<MainActivity> controller;

    private Screen() {
    }

    /** A data folder holding the two repository files. */
    static Path data(String codes, String events) throws IOException {
        // Each call makes a new folder, so tests never share files; a test may overwrite a file
        // here to change what the next load serves.
        Path folder = Files.createTempDirectory("repository");
        Files.writeString(folder.resolve("gipn.json"), codes);
        Files.writeString(folder.resolve("events.json"), events);
        return folder;
    }

    /** One code entry of gipn.json, with the given reward_array. */
    static String code(String code, int region, boolean expired, String rewards) {
        // The code, region and rewards are spliced in unescaped, so they must not contain quotes
        // or backslashes and rewards must already be valid JSON objects.
        return "{\"reward\":\"Reward of " + code + "\",\"code\":\"" + code + "\",\"date\":\"until 2027-01-31\","
                + "\"is_expired\":" + expired + ",\"region\":" + region + ",\"reward_array\":[" + rewards + "]}";
    }

    static String code(String code, int region, boolean expired) {
        return code(code, region, expired, "{\"image_path\":\"primogem\",\"count\":\"60\",\"rarity\":\"rarity_one_star\"}");
    }

    static String codes(String... entries) {
        // With no entries this gives {"CODES":[]}, the empty list used when a test needs no codes.
        return "{\"CODES\":[" + String.join(",", entries) + "]}";
    }

    static String events(String... names) {
        StringBuilder events = new StringBuilder("{\"EVENTS\":[");
        for (String name : names) {
            // The 11-character prefix {"EVENTS":[ marks the first entry, so a comma goes only
            // before later ones; events("A","B") appends A with no comma (length 11), then
            // ",{...B...}".
            events.append(events.length() > 11 ? "," : "").append("{\"name\":\"").append(name)
                    .append("\",\"period\":\"all week\",\"url\":\"https://example.org/").append(name).append("\"}");
        }
        return events.append("]}").toString();
    }

    /** Serves the two files and starts the app on them. */
    static MainActivity start(String codes, String events) throws Exception {
        // serve goes first so the URL property is set and Paper is empty before onCreate reads
        // them.
        serve(data(codes, events));
        return open();
    }

    /**
     * Creates, starts and resumes the manifest's launcher activity as Android does, and returns once
     * both lists have loaded or failed.
     */
    @SuppressWarnings("unchecked")
    static MainActivity open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest, so the test starts whatever activity is
        // declared as launcher; if that is not a MainActivity, assigning controller.get() below
        // throws ClassCastException.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        // onCreate queues the two requests; they finish on the main looper, which create() leaves paused.
        controller = (ActivityController<MainActivity>) Robolectric.buildActivity(type, launcher).create();
        // The activity is fetched before the lifecycle runs because load must hook its
        // requestQueue before any request can finish.
        MainActivity activity = controller.get();
        // The rest of the launch order (start, postCreate, resume, visible, top-resumed) runs
        // inside load, after the finish listener is attached.
        load(activity, () -> controller.start().postCreate(null).resume().visible().topActivityResumed(true));
        return activity;
    }

    /**
     * Runs what starts a load, then the main looper until both requests have finished, the app's
     * worker threads (plain, unnamed threads) have ended and nothing they posted is left to run.
     */
    static void load(MainActivity activity, Runnable start) throws InterruptedException {
        // Threads alive before the load are recorded so that only threads started by this load are
        // waited for.
        Set<Thread> running = Thread.getAllStackTraces().keySet();
        // A one-element array lets the listener lambda count finished requests.
        int[] finished = {0};
        // Volley calls this for every finished request, whether it succeeded or failed, so a
        // failed list also counts toward the two.
        RequestQueue.RequestFinishedListener<Object> listener = request -> finished[0]++;
        activity.requestQueue.addRequestFinishedListener(listener);
        start.run();
        // Waits for both requests (codes and events), no new worker thread and an idle looper; if
        // that never holds, idleUntil gives up after 10 s without failing.
        idleUntil(() -> finished[0] == 2 && !working(running) && shadowOf(Looper.getMainLooper()).isIdle());
        // Removing the listener keeps a later load from counting into this test's array.
        activity.requestQueue.removeRequestFinishedListener(listener);
    }

    /** Whether a worker thread (a plain, unnamed thread) that is not among those running is alive. */
    static boolean working(Set<Thread> running) {
        // Only threads of exactly class Thread with the default name Thread-N count, so
        // HandlerThreads and other subclasses, and named threads, are never waited for.
        return Thread.getAllStackTraces().keySet().stream().anyMatch(thread -> !running.contains(thread)
                && thread.getClass() == Thread.class && thread.getName().startsWith("Thread-"));
    }

    /** Closes the running screen as Android does and starts it again. */
    static MainActivity restart() throws Exception {
        // Neither the server nor Paper is reset here, so the new screen reads back whatever the
        // old one stored.
        controller.pause().stop().destroy();
        return open();
    }

    /** The codes that an adapter shows. */
    static List<String> shown(PromoAdapter adapter) {
        List<String> codes = new ArrayList<>();
        // Follows the adapter's own list order, so tests can compare the shown order too.
        for (PromoEntry promo : adapter.promos) {
            codes.add(promo.code);
        }
        return codes;
    }

    /** Taps a row of a list. */
    static void tapRow(RecyclerView list, int position) throws InterruptedException {
        // The row may not be laid out yet; if it still is not after 10 s, the next line throws
        // NullPointerException.
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // 300 ms of looper and real time lets the click handler's posted work and short animations
        // finish.
        idle(300);
    }

    static void tap(View view) throws InterruptedException {
        view.performClick();
        idle(300);
    }

    /** The text of the last toast that Toasty built. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast was shown; otherwise it reads the first child of the toast's
        // custom view as a TextView, so a toast without a custom view would throw here.
        return toast == null ? null : ((TextView) ((ViewGroup) toast.getView()).getChildAt(0)).getText().toString();
    }

    /** Serves the folder and forgets what earlier runs stored. */
    static void serve(Path folder) throws IOException {
        if (repository != null) {
            repository.stop();
        }
        repository = RepositoryServer.start(folder);
        // The property is set before any activity opens, so onCreate sees the new server's base
        // URL.
        System.setProperty("gipn.repository", repository.baseUrl());
        // Paper keeps its books in static fields across the tests of one sandbox.
        Paper.init(RuntimeEnvironment.getApplication());
        // Destroying the default book wipes flags stored by earlier tests, so a test that presets
        // a value must write it after serve.
        Paper.book().destroy();
    }

    /** Runs the main looper (and its clock) in step with real time until done, 10 s at most. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 20 ms bound the wait at 10 s; the method returns silently on timeout, so
        // callers assert afterwards.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle(20);
        }
    }

    static void idle(long millis) throws InterruptedException {
        // The looper clock is advanced and then the same time is slept, so delayed posts and
        // real-time worker threads move forward together.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Thread.sleep(millis);
    }
}
