/*
 * Decides whether a cached ad for an AdPosition may be shown now and, if so, presents it:
 * interstitials full screen over an activity, native ads inflated into a container using one of
 * three layouts. Both entry points check gates in the same order: the lifecycle must be RESUMED,
 * DataManager must not report an ad limit, and the position must have available caches, with an
 * empty cache triggering LoadHelper.loadAd. The cache list is then sorted by config.sort and its
 * first entry removed, so that entry is consumed whether or not it ends up shown. After a show,
 * DataManager.onAdShowed records it and LoadHelper.loadAd refills the position.
 */
package com.green.wilderness.arcticfox.ad.show

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle

import com.Lighting.browser.serover.R
import com.Lighting.browser.serover.databinding.LayoutNativeAdLargeBinding
import com.Lighting.browser.serover.databinding.LayoutNativeAdSmallBinding
import com.Lighting.browser.serover.databinding.LayoutNatveAdBinding
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.green.wilderness.arcticfox.ad.AdPosition
import com.green.wilderness.arcticfox.ad.load.LoadHelper
import com.green.wilderness.arcticfox.data.DataManager
import com.green.wilderness.arcticfox.extension.corner
import com.green.wilderness.arcticfox.extension.getDp

object ShowHelper {
    /**
     * Returns true only when show() was called. On every false path nextAction runs right away,
     * while on the true path it is handed to AdmobShowInterstitialCallback instead of being run
     * here.
     */
    fun showInterstitialAd(
        activity: AppCompatActivity,
        adPosition: AdPosition,
        nextAction: () -> Unit
    ): Boolean {
        // Lifecycle.State is ordered, so this skips INITIALIZED, CREATED, STARTED and DESTROYED,
        // and the caller proceeds without an ad.
        if (activity.lifecycle.currentState < Lifecycle.State.RESUMED) {
            nextAction.invoke()
            return false
        }
        if (DataManager.isAdLimit()) {
            nextAction.invoke()
            return false
        }
        // nextAction runs before the reload request, so the caller is not held up waiting for a
        // fresh ad.
        if (adPosition.availableCaches().isEmpty()) {
            nextAction.invoke()
            LoadHelper.loadAd(adPosition)
            return false
        }
        // Show the cached ad with the lowest configured sort value first
        adPosition.caches.let {
            // sortBy sorts in place and is stable, so ads with equal sort keep their insertion
            // order. For example, sorts 3, 1, 2 become 1, 2, 3, and the sort-1 ad is removed next.
            if (it.size > 1) {
                it.sortBy { advertise ->
                    advertise.config.sort
                }
            }
        }
        // Covers the case where availableCaches() was non-empty but caches itself is empty.
        val advertise = adPosition.caches.removeFirstOrNull() ?: run {
            nextAction.invoke()
            return false
        }
        val config = advertise.config
        // The entry is already removed from the cache at this point, so a non-admob entry is
        // discarded without being shown or reloaded.
        if (config.platform != "admob") {
            nextAction.invoke()
            return false
        }
        if (advertise.ad is InterstitialAd) {
            val interstitialAd = advertise.ad
            // The callback is set before show() so events from this display reach it.
            interstitialAd.fullScreenContentCallback =
                AdmobShowInterstitialCallback(nextAction, adPosition)
            interstitialAd.show(activity)
            // The show is counted and a reload requested as soon as show() is called, without
            // waiting for any callback event.
            DataManager.onAdShowed(adPosition)
            LoadHelper.loadAd(adPosition)
            return true
        } else {
            nextAction.invoke()
            return false
        }
    }

    /**
     * Has no return value or continuation. Each rejected case returns silently and leaves the
     * container's current views untouched.
     */
    fun showNativeAd(
        lifecycle: Lifecycle,
        adPosition: AdPosition,
        layoutInflater: LayoutInflater,
        container: ViewGroup,
        layoutRes: Int
    ) {
        if (lifecycle.currentState < Lifecycle.State.RESUMED) {
            return
        }
        if (DataManager.isAdLimit()) {
            return
        }
        if (adPosition.availableCaches().isEmpty()) {
            LoadHelper.loadAd(adPosition)
            return
        }
        // Throttles repeat shows. With interval 30000 and lastShowTime 10000 ms ago, 10000 <=
        // 30000, so nothing is shown. An interval of 0 or less disables the check, and a throttled
        // call requests no reload.
        if (adPosition.interval > 0L &&
            System.currentTimeMillis() - adPosition.lastShowTime <= adPosition.interval
        ) {
            return
        }
        // Show the cached ad with the lowest configured sort value first
        adPosition.caches.let {
            if (it.size > 1) {
                it.sortBy { advertise ->
                    advertise.config.sort
                }
            }
        }
        val advertise = adPosition.caches.removeFirstOrNull() ?: return
        val config = advertise.config
        if (config.platform != "admob") {
            return
        }
        // If the entry is not a NativeAd, it has still been removed from the cache and nothing is
        // shown.
        if (advertise.ad is NativeAd) {
            val nativeAd = advertise.ad
            // When installOnly is true, the icon, headline, body and media views are disabled and
            // only the call-to-action stays enabled.
            val installOnly = DataManager.installOnly
            // layoutRes picks the binding. Any other value consumes the ad without displaying it.
            when (layoutRes) {
                R.layout.layout_native_ad_large -> {
                    // Clearing the container first replaces any previous ad. Inflating with
                    // attachToRoot false and then calling addView applies the container's layout
                    // params.
                    container.removeAllViews()
                    val adView = layoutInflater.inflate(
                        R.layout.layout_native_ad_large, container, false
                    )
                    container.addView(adView)
                    val adViewBinding = LayoutNativeAdLargeBinding.bind(adView)
                    adViewBinding.run {
                        root.corner(corner = 12.getDp())
                        adIcon.corner(corner = 4.getDp())
                        adMediaView.corner(corner = 12.getDp())
                        adAction.corner(corner = 18.getDp())
                        // Each asset is bound and registered on the NativeAdView only when the ad
                        // supplies it. A missing asset leaves its view unchanged and unregistered.
                        nativeAd.icon?.drawable?.let {
                            adIcon.setImageDrawable(it)
                            adIcon.isEnabled = installOnly.not()
                            root.iconView = adIcon
                        }
                        nativeAd.headline?.let {
                            adHeadline.text = it
                            adHeadline.isEnabled = installOnly.not()
                            root.headlineView = adHeadline
                        }
                        nativeAd.body?.let {
                            adBody.text = it
                            adBody.isEnabled = installOnly.not()
                            root.bodyView = adBody
                        }
                        nativeAd.callToAction?.let {
                            adAction.text = it
                            root.callToActionView = adAction
                        }
                        nativeAd.mediaContent?.let {
                            adMediaView.mediaContent = it
                            adMediaView.isEnabled = installOnly.not()
                            root.mediaView = adMediaView
                        }
                        // setNativeAd comes after all asset views are assigned, so the registered
                        // views are in place when the ad is attached.
                        root.setNativeAd(nativeAd)
                        // This timestamp feeds the interval check above for the next call on this
                        // position.
                        adPosition.lastShowTime = System.currentTimeMillis()
                        DataManager.onAdShowed(adPosition)
                        LoadHelper.loadAd(adPosition)
                    }
                }

                // The small layout has no media view, so mediaContent is never bound here. The
                // root corner radius is 8dp rather than 12dp.
                R.layout.layout_native_ad_small -> {
                    container.removeAllViews()
                    val adView = layoutInflater.inflate(
                        R.layout.layout_native_ad_small, container, false
                    )
                    container.addView(adView)
                    val adViewBinding = LayoutNativeAdSmallBinding.bind(adView)
                    adViewBinding.run {
                        root.corner(corner = 8.getDp())
                        adIcon.corner(corner = 4.getDp())
                        adAction.corner(corner = 18.getDp())
                        nativeAd.icon?.drawable?.let {
                            adIcon.setImageDrawable(it)
                            adIcon.isEnabled = installOnly.not()
                            root.iconView = adIcon
                        }
                        nativeAd.headline?.let {
                            adHeadline.text = it
                            adHeadline.isEnabled = installOnly.not()
                            root.headlineView = adHeadline
                        }
                        nativeAd.body?.let {
                            adBody.text = it
                            adBody.isEnabled = installOnly.not()
                            root.bodyView = adBody
                        }
                        nativeAd.callToAction?.let {
                            adAction.text = it
                            root.callToActionView = adAction
                        }
                        root.setNativeAd(nativeAd)
                        adPosition.lastShowTime = System.currentTimeMillis()
                        DataManager.onAdShowed(adPosition)
                        LoadHelper.loadAd(adPosition)
                    }
                }

                // This layout rounds the media view to 6dp and leaves the action button unrounded,
                // but otherwise binds the same assets as the large layout.
                R.layout.layout_natve_ad -> {
                    container.removeAllViews()
                    val adView = layoutInflater.inflate(R.layout.layout_natve_ad, container, false)
                    container.addView(adView)
                    val adViewBinding = LayoutNatveAdBinding.bind(adView)
                    adViewBinding.run {
                        root.corner(corner = 8.getDp())
                        adIcon.corner(corner = 4.getDp())
                        adMediaView.corner(corner = 6.getDp())
                        nativeAd.icon?.drawable?.let {
                            adIcon.setImageDrawable(it)
                            adIcon.isEnabled = installOnly.not()
                            root.iconView = adIcon
                        }
                        nativeAd.headline?.let {
                            adHeadline.text = it
                            adHeadline.isEnabled = installOnly.not()
                            root.headlineView = adHeadline
                        }
                        nativeAd.body?.let {
                            adBody.text = it
                            adBody.isEnabled = installOnly.not()
                            root.bodyView = adBody
                        }
                        nativeAd.callToAction?.let {
                            adAction.text = it
                            root.callToActionView = adAction
                        }
                        nativeAd.mediaContent?.let {
                            adMediaView.mediaContent = it
                            adMediaView.isEnabled = installOnly.not()
                            root.mediaView = adMediaView
                        }
                        root.setNativeAd(nativeAd)
                        adPosition.lastShowTime = System.currentTimeMillis()
                        DataManager.onAdShowed(adPosition)
                        LoadHelper.loadAd(adPosition)
                    }
                }
            }
        }
    }
}
