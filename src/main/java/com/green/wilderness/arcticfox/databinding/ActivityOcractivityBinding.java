package com.green.wilderness.arcticfox.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds one reference per view of the layout. Each field is assigned once in the constructor and
 * never changes.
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

    @NonNull
    public final View view;

    @NonNull
    public final View view1;

    /**
     * Arguments are matched by position. Three AppCompatImageViews, three AppCompatTextViews and
     * the two plain Views (view, view1) sit close together, so a swapped pair still compiles but
     * binds the wrong view.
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

}
