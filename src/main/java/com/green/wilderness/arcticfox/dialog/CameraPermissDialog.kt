/*
 * Shows a frameless dialog that cannot be cancelled and has two buttons, each of which closes it.
 * The layout's child views are looked up by ID and wrapped in the binding by hand. The open button
 * first runs a callback that the caller can set. Because back presses and outside touches are
 * ignored, the two button handlers are the only places that dismiss the dialog and reset the
 * shared reference.
 */
package com.green.wilderness.arcticfox.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import com.Lighting.browser.serover.R
import com.Lighting.browser.serover.databinding.DialogCameraPermissBinding
import com.green.wilderness.arcticfox.extension.corner
import com.green.wilderness.arcticfox.extension.getDp

/**
 * Whoever shows this dialog assigns it to instance. Both buttons close the dialog they are on and
 * clear instance.
 */
class CameraPermissDialog : DialogFragment() {
    companion object {
        @JvmField
        var instance: CameraPermissDialog? = null
    }

    /**
     * Runs only from the open button, before the dismiss. If it is null, open behaves just like
     * close.
     */
    var openClickListener: (() -> Unit)? = null
    /**
     * Assigned in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogCameraPermissBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if it is called before the dialog is created, which is why it
        // is in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.SSLValidationDialog)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_camera_permiss, container, false)
        // Each lookup fails fast with a NullPointerException that names the missing resource ID.
        val close = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.close)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.close))
        val open = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.open)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.open))
        val parent = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.parent)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.parent))
        val text1 = ViewBindings.findChildViewById<TextView>(view, R.id.text1)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.text1))
        val text2 = ViewBindings.findChildViewById<TextView>(view, R.id.text2)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.text2))
        // The cast requires the layout root to be a ConstraintLayout, otherwise it throws
        // ClassCastException.
        binding = DialogCameraPermissBinding(view as ConstraintLayout, close, open, parent, text1, text2)
        // Rounds the parent's corners by 8 dp, converted to pixels with getDp.
        binding.parent.corner(8.getDp())
        binding.close.setOnClickListener {
            // dismissAllowingStateLoss still works after the host has saved its state, where
            // dismiss would throw.
            dismissAllowingStateLoss()
            instance = null
        }

        binding.open.setOnClickListener {
            // The callback runs while the fragment is still attached, before the dismiss.
            openClickListener?.invoke()
            dismissAllowingStateLoss()
            instance = null
        }

        return binding.root
    }
}
