package com.green.wilderness.arcticfox.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemWebsiteBinding {
    // Tells which of the two layouts this binding was built for.
    public final int classId;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView name;

    public ItemWebsiteBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
            @NonNull TextView name, int classId) {
        this.classId = classId;
        // Both branches assign the same three fields. classId only records which layout was used
        // and changes nothing else.
        if (classId != 1) {
            this.rootView = rootView;
            this.icon = icon;
            this.name = name;
            return;
        }
        this.rootView = rootView;
        this.icon = icon;
        this.name = name;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        // Every case returns rootView, so any classId, including values other than 0 and 1, gives
        // the same root.
        switch (classId) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

}
