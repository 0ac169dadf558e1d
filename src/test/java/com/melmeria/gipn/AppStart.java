/*
 * A single Robolectric run that starts the app on data served from stubs/repository. It waits
 * until the support panel has faded in, prints each visible panel with its texts and saves a PNG
 * of the window. Screen handles serving, opening and idling, and StoreInstaller sets up the store
 * before the activity exists. NATIVE graphics mode lets the decor view draw real pixels into a
 * bitmap.
 */
package com.melmeria.gipn;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.FileOutputStream;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app under Robolectric with the repository stand-in serving stubs/repository
 * and the store stand-in installed, prints what the screen shows and writes target/screen.png.
 * Run it with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Screen.serve(Paths.get("stubs/repository"));
        // The store is installed ahead of Screen.open so it is already present when the activity
        // starts up.
        StoreInstaller.install(RuntimeEnvironment.getApplication());
        MainActivity activity = Screen.open();
        // The support panel, once billing is ready, has faded in.
        Screen.idleUntil(() -> activity.supportPanel.getAlpha() == 1f);

        View root = activity.getWindow().getDecorView();
        // Printing happens before drawing, so the text dump is produced even if the image cannot
        // be made.
        print(root, "");
        try {
            // The bitmap takes the laid-out size of the decor view. A zero width or height throws
            // IllegalArgumentException, which the RuntimeException catch turns into the message
            // below.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen drawn to target/screen.png");
        } catch (RuntimeException | UnsatisfiedLinkError e) {
            System.out.println("No screen image: " + e);
        }
        // Stops the server that Screen.serve started.
        Screen.repository.stop();
    }

    /** Prints each shown panel by its id, with the texts in it, list rows included. */
    private static void print(View view, String indent) {
        // Hidden, fully transparent or zero-height views are skipped together with their whole
        // subtree, so collapsed panels print nothing.
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0f || view.getHeight() == 0) {
            return;
        }
        // Only view groups with an id get a bracketed header and indent their children; the ids of
        // single widgets are not printed.
        if (view.getId() != View.NO_ID && view instanceof ViewGroup) {
            System.out.println(indent + "[" + view.getResources().getResourceEntryName(view.getId()) + "]");
            indent += "  ";
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children of a RecyclerView get an extra "- " so each list row shows as an item
                // under its list's header.
                print(((ViewGroup) view).getChildAt(i), view instanceof RecyclerView ? indent + "- " : indent);
            }
        }
    }
}
