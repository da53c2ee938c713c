/*
 * Shows a frameless, non-cancelable dialog that offers cancel or continue, and reports the choice
 * through OnDialogBtnClickListener. The companion keeps the most recently shown dialog in
 * instance. show closes that dialog before it creates the next, so at most one tracked dialog is
 * open. Each button calls the listener first, then dismisses the dialog and clears instance. The
 * listener is read only at click time, so it may be attached after show.
 */
package com.green.wilderness.arcticfox.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings

import com.Lighting.browser.serover.R
import com.green.wilderness.arcticfox.databinding.DialogSslValidationBinding

class SSLValidationDialog : DialogFragment()  {

    //1.定义个静态变量
    companion object {
        @JvmField
        var instance: SSLValidationDialog? = null //定义个静态变量为null 方面以后判断

        fun show(manager: FragmentManager) {
            instance?.dismissAllowingStateLoss()
            // apply calls show on the new dialog before the assignment, so instance only refers to
            // a dialog already handed to the manager.
            instance = SSLValidationDialog().apply { show(manager, "ssl...") }
        }
    }

    lateinit var binding: DialogSslValidationBinding
    var onDialogClickListener: OnDialogBtnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With cancelling off, back presses and outside taps do not close the dialog on their own.
        // The buttons and the key listener below are the exits.
        isCancelable = false
        setStyle(STYLE_NO_FRAME, R.style.SSLValidationDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_ssl_validation, container, false)
        val content = ViewBindings.findChildViewById<TextView>(view, R.id.content)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.content))
        val tvCancel = ViewBindings.findChildViewById<TextView>(view, R.id.tv_cancel)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_cancel))
        val tvContinue = ViewBindings.findChildViewById<TextView>(view, R.id.tv_continue)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_continue))
        // Each lookup above throws if its id is missing from the layout, and this cast fails if
        // the layout root is not a ConstraintLayout.
        binding = DialogSslValidationBinding(view as ConstraintLayout, content, tvCancel, tvContinue)
        binding.tvCancel.setOnClickListener {
            onDialogClickListener?.onCancel()
            dismissAllowingStateLoss()
            // Clearing the static keeps the next show from dismissing this finished dialog again.
            instance = null
        }
        binding.tvContinue.setOnClickListener {
            onDialogClickListener?.onContinue()
            dismissAllowingStateLoss()
            instance = null
        }
        // Releasing the back key counts as cancelling
        dialog?.setOnKeyListener { dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent ->
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                onDialogClickListener?.onCancel()
                dialogInterface.dismiss()
            }
            // Returning false leaves the key event unconsumed.
            false
        }
        return binding.root
    }

    interface OnDialogBtnClickListener {
        fun onContinue()
        fun onCancel()
    }
}
