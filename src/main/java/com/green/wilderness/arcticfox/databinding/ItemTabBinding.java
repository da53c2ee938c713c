/*
 * Holds the views of one item_tab row: ImageViews close and shortcut under a ConstraintLayout
 * root, which getRoot returns.
 */
package com.green.wilderness.arcticfox.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds one reference per view of item_tab. Each field is set once in the constructor.
 */
public final class ItemTabBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView close;

    @NonNull
    public final ImageView shortcut;

    /**
     * Stores the three views as given, with no lookup or check of its own.
     */
    public ItemTabBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
            @NonNull ImageView shortcut) {
        this.rootView = rootView;
        this.close = close;
        this.shortcut = shortcut;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
