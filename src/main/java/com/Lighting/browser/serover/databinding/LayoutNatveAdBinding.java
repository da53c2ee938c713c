/*
 * Wraps the layout_natve_ad layout, rooted at a NativeAdView, in typed references to the headline,
 * body, action text, icon and MediaView. inflate creates the tree and passes the root to bind.
 * bind looks up the five views by ID in order and returns a binding only when every one was found,
 * so no field of an existing binding is null.
 */
package com.Lighting.browser.serover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.Lighting.browser.serover.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Holds one reference per view of the layout. Each field is assigned once in the constructor and
 * never changes.
 */
public final class LayoutNatveAdBinding {
    /**
     * Typed as NativeAdView, so getRoot hands callers the ad container without a cast.
     */
    @NonNull
    public final NativeAdView rootView;

    @NonNull
    public final TextView adAction;

    @NonNull
    public final TextView adBody;

    @NonNull
    public final TextView adHeadline;

    @NonNull
    public final ImageView adIcon;

    @NonNull
    public final MediaView adMediaView;

    /**
     * Assigns the views without checks; bind is the path that guarantees each one exists.
     */
    public LayoutNatveAdBinding(@NonNull NativeAdView rootView, @NonNull TextView adAction,
            @NonNull TextView adBody, @NonNull TextView adHeadline, @NonNull ImageView adIcon,
            @NonNull MediaView adMediaView) {
        this.rootView = rootView;
        this.adAction = adAction;
        this.adBody = adBody;
        this.adHeadline = adHeadline;
        this.adIcon = adIcon;
        this.adMediaView = adMediaView;
    }

    @NonNull
    public NativeAdView getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, so the result is a detached tree.
     */
    @NonNull
    public static LayoutNatveAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNatveAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Because the inflater never attaches, it returns the layout root that bind casts, rather
        // than parent; parent only supplies layout params. The addView call below attaches only on
        // request and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_natve_ad, parent, false);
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
    public static LayoutNatveAdBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.ad_action;
            TextView adAction = ViewBindings.findChildViewById(rootView, id);
            if (adAction == null) {
                break missingId;
            }

            id = R.id.ad_body;
            TextView adBody = ViewBindings.findChildViewById(rootView, id);
            if (adBody == null) {
                break missingId;
            }

            id = R.id.ad_headline;
            TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
            if (adHeadline == null) {
                break missingId;
            }

            id = R.id.ad_icon;
            ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
            if (adIcon == null) {
                break missingId;
            }

            id = R.id.ad_media_view;
            MediaView adMediaView = ViewBindings.findChildViewById(rootView, id);
            if (adMediaView == null) {
                break missingId;
            }

            // A root that is not a NativeAdView throws ClassCastException here, after all five
            // lookups have already succeeded.
            return new LayoutNatveAdBinding((NativeAdView) rootView, adAction, adBody, adHeadline,
                    adIcon, adMediaView);
        }
        // Only the break path arrives here, with id set to the lookup that returned null. For
        // example, a missing ad_body stops after ad_action and the message names ad_body.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
