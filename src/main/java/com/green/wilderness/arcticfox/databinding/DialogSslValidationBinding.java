/*
 * Gives final fields for a ConstraintLayout root and three TextViews, content, tvCancel and
 * tvContinue; BrowserMenuTest closes the SSL dialog through tvCancel.
 */
package com.green.wilderness.arcticfox.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds one reference per view of dialog_ssl_validation. Each field is set once in the
 * constructor.
 */
public final class DialogSslValidationBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvContinue;

    /**
     * Nothing is looked up here: the caller passes views it has already found.
     */
    public DialogSslValidationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
            @NonNull TextView tvCancel, @NonNull TextView tvContinue) {
        this.rootView = rootView;
        this.content = content;
        this.tvCancel = tvCancel;
        this.tvContinue = tvContinue;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
