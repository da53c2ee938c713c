/*
 * Shows a guide dialog that steers the user toward the VPN screen, with a skip button that unlocks
 * after a countdown. showDialog dismisses any earlier dialog, stores the new one in the static
 * instance field and shows it, and both ways out (goVPNActivity and skip) dismiss the dialog and
 * clear that field. The open button asks VpnService.prepare for consent: a null result starts
 * VPNActivity at once, while a consent intent goes through permissionLauncher. The view model is
 * scoped to the hosting activity, so skip refreshes the same MainViewModel the host uses.
 */
package com.green.wilderness.arcticfox.dialog

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.VpnService
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.Lighting.browser.serover.R
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.green.wilderness.arcticfox.activity.VPNActivity
import com.green.wilderness.arcticfox.databinding.DialogGuideBinding
import com.green.wilderness.arcticfox.viewmodel.MainViewModel

import kotlinx.coroutines.delay

class GuideDialog : DialogFragment() {
    lateinit var viewModel: MainViewModel
    lateinit var binding: DialogGuideBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With cancelling off, back presses and outside touches cannot close the dialog, so open
        // or skip are the only ways out.
        isCancelable = false
        setStyle(STYLE_NO_FRAME, R.style.ClearDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val root =
            inflater.inflate(R.layout.dialog_guide, container, false)
        binding = DialogGuideBinding.bind(root)
        viewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        // Skip stays disabled until a three-second countdown ends
        var time = 3
        binding.skip.isEnabled = false
        binding.skip.text = getString(R.string.text_skip).format(time)
        // The loop only runs while the dialog is resumed, so the countdown pauses when the dialog
        // is not on screen. Trace: the label starts at 3, then reads 2 after one second and 1
        // after two, and after three seconds time is 0, which enables skip, sets the plain label
        // and breaks.
        lifecycleScope.launchWhenResumed {
            while (time > 0) {
                delay(1000)
                time--
                if (time == 0) {
                    binding.skip.isEnabled = true
                    binding.skip.setTextColor(Color.parseColor("#333333"))
                    binding.skip.text = getString(R.string.text_skip_only)
                    break
                }
                binding.skip.text = getString(R.string.text_skip).format(time)
            }
        }
        binding.open.setOnClickListener {
            // prepare returns null when the app already holds VPN consent; otherwise it returns
            // the system consent intent.
            val vpnIntent: Intent? = VpnService.prepare(requireContext())
            if (vpnIntent != null) {
                // A granted consent goes on to VPNActivity through the launcher callback; a
                // refused one leaves the guide shown.
                permissionLauncher.launch(vpnIntent)
                Firebase.analytics.logEvent("o_x", Bundle())
            }
            if (vpnIntent == null) {
                goVPNActivity()
            }
            // This event is logged on every open tap, whichever branch ran.
            Firebase.analytics.logEvent("o_s", Bundle())
        }
        binding.skip.setOnClickListener {
            Firebase.analytics.logEvent("o_d", Bundle())
            viewModel.refreshHomeAd()
            dismissAllowingStateLoss()
            // Clearing the reference stops the companion from holding a dismissed fragment.
            instance = null
        }
        return root
    }

    fun goVPNActivity() {
        startActivity(Intent(requireActivity(), VPNActivity::class.java).putExtra("from", "guide"))
        dismissAllowingStateLoss()
        instance = null
    }

    /**
     * The launcher is registered in a property initializer, which runs while the fragment is being
     * constructed, before it is created, as registerForActivityResult requires.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Any result other than RESULT_OK does nothing, so the guide stays open.
            if (it.resultCode == Activity.RESULT_OK) goVPNActivity()
        }

    companion object {
        @JvmField
        var instance: GuideDialog? = null

        @JvmStatic
        fun showDialog(manager: FragmentManager): GuideDialog? {
            // Dismisses any earlier guide first, so the companion tracks only the newest one.
            instance?.dismissAllowingStateLoss()
            instance = GuideDialog()
            instance?.show(manager, "guide...")
            Firebase.analytics.logEvent("o_nn", Bundle())
            return instance
        }
    }
}
