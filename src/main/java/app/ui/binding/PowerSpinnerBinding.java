/*
 * Inflates the power spinner body layout and holds its views. inflate fails early when the
 * required RecyclerView is missing. The root and container fields refer to the same FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.RecyclerViewIds;

@SuppressWarnings("ALL")
public final class PowerSpinnerBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    public PowerSpinnerBinding(@NonNull FrameLayout rootView,
                               @NonNull FrameLayout container,
                               @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.container = container;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static PowerSpinnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent's layout params are applied; the root joins the parent only when asked.
        View root = inflater.inflate(LayoutIds.layout_body_power_spinner_library, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
        FrameLayout frameLayout = (FrameLayout) root;
        RecyclerView recyclerView = root.findViewById(RecyclerViewIds.recyclerView);
        // A missing RecyclerView throws a NullPointerException whose message carries the full
        // resource name of the ID.
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(RecyclerViewIds.recyclerView)));
        }

        // The same frame is passed for both rootView and container.
        return new PowerSpinnerBinding(frameLayout, frameLayout, recyclerView);
    }
}
