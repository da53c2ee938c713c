/*
 * Runs the text-translation screen. onCreate builds the view binding by hand, wires the controls
 * and observes the view model. Results go to ResultUiUpdate, and failures go to
 * showInterstitialAfterDelay, whose failure screen can return RESULT_OK through goFailedLauncher
 * to start a retry. Every translation passes through startTrans, which shows the translating
 * dialog and hands the input text to the view model. onResume refreshes the language labels and
 * the native ad, and onStop cancels the running job. A first-use mask disables the controls and
 * holds back the native ad until its guide is tapped.
 */
package com.green.wilderness.arcticfox.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.Lighting.browser.serover.R
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.green.wilderness.arcticfox.AppManager
import com.green.wilderness.arcticfox.MyApp
import com.green.wilderness.arcticfox.ad.AdPosition
import com.green.wilderness.arcticfox.ad.load.LoadHelper
import com.green.wilderness.arcticfox.ad.show.ShowHelper
import com.green.wilderness.arcticfox.databinding.ActivityTextTransBinding
import com.green.wilderness.arcticfox.dialog.TranslatingDialog
import com.green.wilderness.arcticfox.translate.TransManager
import com.green.wilderness.arcticfox.translate.model.TextEvent
import com.green.wilderness.arcticfox.util.SpUtil
import com.green.wilderness.arcticfox.viewmodel.TextTransViewModel
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TextTransActivity : AppCompatActivity() {

    lateinit var binding: ActivityTextTransBinding

    val viewModel by viewModels<TextTransViewModel>()

    /**
     * Registering in a field initializer happens before the activity is started, which
     * registerForActivityResult requires. A retry passes true, so it is not logged as a new use.
     */
    val goFailedLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) startTrans(true)
        }

    override fun onCreate(ins: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init()
        super.onCreate(ins)
        // The view is inflated without a parent and only attached by setContentView at the end of
        // onCreate.
        val view = layoutInflater.inflate(R.layout.activity_text_trans, null, false)
        // Every child view is required; the first missing one fails with its resource name
        fun <T : View> bindView(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // The arguments are positional, so their order must match the binding class's constructor
        // parameters.
        binding = ActivityTextTransBinding(
            view as ConstraintLayout,
            bindView<ImageView>(R.id.close_result),
            bindView<ConstraintLayout>(R.id.cls_language),
            bindView<View>(R.id.divider_line),
            bindView<FrameLayout>(R.id.fl_ad),
            bindView<Group>(R.id.group_input),
            bindView<Group>(R.id.group_result),
            bindView<AppCompatImageView>(R.id.iv_back),
            bindView<AppCompatImageView>(R.id.iv_exchange),
            bindView<ConstraintLayout>(R.id.mask),
            bindView<AppCompatImageView>(R.id.text_close),
            bindView<AppCompatEditText>(R.id.text_input),
            bindView<ImageView>(R.id.trans_guide),
            bindView<AppCompatTextView>(R.id.tv_from),
            bindView<TextView>(R.id.tv_from_result),
            bindView<TextView>(R.id.tv_input_result),
            bindView<TextView>(R.id.tv_text_result),
            bindView<AppCompatTextView>(R.id.tv_to),
            bindView<TextView>(R.id.tv_to_result),
            bindView<TextView>(R.id.tv_trans),
            bindView<View>(R.id.v_result)
        )
        // No network and a failed translation lead to the failure screen. Other events are ignored
        // here. The launch is tied to lifecycleScope, so the delayed ad is dropped if the activity
        // is destroyed.
        viewModel.eventLiveData.observe(this) { event ->
            when (event) {
                // Inside launch, this is the coroutine scope, so the activity has to be named
                // explicitly.
                TextEvent.NO_NETWORK, TextEvent.Failure -> lifecycleScope.launch { showInterstitialAfterDelay(this@TextTransActivity) }
                else -> {}
            }
        }
        // LiveData hands its latest value to a new observer, so after the activity is recreated,
        // the last result is shown again.
        viewModel.resultLiveData.observe(this) { ResultUiUpdate(this, it).invoke() }
        binding.tvFrom.setOnClickListener {
            // Type 1 edits the language that onResume shows on tvFrom; type 2 edits the one shown
            // on tvTo.
            startActivity(Intent(this, LanguageActivity::class.java).apply {
                putExtra("type", 1)
            })
        }
        binding.tvTo.setOnClickListener {
            startActivity(Intent(this, LanguageActivity::class.java).apply {
                putExtra("type", 2)
            })
        }

        // Instant translation
        binding.tvTrans.setOnClickListener {
            // A null job gives null == false, which is false, so the translation proceeds. Only an
            // existing job that has not completed blocks the tap.
            if (viewModel.textTransJob?.isCompleted == false) return@setOnClickListener
            startTrans(false)
        }
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        binding.textInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The clear button is shown only while there is text to clear.
                if (s.isNullOrEmpty()) {
                    binding.textClose.visibility = View.GONE
                } else {
                    binding.textClose.visibility = View.VISIBLE
                }
                // Pasting 1200 characters keeps the first 1000. setText runs this watcher again
                // with exactly 1000 characters, which does not pass the check, so the truncation
                // happens only once.
                if (s?.length!! > 1000) {
                    binding.textInput.setText(s.toString().substring(0, 1000))
                    // The toast uses the application instance rather than the activity as its
                    // context.
                    Toast.makeText(MyApp.instance, getString(R.string.too_many_words), Toast.LENGTH_SHORT).show()
                }
            }
        })
        binding.textClose.setOnClickListener {
            binding.textInput.setText(null)
        }
        binding.transGuide.setOnClickListener {
            // Storing the flag means the mask check in onCreate skips the guide on later launches.
            // This tap then translates whatever the input holds.
            SpUtil.putBoolean("has_text_trans_guide", true)
            binding.mask.visibility = View.GONE
            startTrans(false)
        }
        binding.closeResult.setOnClickListener {
            // This only swaps the groups back. The input was already emptied when the result was
            // shown.
            binding.groupResult.visibility = View.GONE
            binding.groupInput.visibility = View.VISIBLE
        }

        // On first use, the mask covers the screen and the main controls are disabled. The guide
        // tap is the way past it.
        if (!SpUtil.getBoolean("has_text_trans_guide")) {
            binding.mask.visibility = View.VISIBLE
            setViewEnable(false)
        }
        setContentView(binding.rootView)
    }

    override fun onResume() {
        super.onResume()
        LoadHelper.preLoad()
        // The labels are read again on every resume, so a language chosen in LanguageActivity
        // appears when the user comes back.
        binding.tvFrom.text = TransManager.textFromLanguage
        binding.tvTo.text = TransManager.textToLanguage
        // The "tr" event is logged only while AppManager counts more than one active activity.
        if (AppManager.activeActNum > 1) {
            Firebase.analytics.logEvent("tr", null)
            Log.d("eventName:", "tr")
        }
        // Each resume starts a new delayed request. Because it runs in lifecycleScope, it is
        // cancelled if the activity is destroyed within the 500 ms. The mask check keeps the ad
        // from loading under the first-use guide.
        lifecycleScope.launch {
            delay(500)
            if (binding.mask.visibility == View.GONE) {
                ShowHelper.showNativeAd(
                    lifecycle,
                    AdPosition.POSITION_N,
                    layoutInflater,
                    binding.flAd,
                    R.layout.layout_natve_ad
                )
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The event is logged after super, which may already be finishing the activity.
        Firebase.analytics.logEvent("trR") { param("mag", "2") }
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen cancels any translation in progress. It also closes the dialog and
        // re-enables the controls, so the screen is usable on return, unless the first-use guide
        // still covers it.
        viewModel.textTransJob?.cancel()
        WebActivity.clearWebs()
        TranslatingDialog.dismissDialog()
        setViewEnable(binding.mask.visibility != View.VISIBLE)
    }

    /**
     * The controls disabled here are back, both language labels, the input field and the translate
     * button. The clear, guide and close-result buttons are left as they are.
     */
    fun setViewEnable(enable: Boolean) {
        binding.ivBack.isEnabled = enable
        binding.tvFrom.isEnabled = enable
        binding.tvTo.isEnabled = enable
        binding.textInput.isEnabled = enable
        binding.tvTrans.isEnabled = enable
    }


    /**
     * Starts translating the input text
     */
    fun startTrans(firstTrans: Boolean) {
        // firstTrans is true only for the retry started by goFailedLauncher, so "use_1" counts
        // only translations the user starts.
        if (!firstTrans) {
            Firebase.analytics.logEvent("use_1") { param("mag", "1") }
        }

        TranslatingDialog.showDialog(supportFragmentManager)
        // The text is read when the call is made and may be empty. Any check on it is left to the
        // view model.
        val text = binding.textInput.text.toString()
        viewModel.textTranslate(this, text)
    }
}
