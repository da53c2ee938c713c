package com.green.wilderness.arcticfox.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds one reference per view of item_website. Each field is set once in the constructor.
 */
public final class ItemWebsiteBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView name;

    public ItemWebsiteBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
            @NonNull TextView name) {
        this.rootView = rootView;
        this.icon = icon;
        this.name = name;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
