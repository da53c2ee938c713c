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
public final class ActivityVpnresultBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flAd;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final View vOcr;

    @NonNull
    public final View vText;

    /**
     * Order is positional. icon and ivBack share a type with neighbouring arguments, so a swap
     * still compiles.
     */
    public ActivityVpnresultBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flAd,
            @NonNull Guideline guideline, @NonNull AppCompatImageView icon,
            @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivOcr,
            @NonNull AppCompatImageView ivText, @NonNull AppCompatTextView tvTip,
            @NonNull View vOcr, @NonNull View vText) {
        this.rootView = rootView;
        this.flAd = flAd;
        this.icon = icon;
        this.ivBack = ivBack;
        this.vOcr = vOcr;
        this.vText = vText;
    }

}
