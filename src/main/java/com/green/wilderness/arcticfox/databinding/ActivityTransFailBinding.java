/*
 * Binds the activity_trans_fail layout through two steps: inflate builds the views, then bind
 * resolves every required ID under the root before constructing the holder. The stored fields mix
 * a FrameLayout, AppCompat image and text views, and two entries typed only as View. Any absent ID
 * stops bind with a NullPointerException naming it.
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

    /**
     * vTrans and vVpn accept any view class, since their type is plain View.
     */
    @NonNull
    public final View vTrans;

    @NonNull
    public final View vVpn;

    /**
     * Matched to bind's call by position; several parameters are AppCompatImageView, so reordering
     * one side alone still compiles but swaps views.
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

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTransFailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTransFailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; attachment, if requested, is the separate addView below and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_trans_fail, parent, false);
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
    public static ActivityTransFailBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // First lookup, so a root without children, or one that is not a ViewGroup, makes the
            // error name fl_ad.
            id = R.id.fl_ad;
            FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
            if (flAd == null) {
                break missingId;
            }

            // A Guideline is a ConstraintLayout helper view, but it still has to exist under this
            // ID for bind to succeed.
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.iv_status;
            AppCompatImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_text;
            AppCompatImageView ivText = ViewBindings.findChildViewById(rootView, id);
            if (ivText == null) {
                break missingId;
            }

            id = R.id.iv_nav;
            AppCompatImageView ivNav = ViewBindings.findChildViewById(rootView, id);
            if (ivNav == null) {
                break missingId;
            }

            // retry must be an AppCompatTextView or subclass here; a plain TextView with this ID
            // throws ClassCastException on the assignment.
            id = R.id.retry;
            AppCompatTextView retry = ViewBindings.findChildViewById(rootView, id);
            if (retry == null) {
                break missingId;
            }

            id = R.id.iv_tip;
            AppCompatImageView ivTip = ViewBindings.findChildViewById(rootView, id);
            if (ivTip == null) {
                break missingId;
            }

            id = R.id.tv_text;
            AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            id = R.id.v_trans;
            View vTrans = ViewBindings.findChildViewById(rootView, id);
            if (vTrans == null) {
                break missingId;
            }

            id = R.id.v_vpn;
            View vVpn = ViewBindings.findChildViewById(rootView, id);
            if (vVpn == null) {
                break missingId;
            }

            // Reached only after v_vpn, the eleventh and last lookup, succeeds; the cast to
            // ConstraintLayout happens here.
            return new ActivityTransFailBinding((ConstraintLayout) rootView, flAd, guideline,
                    ivStatus, ivBack, ivText, ivNav, retry, ivTip, tvText, vTrans, vVpn);
        }
        // id is the last ID tried, so a missing iv_tip, for example, yields a message ending in
        // id/iv_tip after the seven lookups before it succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
