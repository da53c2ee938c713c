package com.green.wilderness.arcticfox.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/**
 * Holds one reference per view of the layout. Each field is set once in the constructor.
 */
public final class ActivityTransFailBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flAd;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivText;

    @NonNull
    public final AppCompatTextView retry;

    @NonNull
    public final AppCompatTextView tvText;

    @NonNull
    public final View vTrans;

    @NonNull
    public final View vVpn;

    /**
     * Order is positional. ivBack and ivText sit among other AppCompatImageView arguments of the
     * same type, so a swap compiles silently.
     */
    public ActivityTransFailBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flAd, @NonNull Guideline guideline,
            @NonNull AppCompatImageView ivStatus, @NonNull AppCompatImageView ivBack,
            @NonNull AppCompatImageView ivText, @NonNull AppCompatImageView ivNav,
            @NonNull AppCompatTextView retry, @NonNull AppCompatImageView ivTip,
            @NonNull AppCompatTextView tvText, @NonNull View vTrans, @NonNull View vVpn) {
        this.rootView = rootView;
        this.flAd = flAd;
        this.ivBack = ivBack;
        this.ivText = ivText;
        this.retry = retry;
        this.tvText = tvText;
        this.vTrans = vTrans;
        this.vVpn = vVpn;
    }

}
