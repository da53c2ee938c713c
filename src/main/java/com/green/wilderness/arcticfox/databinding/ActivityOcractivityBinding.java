/*
 * Wraps the views of the activity_ocractivity layout, including a CameraX PreviewView and a mix of
 * framework and AppCompat widgets. inflate produces the tree and passes it to bind, which resolves
 * each required ID beneath the root one at a time and, only when all are found, casts the root and
 * calls the constructor. A lookup that returns null ends the chain at once, and the exception
 * message carries that ID's resource name rather than its number.
 */
package com.green.wilderness.arcticfox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.Lighting.browser.serover.R;

/**
 * Instances only hold view references; there are no listeners, callbacks or mutable state here.
 */
public final class ActivityOcractivityBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clsLanguage;

    @NonNull
    public final ConstraintLayout clsResult;

    @NonNull
    public final TextView copy;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final ConstraintLayout mask;

    @NonNull
    public final AppCompatImageView photo;

    /**
     * Declared with the CameraX PreviewView type, so bind rejects any other class under
     * R.id.preview with a ClassCastException.
     */
    @NonNull
    public final PreviewView preview;

    @NonNull
    public final TextView retry;

    @NonNull
    public final AppCompatImageView takePhoto;

    @NonNull
    public final ImageView transGuide;

    @NonNull
    public final AppCompatTextView tvFrom;

    @NonNull
    public final AppCompatTextView tvResult;

    @NonNull
    public final AppCompatTextView tvTo;

    /**
     * Typed as plain View, so any widget class under R.id.view passes bind, and callers get only
     * View methods without a cast; view1 follows the same rule.
     */
    @NonNull
    public final View view;

    @NonNull
    public final View view1;

    /**
     * Arguments are positional and several share a type, such as tvFrom, tvResult and tvTo, so
     * swapping two of them in the call from bind would still compile; the order here must match
     * that call.
     */
    public ActivityOcractivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clsLanguage, @NonNull ConstraintLayout clsResult,
            @NonNull TextView copy, @NonNull AppCompatImageView ivBack,
            @NonNull AppCompatImageView ivFlash, @NonNull ConstraintLayout mask,
            @NonNull AppCompatImageView photo, @NonNull PreviewView preview,
            @NonNull TextView retry, @NonNull AppCompatImageView takePhoto,
            @NonNull ImageView transGuide, @NonNull AppCompatTextView tvFrom,
            @NonNull AppCompatTextView tvResult, @NonNull AppCompatTextView tvTo,
            @NonNull View view, @NonNull View view1) {
        this.rootView = rootView;
        this.clsLanguage = clsLanguage;
        this.clsResult = clsResult;
        this.copy = copy;
        this.ivBack = ivBack;
        this.mask = mask;
        this.photo = photo;
        this.preview = preview;
        this.retry = retry;
        this.takePhoto = takePhoto;
        this.transGuide = transGuide;
        this.tvFrom = tvFrom;
        this.tvResult = tvResult;
        this.tvTo = tvTo;
        this.view = view;
        this.view1 = view1;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOcractivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only while attachToParent is false; inflating with attachToRoot false and
     * calling addView separately lets the root receive the parent's LayoutParams without being
     * attached until asked.
     */
    @NonNull
    public static ActivityOcractivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_ocractivity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The returned binding's root is the freshly inflated view, whether or not it was added to
        // parent.
        return bind(root);
    }

    /**
     * Looks up every view by ID, in constructor order. id always holds the ID just tried, so the
     * exception names the first view that is missing.
     */
    @NonNull
    public static ActivityOcractivityBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Checked first, so a root that has no children, or is not a ViewGroup, makes the
            // error name cls_language.
            id = R.id.cls_language;
            ConstraintLayout clsLanguage = ViewBindings.findChildViewById(rootView, id);
            if (clsLanguage == null) {
                break missingId;
            }

            id = R.id.cls_result;
            ConstraintLayout clsResult = ViewBindings.findChildViewById(rootView, id);
            if (clsResult == null) {
                break missingId;
            }

            id = R.id.copy;
            // TextView is enough here, so an AppCompatTextView under this ID also passes, while
            // tv_from below demands AppCompatTextView itself or a subclass.
            TextView copy = ViewBindings.findChildViewById(rootView, id);
            if (copy == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_flash;
            AppCompatImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
            if (ivFlash == null) {
                break missingId;
            }

            id = R.id.mask;
            ConstraintLayout mask = ViewBindings.findChildViewById(rootView, id);
            if (mask == null) {
                break missingId;
            }

            id = R.id.photo;
            AppCompatImageView photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            id = R.id.preview;
            PreviewView preview = ViewBindings.findChildViewById(rootView, id);
            if (preview == null) {
                break missingId;
            }

            id = R.id.retry;
            TextView retry = ViewBindings.findChildViewById(rootView, id);
            if (retry == null) {
                break missingId;
            }

            id = R.id.take_photo;
            AppCompatImageView takePhoto = ViewBindings.findChildViewById(rootView, id);
            if (takePhoto == null) {
                break missingId;
            }

            id = R.id.trans_guide;
            ImageView transGuide = ViewBindings.findChildViewById(rootView, id);
            if (transGuide == null) {
                break missingId;
            }

            id = R.id.tv_from;
            AppCompatTextView tvFrom = ViewBindings.findChildViewById(rootView, id);
            if (tvFrom == null) {
                break missingId;
            }

            id = R.id.tv_result;
            AppCompatTextView tvResult = ViewBindings.findChildViewById(rootView, id);
            if (tvResult == null) {
                break missingId;
            }

            id = R.id.tv_to;
            AppCompatTextView tvTo = ViewBindings.findChildViewById(rootView, id);
            if (tvTo == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.view1;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            // Both the ConstraintLayout cast and the constructor run only here, after the last
            // lookup, view1, has succeeded.
            return new ActivityOcractivityBinding((ConstraintLayout) rootView, clsLanguage,
                    clsResult, copy, ivBack, ivFlash, mask, photo, preview, retry, takePhoto,
                    transGuide, tvFrom, tvResult, tvTo, view, view1);
        }
        // id names the lookup that broke out; with retry absent, for example, the eight lookups
        // before it succeeded and the message ends in id/retry.
        String missingId = rootView.getResources().getResourceName(id);
        // The caller sees a NullPointerException whose text is the fixed prefix followed by the
        // package-qualified resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
