/*
 * Pairs the item_language_title root with its single name text view; there is only a constructor
 * and getRoot, so the caller supplies both views already found.
 */
package com.Lighting.browser.serover.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds one reference per view of item_language_title. Each field is set once in the constructor.
 */
public final class ItemLanguageTitleBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView name;

    public ItemLanguageTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView name) {
        this.rootView = rootView;
        this.name = name;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
