package com.green.wilderness.arcticfox.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds one reference per view of the layout. Each field is assigned once in the constructor and
 * never changes.
 */
public final class ActivityMainBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView add;

    @NonNull
    public final ConstraintLayout clsClean;

    @NonNull
    public final ConstraintLayout clsPrivacy;

    @NonNull
    public final ConstraintLayout clsTab;

    @NonNull
    public final FrameLayout flAd;

    @NonNull
    public final ImageView ivClean;

    @NonNull
    public final ImageView ivClosePrivacy;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final RecyclerView tabRlv;

    @NonNull
    public final TextView tvBack;

    @NonNull
    public final TextView tvGo;

    @NonNull
    public final TextView tvPrivacyPolicy;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ViewPager2 viewPage;

    /**
     * Arguments are matched by position, not by type. Several neighbours share a type (three
     * ConstraintLayouts, four TextViews), so swapping two of them still compiles but binds the
     * wrong view.
     */
    public ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView add,
            @NonNull ConstraintLayout layout,
            @NonNull ConstraintLayout clsClean, @NonNull ConstraintLayout clsPrivacy,
            @NonNull ConstraintLayout clsTab, @NonNull FrameLayout flAd, @NonNull ImageView ivClean,
            @NonNull ImageView ivClosePrivacy, @NonNull ScrollView scrollView,
            @NonNull RecyclerView tabRlv, @NonNull TextView tvBack, @NonNull TextView tvGo,
            @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvTitle,
            @NonNull ViewPager2 viewPage) {
        this.rootView = rootView;
        this.add = add;
        this.clsClean = clsClean;
        this.clsPrivacy = clsPrivacy;
        this.clsTab = clsTab;
        this.flAd = flAd;
        this.ivClean = ivClean;
        this.ivClosePrivacy = ivClosePrivacy;
        this.scrollView = scrollView;
        this.tabRlv = tabRlv;
        this.tvBack = tvBack;
        this.tvGo = tvGo;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvTitle = tvTitle;
        this.viewPage = viewPage;
    }

}
