/*
 * Turns several screens' button actions into one View.OnClickListener type. Each public
 * constructor ties one kind number to one target type, and onClick casts target back to that type,
 * so a listener always casts to the type it was built with. Kind 0 repeats GuideDialog's
 * open-button logic. The other kinds go back from the language and VPN screens, copy the OCR
 * result, hide the keyboard and start a translation, or open OCR from the VPN result screen.
 */
package com.green.wilderness.arcticfox.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import com.Lighting.browser.serover.R
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.green.wilderness.arcticfox.MyApp
import com.green.wilderness.arcticfox.activity.LanguageActivity
import com.green.wilderness.arcticfox.activity.OCRActivity
import com.green.wilderness.arcticfox.activity.TextTransActivity
import com.green.wilderness.arcticfox.activity.VPNActivity
import com.green.wilderness.arcticfox.activity.VPNResultActivity

// Click listener shared by several screens; kind selects the action for target
internal class GuideDialogLambda0 private constructor(
  private val kind: Int,
  private val target: Any?
) : View.OnClickListener {
  public override fun onClick(view: View) {
    // The public constructors only use kinds 0 to 5, so the else branch serves kind 5, the
    // VPNResultActivity target.
    when (kind) {
      0 -> {
				(target as GuideDialog).apply{
					// This follows the same consent path as GuideDialog's own open listener: a
					// null intent starts VPNActivity directly, and a non-null one goes through
					// permissionLauncher.
					val vpnIntent: Intent? = VpnService.prepare(requireContext())
					if (vpnIntent != null) {
						permissionLauncher.launch(vpnIntent)
						Firebase.analytics.logEvent("o_x", Bundle())
					}
					if (vpnIntent == null) {
						goVPNActivity()
					}
					Firebase.analytics.logEvent("o_s", Bundle())
				}
			}
      1 -> {
				(target as LanguageActivity).apply{
					onBackPressed()
				}
			}
      2 -> {
				(target as OCRActivity).apply{
					binding.tvResult.text.toString().run {
						// runCatching turns any exception from the clipboard lookup or
						// setPrimaryClip into false, so the toast and closeResult run only after a
						// successful copy.
						if (runCatching {
							val clipboard =
								MyApp.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
							val clip = ClipData.newPlainText("Label", this)
							clipboard.setPrimaryClip(clip);return@runCatching true
						}.getOrDefault(false)) {
							Toast.makeText(MyApp.instance, getString(R.string.copied), Toast.LENGTH_SHORT).show()
							closeResult()
						}
					}
				}
			}
      3 -> {
				(target as TextTransActivity).apply{
					val input: View = binding.textInput
					// The keyboard is hidden before startTrans is called.
					input.context.getSystemService(InputMethodManager::class.java)
						.hideSoftInputFromWindow(input.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
					startTrans(false)
				}
			}
      4 -> {
				(target as VPNActivity).apply{
					onBackPressed()
				}
			}
      else -> {
				(target as VPNResultActivity).apply{
					// OCRActivity is started first, and only then does the back navigation go
					// through the dispatcher, so any registered back callbacks run.
					startActivity(Intent(this, OCRActivity::class.java))
					onBackPressedDispatcher.onBackPressed()
				}
			}
    }
  }

  /**
   * Kind numbers: 1 is language, 2 is OCR, 3 is text translation, 4 is VPN, 5 is VPN result and 0
   * is the guide dialog.
   */
  public constructor(activity: LanguageActivity) : this(1, activity)

  public constructor(activity: OCRActivity) : this(2, activity)

  public constructor(activity: TextTransActivity) : this(3, activity)

  public constructor(activity: VPNActivity) : this(4, activity)

  public constructor(activity: VPNResultActivity) : this(5, activity)

  public constructor(dialog: GuideDialog) : this(0, dialog)
}
