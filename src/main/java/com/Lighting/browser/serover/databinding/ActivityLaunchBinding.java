/*
 * Wraps the activity_launch layout, whose only required view below the root is the launch progress
 * bar: inflate creates the tree and passes its root to bind, which looks the bar up by ID and
 * builds the binding.
 */
package com.Lighting.browser.serover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.Lighting.browser.serover.R;

/**
 * Holds one reference per view of the layout. Each field is assigned once in the constructor and
 * never changes.
 */
public final class ActivityLaunchBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar launchBar;

    public ActivityLaunchBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar launchBar) {
        this.rootView = rootView;
        this.launchBar = launchBar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the returned view the layout's root instead of parent,
        // while parent still supplies layout params; addView then attaches it only when asked, and
        // needs a non-null parent to do so.
        View root = inflater.inflate(R.layout.activity_launch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view by ID, in constructor order. id always holds the ID just tried, so the
     * exception names the first view that is missing.
     */
    @NonNull
    public static ActivityLaunchBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.launch_bar;
            ProgressBar launchBar = ViewBindings.findChildViewById(rootView, id);
            if (launchBar == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a different root type throws
            // ClassCastException rather than the missing-view error.
            return new ActivityLaunchBinding((ConstraintLayout) rootView, launchBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
