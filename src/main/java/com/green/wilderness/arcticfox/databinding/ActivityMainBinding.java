/*
 * Holds typed references to the views of the activity_main layout. Control runs from inflate,
 * which builds the view tree, to bind, which resolves each required ID beneath the root in a fixed
 * order and hands the results to the constructor. The first ID that cannot be found stops the
 * lookups and raises a NullPointerException naming it, so bind never returns a binding with a null
 * field. The root must be a ConstraintLayout, because bind casts it once every lookup has
 * succeeded.
 */
package com.green.wilderness.arcticfox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.Lighting.browser.serover.R;

public final class ActivityMainBinding {
    /**
     * The very view passed to bind, only cast to ConstraintLayout; getRoot hands back this same
     * object.
     */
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

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the inflater has nothing to resolve the root's layout_ attributes against,
     * and the view is left unattached for the caller to place.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, while a non-null parent still supplies
     * LayoutParams for the root. When attachToParent is true the root is added by hand, so parent
     * must then be non-null or addView throws.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so when an ID is missing the exception is thrown with the
        // root already inside parent.
        return bind(root);
    }

    /**
     * Looks up every view by ID, in constructor order. id always holds the ID just tried, so the
     * exception names the first view that is missing.
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block is the success path and ends in return; each failed lookup leaves it
        // with break and falls through to the error code after it. The label and the String below
        // may share a name because labels have their own namespace.
        missingId:
        {
            id = R.id.add;
            // findChildViewById searches the children of rootView and their subtrees, not rootView
            // itself, so a root that is not a ViewGroup fails on this first ID. Its result is
            // generic, so a view with the right ID but an incompatible class throws
            // ClassCastException on this assignment instead of the missing-view error.
            ImageView add = ViewBindings.findChildViewById(rootView, id);
            if (add == null) {
                break missingId;
            }

            id = R.id.layout;
            ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.cls_clean;
            ConstraintLayout clsClean = ViewBindings.findChildViewById(rootView, id);
            if (clsClean == null) {
                break missingId;
            }

            id = R.id.cls_privacy;
            ConstraintLayout clsPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (clsPrivacy == null) {
                break missingId;
            }

            id = R.id.cls_tab;
            ConstraintLayout clsTab = ViewBindings.findChildViewById(rootView, id);
            if (clsTab == null) {
                break missingId;
            }

            id = R.id.fl_ad;
            FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
            if (flAd == null) {
                break missingId;
            }

            id = R.id.iv_clean;
            ImageView ivClean = ViewBindings.findChildViewById(rootView, id);
            if (ivClean == null) {
                break missingId;
            }

            id = R.id.iv_close_privacy;
            ImageView ivClosePrivacy = ViewBindings.findChildViewById(rootView, id);
            if (ivClosePrivacy == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tab_rlv;
            RecyclerView tabRlv = ViewBindings.findChildViewById(rootView, id);
            if (tabRlv == null) {
                break missingId;
            }

            id = R.id.tv_back;
            TextView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            id = R.id.tv_go;
            TextView tvGo = ViewBindings.findChildViewById(rootView, id);
            if (tvGo == null) {
                break missingId;
            }

            id = R.id.tv_privacy_policy;
            TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_page;
            ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
            if (viewPage == null) {
                break missingId;
            }

            // The cast comes last, so a root of another type passes all lookups and only then
            // throws ClassCastException.
            return new ActivityMainBinding((ConstraintLayout) rootView, add, layout, clsClean,
                    clsPrivacy, clsTab, flAd, ivClean, ivClosePrivacy, scrollView, tabRlv, tvBack,
                    tvGo, tvPrivacyPolicy, tvTitle, viewPage);
        }
        // Reached only by break, with id still set to the lookup that failed: if cls_clean is
        // absent, add and layout were found, id is R.id.cls_clean, and the name ends in
        // id/cls_clean. getResourceName throws Resources.NotFoundException for an ID these
        // resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
