/*
 * Shows a frameless dialog that spins an icon and counts a percentage up to 100 in its text. The
 * companion tracks the single shown instance, so showDialog replaces any earlier dialog and
 * dismissDialog closes it from anywhere. onCreateView starts a default count; a later
 * updateProgress call restarts the count from the current percent over a new duration and can run
 * a callback at 100.
 */
package com.green.wilderness.arcticfox.dialog

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.Lighting.browser.serover.R
import com.Lighting.browser.serover.databinding.DialogTranslatingBinding
import com.green.wilderness.arcticfox.extension.corner
import com.green.wilderness.arcticfox.extension.getDp
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TranslatingDialog : DialogFragment() {

    companion object {
        var instance: TranslatingDialog? = null

        fun showDialog(manager: FragmentManager): TranslatingDialog {
            // The earlier dialog is dismissed before the new one is stored, so instance refers to
            // the latest dialog shown.
            instance?.dismissAllowingStateLoss()
            return TranslatingDialog().apply {
                instance = this
                show(manager, "translating...")
            }
        }

        fun dismissDialog() {
            instance?.dismissAllowingStateLoss()
            instance = null
        }
    }

    lateinit var binding: DialogTranslatingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.TranslatingDialog)
        // Back presses and outside taps are ignored, so the dialog stays until code dismisses it.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.dialog_translating, container, false)
        binding = DialogTranslatingBinding.bind(rootView)
        binding.cls.corner(8.getDp())
        // From 0, step = 100000 / 18500 = 5, so 100 is reached after 20 one-second ticks, with no
        // callback.
        updateProgress(18500)
        return binding.root
    }

    // The turning icon's animator, stopped when the dialog pauses and started anew on resume.
    var animator: ObjectAnimator? = null

    override fun onResume() {
        super.onResume()
        // A fresh animator turns the icon 0 to 360 degrees every 800 ms, repeating until onPause
        // cancels it.
        val animator = ObjectAnimator.ofFloat(binding.icon, "rotation", 0f, 360f)
        animator.repeatMode = ObjectAnimator.RESTART
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.duration = 800
        animator.start()
        this.animator = animator
    }

    override fun onPause() {
        super.onPause()
        animator?.cancel()
    }

    /**
     * Kept across updateProgress calls, so a new call continues from the current percent instead
     * of 0.
     */
    var progress = 0
    var job: Job? = null

    fun updateProgress(ms: Long, completed: (() -> Unit)? = null) {
        // percent added per second so the remaining progress finishes in about ms, at least 1 so
        // the loop reaches 100 when ms is longer than the remaining percent in seconds
        val step = ((100 - progress) * 1000L / ms).coerceAtLeast(1)
        // Cancelling the old loop keeps two coroutines from both adding to progress.
        job?.cancel()
        job = lifecycleScope.launch {
            while (progress < 100) {
                progress += step.toInt()
                // Clamps an overshoot: at 98 with step 5, 103 becomes 100.
                if (progress > 100) progress = 100
                binding.tvProgress.text =
                    String.format(getString(R.string.translating), "$progress%")
                delay(1000)
            }
            // Example: at 40 with ms 2000, step = 30, giving 70, then 100, and the callback runs
            // after about 2 s.
            if (progress == 100) {
                completed?.invoke()
            }
        }
    }
}
