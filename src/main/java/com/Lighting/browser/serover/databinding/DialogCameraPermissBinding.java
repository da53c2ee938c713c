/*
 * Groups the views of dialog_camera_permiss, which are the open and close buttons, two text views
 * and an inner ConstraintLayout, under the dialog's root. It offers only a constructor and
 * getRoot, so whoever creates it must pass in every view already found.
 */
package com.Lighting.browser.serover.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds one reference per view of dialog_camera_permiss. Each field is set once in the constructor.
 */
public final class DialogCameraPermissBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView close;

    @NonNull
    public final AppCompatTextView open;

    @NonNull
    public final ConstraintLayout parent;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    public DialogCameraPermissBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView close, @NonNull AppCompatTextView open,
            @NonNull ConstraintLayout parent, @NonNull TextView text1, @NonNull TextView text2) {
        this.rootView = rootView;
        this.close = close;
        this.open = open;
        this.parent = parent;
        this.text1 = text1;
        this.text2 = text2;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
