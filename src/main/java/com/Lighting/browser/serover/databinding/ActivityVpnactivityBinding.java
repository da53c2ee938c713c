/*
 * Wraps the activity_vpnactivity layout in typed references to its six views below the root.
 * inflate builds the tree and hands its root to bind. bind resolves the views by ID in constructor
 * order and builds the binding only when all are found, so a binding that exists never holds a
 * null view.
 */
package com.Lighting.browser.serover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.Lighting.browser.serover.R;

/**
 * Holds one reference per view of the layout. Each field is assigned once in the constructor and
 * never changes.
 */
public final class ActivityVpnactivityBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flAd;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ProgressBar pbConnect;

    @NonNull
    public final TextView tvConnect;

    @NonNull
    public final TextView tvServerName;

    /**
     * Takes views that have already been found; bind passes them in the same order as its lookups,
     * and nothing here checks them.
     */
    public ActivityVpnactivityBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flAd,
            @NonNull ImageView icon, @NonNull ImageView ivBack, @NonNull ProgressBar pbConnect,
            @NonNull TextView tvConnect, @NonNull TextView tvServerName) {
        this.rootView = rootView;
        this.flAd = flAd;
        this.icon = icon;
        this.ivBack = ivBack;
        this.pbConnect = pbConnect;
        this.tvConnect = tvConnect;
        this.tvServerName = tvServerName;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false), producing a detached tree.
     */
    @NonNull
    public static ActivityVpnactivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVpnactivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it returns the layout's root for bind, and parent only
        // provides layout params. Attaching happens below through addView, which needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_vpnactivity, parent, false);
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
    public static ActivityVpnactivityBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.fl_ad;
            FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
            if (flAd == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.pb_connect;
            ProgressBar pbConnect = ViewBindings.findChildViewById(rootView, id);
            if (pbConnect == null) {
                break missingId;
            }

            id = R.id.tv_connect;
            TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
            if (tvConnect == null) {
                break missingId;
            }

            id = R.id.tv_server_name;
            TextView tvServerName = ViewBindings.findChildViewById(rootView, id);
            if (tvServerName == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout throws ClassCastException if the layout's root
            // is another type, and the missing-view path below is then never reached.
            return new ActivityVpnactivityBinding((ConstraintLayout) rootView, flAd, icon, ivBack,
                    pbConnect, tvConnect, tvServerName);
        }
        // Reached only through break, after id was set to the ID whose lookup returned null;
        // getResourceName turns it into the full resource name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
