package com.green.wilderness.arcticfox.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

/**
 * G, I, R, L and W are the types of guideline, input, rlv, webLoadingBar and webView, which differ
 * between the two layouts: bind() gives Guideline, EditText, RecyclerView, ProgressBar and
 * WebView (classId 0); the activity_text_trans constructor stores Group, Group,
 * AppCompatImageView, AppCompatEditText and ImageView (classId 1).
 */
public final class FragmentWebBinding<G, I, R, L, W> {
    // Tells which of the two layouts this binding was built for.
    public final int classId;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView clear;

    @NonNull
    public final ConstraintLayout clsMain;

    @NonNull
    public final ConstraintLayout clsNav;

    @NonNull
    public final FrameLayout flAd;

    /**
     * This field and input, rlv, webLoadingBar and webView are typed by the class's type
     * parameters because the two constructors store different view types in them.
     */
    @NonNull
    public final G guideline;

    @NonNull
    public final I input;

    @NonNull
    public final AppCompatImageView ivOcr;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final TextView next;

    @NonNull
    public final TextView previous;

    @NonNull
    public final R rlv;

    @NonNull
    public final TextView setting;

    @NonNull
    public final TextView tab;

    @NonNull
    public final AppCompatTextView tvText;

    @NonNull
    public final View vOcr;

    @NonNull
    public final View vText;

    @NonNull
    public final AppCompatTextView vVpn;

    @NonNull
    public final L webLoadingBar;

    @NonNull
    public final W webView;

    /**
     * This constructor sets classId to 1. Here guideline and input hold Groups, rlv an
     * AppCompatImageView, webLoadingBar an AppCompatEditText and webView an ImageView.
     */
    @SuppressWarnings("unchecked")
    public FragmentWebBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSearch,
            @NonNull ConstraintLayout clsMain, @NonNull View vOcr, @NonNull FrameLayout flAd,
            @NonNull Group guideline, @NonNull Group input, @NonNull AppCompatImageView ivOcr,
            @NonNull AppCompatImageView view, @NonNull ConstraintLayout clsNav,
            @NonNull AppCompatImageView rlv, @NonNull AppCompatEditText webLoadingBar,
            @NonNull ImageView webView, @NonNull AppCompatTextView tvText, @NonNull TextView clear,
            @NonNull TextView next, @NonNull TextView previous, @NonNull AppCompatTextView vVpn,
            @NonNull TextView setting, @NonNull TextView tab, @NonNull View vText) {
        // Casts of the Object fields are only valid for the types listed for this constructor.
        // Reading them as the classId 0 types fails at runtime.
        classId = 1;
        this.rootView = rootView;
        this.ivSearch = ivSearch;
        this.clsMain = clsMain;
        this.vOcr = vOcr;
        this.flAd = flAd;
        this.guideline = (G) guideline;
        this.input = (I) input;
        this.ivOcr = ivOcr;
        this.clsNav = clsNav;
        this.rlv = (R) rlv;
        this.webLoadingBar = (L) webLoadingBar;
        this.webView = (W) webView;
        this.tvText = tvText;
        this.clear = clear;
        this.next = next;
        this.previous = previous;
        this.vVpn = vVpn;
        this.setting = setting;
        this.tab = tab;
        this.vText = vText;
    }

    /**
     * This constructor sets classId to 0. Here guideline is a Guideline, input an EditText, rlv a
     * RecyclerView, webLoadingBar a ProgressBar and webView a WebView.
     */
    @SuppressWarnings("unchecked")
    public FragmentWebBinding(@NonNull ConstraintLayout rootView, @NonNull TextView clear,
            @NonNull ConstraintLayout clsMain, @NonNull ConstraintLayout clsNav,
            @NonNull FrameLayout flAd, @NonNull Guideline guideline, @NonNull EditText input,
            @NonNull AppCompatImageView ivOcr, @NonNull ImageView ivSearch,
            @NonNull AppCompatImageView ivBack, @NonNull TextView next, @NonNull TextView previous,
            @NonNull RecyclerView rlv, @NonNull TextView setting, @NonNull TextView tab,
            @NonNull AppCompatTextView tvText, @NonNull View vOcr, @NonNull View vText,
            @NonNull AppCompatTextView vVpn, @NonNull ProgressBar webLoadingBar,
            @NonNull WebView webView) {
        classId = 0;
        this.rootView = rootView;
        this.clear = clear;
        this.clsMain = clsMain;
        this.clsNav = clsNav;
        this.flAd = flAd;
        this.guideline = (G) guideline;
        this.input = (I) input;
        this.ivOcr = ivOcr;
        this.ivSearch = ivSearch;
        this.next = next;
        this.previous = previous;
        this.rlv = (R) rlv;
        this.setting = setting;
        this.tab = tab;
        this.tvText = tvText;
        this.vOcr = vOcr;
        this.vText = vText;
        this.vVpn = vVpn;
        this.webLoadingBar = (L) webLoadingBar;
        this.webView = (W) webView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up every view by ID, in constructor order. id always holds the ID just tried, so the
     * exception names the first view that is missing.
     */
    @NonNull
    public static FragmentWebBinding<Guideline, EditText, RecyclerView, ProgressBar, WebView> bind(
            @NonNull View rootView) {
        int id;
        missingId:
        {
            id = com.Lighting.browser.serover.R.id.clear;
            TextView clear = ViewBindings.findChildViewById(rootView, id);
            if (clear == null) {
                break missingId;
            }

            id = com.Lighting.browser.serover.R.id.cls_main;
            ConstraintLayout clsMain = ViewBindings.findChildViewById(rootView, id);
            if (clsMain == null) {
                break missingId;
            }

            id = com.Lighting.browser.serover.R.id.cls_nav;
            ConstraintLayout clsNav = ViewBindings.findChildViewById(rootView, id);
            if (clsNav == null) {
                break missingId;
            }

            id = com.Lighting.browser.serover.R.id.fl_ad;
            FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
            if (flAd == null) {
                break missingId;
            }

            id = com.Lighting.browser.serover.R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = com.Lighting.browser.serover.R.id.input;
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = com.Lighting.browser.serover.R.id.iv_ocr;
            AppCompatImageView ivOcr = ViewBindings.findChildViewById(rootView, id);
            if (ivOcr == null) {
                break missingId;
            }

            id = com.Lighting.browser.serover.R.id.iv_search;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = com.Lighting.browser.serover.R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = com.Lighting.browser.serover.R.id.next;
            TextView next = ViewBindings.findChildViewById(rootView, id);
            if (next == null) {
                break missingId;
            }

            id = com.Lighting.browser.serover.R.id.previous;
            TextView previous = ViewBindings.findChildViewById(rootView, id);
            if (previous == null) {
                break missingId;
            }

            id = com.Lighting.browser.serover.R.id.rlv;
            RecyclerView rlv = ViewBindings.findChildViewById(rootView, id);
            if (rlv == null) {
                break missingId;
            }

            id = com.Lighting.browser.serover.R.id.setting;
            TextView setting = ViewBindings.findChildViewById(rootView, id);
            if (setting == null) {
                break missingId;
            }

            id = com.Lighting.browser.serover.R.id.tab;
            TextView tab = ViewBindings.findChildViewById(rootView, id);
            if (tab == null) {
                break missingId;
            }

            id = com.Lighting.browser.serover.R.id.tv_text;
            AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            id = com.Lighting.browser.serover.R.id.v_ocr;
            View vOcr = ViewBindings.findChildViewById(rootView, id);
            if (vOcr == null) {
                break missingId;
            }

            id = com.Lighting.browser.serover.R.id.v_text;
            View vText = ViewBindings.findChildViewById(rootView, id);
            if (vText == null) {
                break missingId;
            }

            id = com.Lighting.browser.serover.R.id.v_vpn;
            AppCompatTextView vVpn = ViewBindings.findChildViewById(rootView, id);
            if (vVpn == null) {
                break missingId;
            }

            id = com.Lighting.browser.serover.R.id.web_loading_bar;
            ProgressBar webLoadingBar = ViewBindings.findChildViewById(rootView, id);
            if (webLoadingBar == null) {
                break missingId;
            }

            id = com.Lighting.browser.serover.R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new FragmentWebBinding<>((ConstraintLayout) rootView, clear, clsMain, clsNav,
                    flAd, guideline, input, ivOcr, ivSearch, ivBack, next, previous, rlv, setting,
                    tab, tvText, vOcr, vText, vVpn, webLoadingBar, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
