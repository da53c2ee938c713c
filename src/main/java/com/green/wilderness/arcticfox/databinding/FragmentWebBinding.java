/*
 * Gives typed access to the views of the fragment_web layout, among them an EditText, a
 * RecyclerView, a ProgressBar and a WebView. A binding is built by bind from a view tree that
 * already exists, or by calling the constructor directly; bind resolves each required ID under the
 * root in a fixed order and passes the views on. The first missing ID aborts with a
 * NullPointerException naming it, and the root must be a ConstraintLayout for the final cast to
 * succeed.
 */
package com.green.wilderness.arcticfox.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.Lighting.browser.serover.R;

/**
 * Holds one reference per view of fragment_web. Each field is set once in the constructor.
 */
public final class FragmentWebBinding {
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

    @NonNull
    public final Guideline guideline;

    /**
     * Typed as EditText, so the view under R.id.input must be an EditText or a subclass such as
     * AppCompatEditText.
     */
    @NonNull
    public final EditText input;

    @NonNull
    public final AppCompatImageView ivOcr;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final TextView next;

    @NonNull
    public final TextView previous;

    @NonNull
    public final RecyclerView rlv;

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

    /**
     * Despite its v_ prefix this field is an AppCompatTextView, unlike vOcr and vText, which are
     * plain View.
     */
    @NonNull
    public final AppCompatTextView vVpn;

    @NonNull
    public final ProgressBar webLoadingBar;

    /**
     * The WebView is held by reference only; bind does not configure it.
     */
    @NonNull
    public final WebView webView;

    /**
     * Twenty-one positional parameters, many sharing a type such as TextView, so the argument
     * order in bind's call must match this list exactly; a swap compiles and mis-assigns views.
     */
    public FragmentWebBinding(@NonNull ConstraintLayout rootView, @NonNull TextView clear,
            @NonNull ConstraintLayout clsMain, @NonNull ConstraintLayout clsNav,
            @NonNull FrameLayout flAd, @NonNull Guideline guideline, @NonNull EditText input,
            @NonNull AppCompatImageView ivOcr, @NonNull ImageView ivSearch,
            @NonNull AppCompatImageView ivBack, @NonNull TextView next, @NonNull TextView previous,
            @NonNull RecyclerView rlv, @NonNull TextView setting, @NonNull TextView tab,
            @NonNull AppCompatTextView tvText, @NonNull View vOcr, @NonNull View vText,
            @NonNull AppCompatTextView vVpn, @NonNull ProgressBar webLoadingBar,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.clear = clear;
        this.clsMain = clsMain;
        this.clsNav = clsNav;
        this.flAd = flAd;
        this.guideline = guideline;
        this.input = input;
        this.ivOcr = ivOcr;
        this.ivSearch = ivSearch;
        this.next = next;
        this.previous = previous;
        this.rlv = rlv;
        this.setting = setting;
        this.tab = tab;
        this.tvText = tvText;
        this.vOcr = vOcr;
        this.vText = vText;
        this.vVpn = vVpn;
        this.webLoadingBar = webLoadingBar;
        this.webView = webView;
    }

    /**
     * Returns the same root object on each call, the view that bind received.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up every view by ID, in constructor order. id always holds the ID just tried, so the
     * exception names the first view that is missing.
     */
    @NonNull
    public static FragmentWebBinding bind(@NonNull View rootView) {
        // id is declared outside the block so the code after it can still read the ID of the
        // failed lookup.
        int id;
        missingId:
        {
            // findChildViewById walks rootView's children in order and returns the first match in
            // their subtrees, so if two views share an ID the one under the earlier child wins;
            // the root itself is never matched.
            id = R.id.clear;
            TextView clear = ViewBindings.findChildViewById(rootView, id);
            if (clear == null) {
                break missingId;
            }

            id = R.id.cls_main;
            ConstraintLayout clsMain = ViewBindings.findChildViewById(rootView, id);
            if (clsMain == null) {
                break missingId;
            }

            id = R.id.cls_nav;
            ConstraintLayout clsNav = ViewBindings.findChildViewById(rootView, id);
            if (clsNav == null) {
                break missingId;
            }

            id = R.id.fl_ad;
            FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
            if (flAd == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.input;
            // A lookup succeeds only when a view exists with this ID and its class fits the
            // declared type; a wrong class throws ClassCastException here rather than reaching the
            // missing-view message.
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = R.id.iv_ocr;
            AppCompatImageView ivOcr = ViewBindings.findChildViewById(rootView, id);
            if (ivOcr == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.next;
            TextView next = ViewBindings.findChildViewById(rootView, id);
            if (next == null) {
                break missingId;
            }

            id = R.id.previous;
            TextView previous = ViewBindings.findChildViewById(rootView, id);
            if (previous == null) {
                break missingId;
            }

            id = R.id.rlv;
            RecyclerView rlv = ViewBindings.findChildViewById(rootView, id);
            if (rlv == null) {
                break missingId;
            }

            id = R.id.setting;
            TextView setting = ViewBindings.findChildViewById(rootView, id);
            if (setting == null) {
                break missingId;
            }

            id = R.id.tab;
            TextView tab = ViewBindings.findChildViewById(rootView, id);
            if (tab == null) {
                break missingId;
            }

            id = R.id.tv_text;
            AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            id = R.id.v_ocr;
            View vOcr = ViewBindings.findChildViewById(rootView, id);
            if (vOcr == null) {
                break missingId;
            }

            id = R.id.v_text;
            View vText = ViewBindings.findChildViewById(rootView, id);
            if (vText == null) {
                break missingId;
            }

            id = R.id.v_vpn;
            AppCompatTextView vVpn = ViewBindings.findChildViewById(rootView, id);
            if (vVpn == null) {
                break missingId;
            }

            id = R.id.web_loading_bar;
            ProgressBar webLoadingBar = ViewBindings.findChildViewById(rootView, id);
            if (webLoadingBar == null) {
                break missingId;
            }

            id = R.id.web_view;
            // web_view is the last of twenty lookups; only when it succeeds does control reach the
            // return.
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Casting here means a root that is not a ConstraintLayout passes all twenty lookups
            // and still throws ClassCastException.
            return new FragmentWebBinding((ConstraintLayout) rootView, clear, clsMain, clsNav,
                    flAd, guideline, input, ivOcr, ivSearch, ivBack, next, previous, rlv, setting,
                    tab, tvText, vOcr, vText, vVpn, webLoadingBar, webView);
        }
        // Example: with rlv absent, the eleven lookups before it succeeded, id is R.id.rlv, and
        // the message ends in id/rlv. An ID unknown to these resources makes getResourceName throw
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException carries that name after a fixed prefix, and no binding object
        // is created.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
