package com.google.mlkit.nl.translate.internal;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

// The view binding that LanguageAdapter (item_language_title) uses under this name.
public final class TitleBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView name;

    public TitleBinding(@NonNull ConstraintLayout root, @NonNull TextView name) {
        this.root = root;
        this.name = name;
    }
}
