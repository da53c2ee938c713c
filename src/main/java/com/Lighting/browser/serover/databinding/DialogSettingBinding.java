/*
 * Holds the views of dialog_setting beneath its root: three LinearLayout rows, three text links, a
 * divider and an inner ConstraintLayout. Only a constructor and getRoot are provided, so the
 * caller must find every view and pass it in.
 */
package com.Lighting.browser.serover.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds one reference per view of dialog_setting. Each field is set once in the constructor.
 */
public final class DialogSettingBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clsSetting;

    @NonNull
    public final LinearLayout llCopy;

    @NonNull
    public final LinearLayout llNew;

    @NonNull
    public final LinearLayout llShare;

    @NonNull
    public final AppCompatTextView tvPrivacy;

    @NonNull
    public final AppCompatTextView tvRateUs;

    @NonNull
    public final AppCompatTextView tvTerms;

    /**
     * Typed as plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View viewDivider;

    /**
     * Fields are assigned in parameter order without checks, so two views of the same type passed
     * in swapped positions are not detected.
     */
    public DialogSettingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clsSetting, @NonNull LinearLayout llCopy,
            @NonNull LinearLayout llNew, @NonNull LinearLayout llShare,
            @NonNull AppCompatTextView tvPrivacy, @NonNull AppCompatTextView tvRateUs,
            @NonNull AppCompatTextView tvTerms, @NonNull View viewDivider) {
        this.rootView = rootView;
        this.clsSetting = clsSetting;
        this.llCopy = llCopy;
        this.llNew = llNew;
        this.llShare = llShare;
        this.tvPrivacy = tvPrivacy;
        this.tvRateUs = tvRateUs;
        this.tvTerms = tvTerms;
        this.viewDivider = viewDivider;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
