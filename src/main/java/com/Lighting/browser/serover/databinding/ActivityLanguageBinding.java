/*
 * Wraps the activity_language layout in typed references to its back button, ad frame and list:
 * inflate builds the view tree and hands its root to bind, which finds each view by ID, so callers
 * pass getRoot() to setContentView and then use the fields directly.
 */
package com.Lighting.browser.serover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.Lighting.browser.serover.R;

/**
 * Holds one reference per view of the layout. Each field is assigned once in the constructor and
 * never changes.
 */
public final class ActivityLanguageBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flAd;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RecyclerView rlv;

    public ActivityLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flAd,
            @NonNull ImageView ivBack, @NonNull RecyclerView rlv) {
        this.rootView = rootView;
        this.flAd = flAd;
        this.ivBack = ivBack;
        this.rlv = rlv;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false), so the root is created without a parent and stays
     * detached.
     */
    @NonNull
    public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root rather
        // than parent, which bind needs; parent only supplies layout params. Attaching is done by
        // addView below, which fails if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.activity_language, parent, false);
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
    public static ActivityLanguageBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.fl_ad;
            FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
            if (flAd == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.rlv;
            RecyclerView rlv = ViewBindings.findChildViewById(rootView, id);
            if (rlv == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root throws
            // ClassCastException here instead of the missing-view error.
            return new ActivityLanguageBinding((ConstraintLayout) rootView, flAd, ivBack, rlv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
