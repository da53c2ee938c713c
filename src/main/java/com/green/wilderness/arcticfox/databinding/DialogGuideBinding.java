/*
 * Binds dialog_guide, whose root must be a ConstraintLayout holding TextViews open and skip.
 * inflate builds the layout and passes its root to bind. bind finds the two views and builds the
 * holder, or throws naming the first view it cannot find.
 */
package com.green.wilderness.arcticfox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.Lighting.browser.serover.R;

/**
 * Holds one reference per view of the layout. Each field is assigned once in the constructor and
 * never changes.
 */
public final class DialogGuideBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView open;

    @NonNull
    public final TextView skip;

    public DialogGuideBinding(@NonNull ConstraintLayout rootView, @NonNull TextView open,
            @NonNull TextView skip) {
        this.rootView = rootView;
        this.open = open;
        this.skip = skip;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves parent null and attachToParent false, so the view is made detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached, so the call returns the layout's own root rather than the
        // parent; attaching is done by hand afterwards.
        View root = inflater.inflate(R.layout.dialog_guide, parent, false);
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
    public static DialogGuideBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.open;
            TextView open = ViewBindings.findChildViewById(rootView, id);
            if (open == null) {
                break missingId;
            }

            id = R.id.skip;
            TextView skip = ViewBindings.findChildViewById(rootView, id);
            if (skip == null) {
                break missingId;
            }

            // The cast holds only when the layout's root is a ConstraintLayout; any other root
            // throws ClassCastException here.
            return new DialogGuideBinding((ConstraintLayout) rootView, open, skip);
        }
        // getResourceName gives the full name of the missing ID, package and type included.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
