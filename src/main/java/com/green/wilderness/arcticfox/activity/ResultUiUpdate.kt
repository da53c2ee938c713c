package com.green.wilderness.arcticfox.activity

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.green.wilderness.arcticfox.ad.AdPosition
import com.green.wilderness.arcticfox.ad.show.ShowHelper
import com.green.wilderness.arcticfox.dialog.TranslatingDialog
import com.green.wilderness.arcticfox.translate.model.TextResult

class ResultUiUpdate(private val act: TextTransActivity, private val result: TextResult) : () -> Unit {
    /**
     * Runs for each result: it closes the progress dialog and shows an interstitial with no
     * follow-up action. It then swaps the input view for the result view, clears the input, fills
     * the four result fields and re-enables the controls.
     */
    override fun invoke() {
        TranslatingDialog.dismissDialog()
        ShowHelper.showInterstitialAd(act, AdPosition.POSITION_I) {}
        act.binding.guideline.visibility = View.GONE
        act.binding.input.visibility = View.VISIBLE
        (act.binding.webLoadingBar as AppCompatEditText).setText(null)
        act.binding.clear.text = result.fromLanguage.name
        act.binding.next.text = result.fromText
        act.binding.setting.text = result.toLanguage.name
        act.binding.previous.text = result.toText
        act.setViewEnable(true)
    }
}
