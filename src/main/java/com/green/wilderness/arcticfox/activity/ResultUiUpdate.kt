/*
 * Shows a finished translation on the text-translation screen. It closes the translating dialog,
 * requests an interstitial with an empty follow-up, swaps the input group for the result group,
 * fills the four result views and re-enables the screen's controls.
 */
package com.green.wilderness.arcticfox.activity

import android.view.View
import com.green.wilderness.arcticfox.ad.AdPosition
import com.green.wilderness.arcticfox.ad.show.ShowHelper
import com.green.wilderness.arcticfox.dialog.TranslatingDialog
import com.green.wilderness.arcticfox.translate.model.TextResult

class ResultUiUpdate(private val act: TextTransActivity, private val result: TextResult) : () -> Unit {
    override fun invoke() {
        TranslatingDialog.dismissDialog()
        ShowHelper.showInterstitialAd(act, AdPosition.POSITION_I) {}
        act.binding.groupInput.visibility = View.GONE
        act.binding.groupResult.visibility = View.VISIBLE
        // The source text remains visible in tvInputResult. Clearing the field also makes its text
        // watcher hide the clear button.
        act.binding.textInput.setText(null)
        act.binding.tvFromResult.text = result.fromLanguage.name
        act.binding.tvInputResult.text = result.fromText
        act.binding.tvToResult.text = result.toLanguage.name
        act.binding.tvTextResult.text = result.toText
        act.setViewEnable(true)
    }
}
