/*
 * Shows a confirm-or-cancel dialog that cannot be cancelled, and keeps the current dialog and its
 * confirm action in static companion fields. Callers go through show, which closes any earlier
 * dialog, stores the action, and then creates and shows a new dialog. Confirm runs the stored
 * action before dismissing. Both buttons reset both statics to null, so a second tap on confirm
 * finds no action to run.
 */
package com.green.wilderness.arcticfox.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import com.Lighting.browser.serover.R
import com.Lighting.browser.serover.databinding.DialogClearBinding
import com.green.wilderness.arcticfox.extension.corner
import com.green.wilderness.arcticfox.extension.getDp

class ClearDialog : DialogFragment() {
    companion object {
        @JvmField
        var instance: ClearDialog? = null
        @JvmField
        var confirmAction: (() -> Unit)? = null

        fun show(manager: FragmentManager, action: () -> Unit) {
            // Closing the previous dialog first means repeated calls leave only the newest one
            // referenced.
            instance?.dismissAllowingStateLoss()
            confirmAction = action
            // Inside apply, show(manager, tag) resolves to DialogFragment.show on the new object,
            // not to this companion function. "clear..." is the fragment tag.
            instance = ClearDialog().apply { show(manager, "clear...") }
        }
    }

    lateinit var binding: DialogClearBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.ClearDialog)
        // Back presses and outside touches are ignored, so only confirm and cancel reset the
        // statics.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_clear, container, false)
        val cancel = ViewBindings.findChildViewById<TextView>(view, R.id.cancel)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cancel))
        val clsClean = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cls_clean)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cls_clean))
        val confirm = ViewBindings.findChildViewById<TextView>(view, R.id.confirm)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.confirm))
        val content = ViewBindings.findChildViewById<TextView>(view, R.id.content)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.content))
        val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.icon)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.icon))
        binding = DialogClearBinding(view as ConstraintLayout, cancel, clsClean, confirm, content, icon)
        // Rounds the corners of clsClean by 12 dp.
        binding.clsClean.corner(12.getDp())
        binding.confirm.setOnClickListener {
            // The action runs before the dismiss and before both statics are reset.
            confirmAction?.invoke()
            dismissAllowingStateLoss()
            instance = null
            confirmAction = null
        }

        binding.cancel.setOnClickListener {
            dismissAllowingStateLoss()
            instance = null
            // Resetting to null releases the lambda and anything it captured, so a later confirm
            // cannot run an old action.
            confirmAction = null
        }

        return binding.root
    }
}
