/*
 * Gives typed access to one item_language row: a name text and an ImageView ivSelectTag, under a
 * ConstraintLayout root that getRoot returns.
 */
package com.green.wilderness.arcticfox.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds one reference per view of item_language. Each field is set once in the constructor.
 */
public final class ItemLanguageBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivSelectTag;

    @NonNull
    public final TextView name;

    /**
     * Stores the views exactly as given; each must be non-null.
     */
    public ItemLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSelectTag,
            @NonNull TextView name) {
        this.rootView = rootView;
        this.ivSelectTag = ivSelectTag;
        this.name = name;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
