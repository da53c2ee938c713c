/*
 * Wraps the dialog_translating layout in typed references to an inner ConstraintLayout, an icon
 * and a progress text. inflate builds the tree and hands its root to bind, which resolves each
 * view by ID and builds the binding only when all three are found.
 */
package com.Lighting.browser.serover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
public final class DialogTranslatingBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout cls;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView tvProgress;

    /**
     * Stores the views as given; bind is the path that ensures none of them is null.
     */
    public DialogTranslatingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout cls, @NonNull ImageView icon, @NonNull TextView tvProgress) {
        this.rootView = rootView;
        this.cls = cls;
        this.icon = icon;
        this.tvProgress = tvProgress;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflate(inflater, null, false), giving a root with no parent.
     */
    @NonNull
    public static DialogTranslatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTranslatingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false to the inflater keeps the returned view the layout's root rather than
        // parent. addView attaches it afterwards when asked, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_translating, parent, false);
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
    public static DialogTranslatingBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.cls;
            ConstraintLayout cls = ViewBindings.findChildViewById(rootView, id);
            if (cls == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout; otherwise this cast throws
            // ClassCastException instead of the missing-view error.
            return new DialogTranslatingBinding((ConstraintLayout) rootView, cls, icon, tvProgress);
        }
        // Reached only by break, with id holding the lookup that failed; getResourceName converts
        // it to a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
