/*
 * Works the same way as GuideDialogLambda0, with kinds 0 to 4 fixed by the public constructors and
 * onClick casting target back to that type. Kind 0 is the guide's skip action. The others reset
 * the main screen's tab view, clear the translation input, return result code 2 from the failure
 * screen, or post a share event and close the settings dialog.
 */
package com.green.wilderness.arcticfox.dialog

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.green.wilderness.arcticfox.activity.MainActivity
import com.green.wilderness.arcticfox.activity.TextTransActivity
import com.green.wilderness.arcticfox.activity.TransFailActivity

// Click listener shared by several screens; kind selects the action for target
internal class GuideDialogLambda1 private constructor(
  private val kind: Int,
  private val target: Any?
) : View.OnClickListener {
  public override fun onClick(view: View) {
    when (kind) {
      0 -> {
				(target as GuideDialog).apply{
					Firebase.analytics.logEvent("o_d", Bundle())
					viewModel.refreshHomeAd()
					// This dismisses whichever dialog the companion currently holds, which is the
					// last one showDialog displayed and not necessarily target itself.
					GuideDialog.instance?.dismissAllowingStateLoss()
					GuideDialog.instance = null
				}
			}
      1 -> {
				(target as MainActivity).apply{
					tabViewHidden(true)
					// The index is reset before tabNumChanged and refreshHomeAd run, so those
					// calls see no selected tab.
					tabAdapter.selectedIndex = -1
					viewModel.tabNumChanged()
					refreshHomeAd()
				}
			}
      2 -> {
				(target as TextTransActivity).apply{
					// The input is cleared first, then the keyboard is hidden using the view's
					// window token.
					binding.textInput.text = null
					val input: View = binding.textInput
					input.context.getSystemService(InputMethodManager::class.java)
						.hideSoftInputFromWindow(input.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
				}
			}
      3 -> {
				(target as TransFailActivity).apply{
					// The result has to be set before the back navigation, because a result set
					// after the activity finishes is not delivered to the caller.
					setResult(2)
					onBackPressedDispatcher.onBackPressed()
				}
			}
      else -> {
				(target as SettingDialog).apply{
					Firebase.analytics.logEvent("se_t", Bundle())
					// postValue queues the value, and observers receive it later on the main
					// thread.
					viewModel.eventLiveData.postValue("web_share")
					SettingDialog.dismissDialog()
				}
			}
    }
  }

  public constructor(dialog: GuideDialog) : this(0, dialog)

  public constructor(activity: MainActivity) : this(1, activity)

  public constructor(activity: TextTransActivity) : this(2, activity)

  public constructor(activity: TransFailActivity) : this(3, activity)

  public constructor(dialog: SettingDialog) : this(4, dialog)
}
