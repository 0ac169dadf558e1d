package com.melmeria.gipn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import io.paperdb.Paper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import repository.RepositoryServer;

/**
 * Does the host's part for the start and the tests: serves repository data from the stand-in,
 * starts the manifest's launcher activity and runs the main looper while worker threads finish.
 */
final class Screen {
    static RepositoryServer repository;

    private Screen() {
    }

    /** A data folder holding the two repository files. */
    static Path data(String codes, String events) throws IOException {
        Path folder = Files.createTempDirectory("repository");
        Files.writeString(folder.resolve("gipn.json"), codes);
        Files.writeString(folder.resolve("events.json"), events);
        return folder;
    }

    /** Serves the folder and forgets what earlier runs stored. */
    static void serve(Path folder) throws IOException {
        if (repository != null) {
            repository.stop();
        }
        repository = RepositoryServer.start(folder);
        System.setProperty("gipn.repository", repository.baseUrl());
        // Paper keeps its books in static fields across the tests of one sandbox.
        Paper.init(RuntimeEnvironment.getApplication());
        Paper.book().destroy();
    }

    /** Created, started and resumed from the manifest's launcher entry, as Android does. */
    @SuppressWarnings("unchecked")
    static ActivityController<MainActivity> launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        return (ActivityController<MainActivity>) Robolectric.buildActivity(type, launcher).setup();
    }

    /** Runs the main looper (and its clock) in step with real time until done, 10 s at most. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle(20);
        }
    }

    static void idle(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Thread.sleep(millis);
    }
}
