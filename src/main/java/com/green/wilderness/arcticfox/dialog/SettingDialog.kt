/*
 * Shows a frameless, non-cancelable settings menu and turns each item tap into a request on the
 * activity-scoped MainViewModel. A tap either posts a string to eventLiveData or calls
 * settingAction with a number. Each item handler ends with dismissDialog, and so does a tap on the
 * root outside the panel. dismissDialog closes and forgets the dialog held in the companion's
 * instance. show goes through dismissDialog first, so opening the menu again replaces any previous
 * one. onCreate must run before the view is built, because the click handlers use viewModel.
 */
package com.green.wilderness.arcticfox.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings

import com.Lighting.browser.serover.R
import com.Lighting.browser.serover.databinding.DialogSettingBinding
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.green.wilderness.arcticfox.viewmodel.MainViewModel

class SettingDialog : DialogFragment() {

    //1.定义个静态变量
    companion object {
        @JvmField
        var instance: SettingDialog? = null //定义个静态变量为null 方面以后判断
        @JvmStatic
        fun dismissDialog() {
            instance?.dismissAllowingStateLoss()
            instance = null
        }

        fun show(manager: FragmentManager) {
            dismissDialog()
            instance = SettingDialog().apply { show(manager, "setting...") }
        }
    }

    lateinit var binding: DialogSettingBinding
    lateinit var viewModel: MainViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
        // A dialog rebuilt after a rotation takes the static too, so dismissDialog closes it.
        instance = this
        setStyle(STYLE_NO_FRAME, R.style.SettingDialog)
        // Scoping to the activity gives this dialog the same MainViewModel as any other code that
        // asks that activity's provider. That shared instance is how the posted events leave the
        // dialog.
        viewModel =
            ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_setting, container, false)
        val clsSetting = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cls_setting)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cls_setting))
        val llCopy = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_copy)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ll_copy))
        val llNew = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_new)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ll_new))
        val llShare = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_share)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ll_share))
        val tvPrivacy = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_privacy)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_privacy))
        val tvRateUs = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_rate_us)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_rate_us))
        val tvTerms = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_terms)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_terms))
        val viewDivider = ViewBindings.findChildViewById<View>(view, R.id.view_divider)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.view_divider))
        // Each lookup above throws if its id is missing from the layout, and the cast fails unless
        // the root is a ConstraintLayout.
        binding = DialogSettingBinding(view as ConstraintLayout, clsSetting, llCopy, llNew, llShare, tvPrivacy, tvRateUs, tvTerms, viewDivider)
        binding.root.setOnClickListener {
            dismissDialog()
        }
        // Swallows taps on the panel so they don't reach the dismissing root
        binding.clsSetting.setOnClickListener {

        }
        binding.llNew.setOnClickListener {
            // postValue hands the value to the main thread later, so observers receive it only
            // after this handler, including dismissDialog, has returned.
            viewModel.eventLiveData.postValue("add_wen_window")
            dismissDialog()
        }
        binding.llShare.setOnClickListener(GuideDialogLambda1(this))
        binding.llCopy.setOnClickListener {
            // The analytics event carries an empty Bundle, so it records only that a copy was
            // requested.
            Firebase.analytics.logEvent("se_p", Bundle())
            viewModel.eventLiveData.postValue(
                "copy_url"
            )
            dismissDialog()
        }
        binding.tvTerms.setOnClickListener {
            // The menu passes 2 for terms, 1 for rate us and 3 for privacy. What each number does
            // is decided inside settingAction.
            viewModel.settingAction(2)
            dismissDialog()
        }
        binding.tvRateUs.setOnClickListener {
            viewModel.settingAction(1)
            dismissDialog()
        }
        binding.tvPrivacy.setOnClickListener {
            viewModel.settingAction(3)
            dismissDialog()
        }
        return binding.root
    }
}
