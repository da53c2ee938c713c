/*
 * Binds the activity_vpnresult layout: inflate creates the view tree and bind checks each required
 * ID under the root, in order, before building the holder from the results. A single absent ID
 * ends bind with a NullPointerException carrying its resource name.
 */
package com.green.wilderness.arcticfox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.Lighting.browser.serover.R;

public final class ActivityVpnresultBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flAd;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatImageView ivBack;

    /**
     * vOcr and vText are plain View, so bind accepts whatever widget class sits under v_ocr and
     * v_text.
     */
    @NonNull
    public final View vOcr;

    @NonNull
    public final View vText;

    /**
     * Arguments line up with bind's call by position; icon, ivBack, ivOcr and ivText are four
     * AppCompatImageView parameters in a row, so swapping two compiles and silently exchanges
     * views.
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

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent and no attachment.
     */
    @NonNull
    public static ActivityVpnresultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVpnresultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if given, only shapes the root's LayoutParams here; it must be non-null whenever
        // attachToParent is true because of the addView call.
        View root = inflater.inflate(R.layout.activity_vpnresult, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view by ID, in constructor order. id always holds the ID just tried, so the
     * exception names the first view that is missing.
     */
    @NonNull
    public static ActivityVpnresultBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups only search below rootView, so the root itself never satisfies fl_ad, and a
            // non-ViewGroup root fails on this first ID.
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

            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_ocr;
            AppCompatImageView ivOcr = ViewBindings.findChildViewById(rootView, id);
            if (ivOcr == null) {
                break missingId;
            }

            id = R.id.iv_text;
            AppCompatImageView ivText = ViewBindings.findChildViewById(rootView, id);
            if (ivText == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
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

            // All nine lookups have passed by now; the root cast to ConstraintLayout is the last
            // check.
            return new ActivityVpnresultBinding((ConstraintLayout) rootView, flAd, guideline, icon,
                    ivBack, ivOcr, ivText, tvTip, vOcr, vText);
        }
        // id holds the ID whose lookup broke out; if tv_tip is absent, for example, the six
        // earlier lookups succeeded and the message ends in id/tv_tip.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
