/*
 * Gives typed, final access to the views of activity_text_trans, so callers use fields rather than
 * looking views up. An instance is built once from views already found and is then only read.
 * getRoot hands the root layout to whoever shows the screen.
 */
package com.green.wilderness.arcticfox.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

/**
 * Holds one reference per view of activity_text_trans. Each field is set once in the constructor.
 */
public final class ActivityTextTransBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeResult;

    @NonNull
    public final ConstraintLayout clsLanguage;

    @NonNull
    public final View dividerLine;

    @NonNull
    public final FrameLayout flAd;

    @NonNull
    public final Group groupInput;

    @NonNull
    public final Group groupResult;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final ConstraintLayout mask;

    @NonNull
    public final AppCompatImageView textClose;

    @NonNull
    public final AppCompatEditText textInput;

    @NonNull
    public final ImageView transGuide;

    @NonNull
    public final AppCompatTextView tvFrom;

    @NonNull
    public final TextView tvFromResult;

    @NonNull
    public final TextView tvInputResult;

    @NonNull
    public final TextView tvTextResult;

    @NonNull
    public final AppCompatTextView tvTo;

    @NonNull
    public final TextView tvToResult;

    @NonNull
    public final TextView tvTrans;

    @NonNull
    public final View vResult;

    /**
     * Takes views that are already found; it neither checks nor looks anything up, so each
     * argument must be the matching view of this layout.
     */
    public ActivityTextTransBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView closeResult, @NonNull ConstraintLayout clsLanguage,
            @NonNull View dividerLine, @NonNull FrameLayout flAd, @NonNull Group groupInput,
            @NonNull Group groupResult, @NonNull AppCompatImageView ivBack,
            @NonNull AppCompatImageView ivExchange, @NonNull ConstraintLayout mask,
            @NonNull AppCompatImageView textClose, @NonNull AppCompatEditText textInput,
            @NonNull ImageView transGuide, @NonNull AppCompatTextView tvFrom,
            @NonNull TextView tvFromResult, @NonNull TextView tvInputResult,
            @NonNull TextView tvTextResult, @NonNull AppCompatTextView tvTo,
            @NonNull TextView tvToResult, @NonNull TextView tvTrans, @NonNull View vResult) {
        this.rootView = rootView;
        this.closeResult = closeResult;
        this.clsLanguage = clsLanguage;
        this.dividerLine = dividerLine;
        this.flAd = flAd;
        this.groupInput = groupInput;
        this.groupResult = groupResult;
        this.ivBack = ivBack;
        this.mask = mask;
        this.textClose = textClose;
        this.textInput = textInput;
        this.transGuide = transGuide;
        this.tvFrom = tvFrom;
        this.tvFromResult = tvFromResult;
        this.tvInputResult = tvInputResult;
        this.tvTextResult = tvTextResult;
        this.tvTo = tvTo;
        this.tvToResult = tvToResult;
        this.tvTrans = tvTrans;
        this.vResult = vResult;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
