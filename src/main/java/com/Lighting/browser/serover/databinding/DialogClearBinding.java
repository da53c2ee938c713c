/*
 * Holds the views of dialog_clear beneath its root: the cancel and confirm text views, a content
 * text, an icon and an inner ConstraintLayout. It provides only a constructor and getRoot, so the
 * caller finds each view and passes it in.
 */
package com.Lighting.browser.serover.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds one reference per view of dialog_clear. Each field is set once in the constructor.
 */
public final class DialogClearBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final ConstraintLayout clsClean;

    @NonNull
    public final TextView confirm;

    @NonNull
    public final TextView content;

    @NonNull
    public final AppCompatImageView icon;

    /**
     * Arguments are stored as given, with no lookup or null check.
     */
    public DialogClearBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
            @NonNull ConstraintLayout clsClean, @NonNull TextView confirm,
            @NonNull TextView content, @NonNull AppCompatImageView icon) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.clsClean = clsClean;
        this.confirm = confirm;
        this.content = content;
        this.icon = icon;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
