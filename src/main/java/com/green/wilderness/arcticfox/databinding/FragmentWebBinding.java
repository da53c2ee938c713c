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

public final class FragmentWebBinding {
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
     * This field and input, rlv, webLoadingBar and webView are typed Object because the two
     * constructors store different view types in them. Check classId before casting.
     */
    @NonNull
    public final Object guideline;

    @NonNull
    public final Object input;

    @NonNull
    public final AppCompatImageView ivOcr;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final TextView next;

    @NonNull
    public final TextView previous;

    @NonNull
    public final Object rlv;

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
    public final Object webLoadingBar;

    @NonNull
    public final Object webView;

    /**
     * This constructor sets classId to 1. Here guideline and input hold Groups, rlv an
     * AppCompatImageView, webLoadingBar an AppCompatEditText and webView an ImageView.
     */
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
        this.guideline = guideline;
        this.input = input;
        this.ivOcr = ivOcr;
        this.clsNav = clsNav;
        this.rlv = rlv;
        this.webLoadingBar = webLoadingBar;
        this.webView = webView;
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

}
