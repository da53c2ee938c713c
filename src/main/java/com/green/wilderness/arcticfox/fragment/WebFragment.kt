/*
 * Runs a small browser screen: a search or address bar, a four-column grid of shortcut sites, back
 * and forward arrows, and a WebView that is shown for a page or hidden to reveal the home view.
 * Every load goes through loadWebSite, which stamps startTime and clears isCancelLoading. The
 * chrome client's progress callback then drives the loading bar, reveals the WebView on the first
 * full load, sets atLeastLoadedOne and logs elapsed seconds. setGuideBtn must run after each
 * visibility or history change so the arrow icons match, and a snapshot for the tab list is taken
 * in onPause.
 */
package com.green.wilderness.arcticfox.fragment

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import android.text.Editable
import android.text.TextWatcher

import androidx.core.os.bundleOf
import androidx.core.view.drawToBitmap
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.Lighting.browser.serover.R
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.green.wilderness.arcticfox.AppManager
import com.green.wilderness.arcticfox.MyApp
import com.green.wilderness.arcticfox.activity.MainActivity
import com.green.wilderness.arcticfox.activity.OCRActivity
import com.green.wilderness.arcticfox.activity.TextTransActivity
import com.green.wilderness.arcticfox.activity.VPNActivity
import com.green.wilderness.arcticfox.ad.AdPosition
import com.green.wilderness.arcticfox.ad.load.LoadHelper
import com.green.wilderness.arcticfox.ad.show.ShowHelper
import com.green.wilderness.arcticfox.adapter.WebsiteAdapter
import com.green.wilderness.arcticfox.data.DataManager
import com.green.wilderness.arcticfox.data.entity.WebSite
import com.green.wilderness.arcticfox.databinding.FragmentWebBinding
import com.green.wilderness.arcticfox.dialog.ClearDialog
import com.green.wilderness.arcticfox.dialog.GuideDialog
import com.green.wilderness.arcticfox.dialog.SSLValidationDialog
import com.green.wilderness.arcticfox.dialog.SettingDialog
import com.green.wilderness.arcticfox.dialog.SharedClickListener
import com.green.wilderness.arcticfox.extension.corner
import com.green.wilderness.arcticfox.extension.getDp
import com.green.wilderness.arcticfox.viewmodel.MainViewModel

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.math.ceil

class WebFragment : Fragment() {
    /**
     * Set only when a load reaches 100% while the WebView is gone; until then the next arrow does
     * nothing and stays gray.
     */
    private var atLeastLoadedOne = false

    lateinit var viewModel: MainViewModel
    /**
     * Zero means no load is being timed; it is reset after logging, so each loadWebSite call logs
     * at most one "web_ok" event.
     */
    private var startTime = 0L

    /**
     * GONE and INVISIBLE both count as not visible; the home view is treated as showing whenever
     * this is false.
     */
    val isWebViewVisible: Boolean
        get() = binding.webView.visibility == View.VISIBLE

    /**
     * Set by the search-icon click and cleared by loadWebSite; while true, progress callbacks only
     * hide and reset the loading bar.
     */
    var isCancelLoading = false

    /**
     * Assigned in onCreateView; EventObserver and every method here read it, so none of them may
     * run before the view is created.
     */
    lateinit var binding: FragmentWebBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWebBinding.bind(inflater.inflate(R.layout.fragment_web, container, false))
        // Scoped to the activity, so the same MainViewModel and its event LiveData are shared with
        // the activity and other fragments.
        viewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        // Observed with viewLifecycleOwner, so events stop reaching this fragment once its view is
        // destroyed.
        viewModel.eventLiveData.observe(viewLifecycleOwner, EventObserver(this))

        binding.input.corner(28.getDp())
        binding.vText.corner(12.getDp())
        binding.vOcr.corner(12.getDp())
        binding.vVpn.corner(12.getDp())
        binding.rlv.layoutManager = GridLayoutManager(requireContext(), 4)
        val websiteAdapter = WebsiteAdapter(requireContext())
        websiteAdapter.itemClickListener = object : WebsiteAdapter.OnItemClickListener {
            override fun onItemClick(item: WebSite, position: Int) {
                Firebase.analytics.logEvent("d_h", bundleOf("bro" to item.name.lowercase()))

                loadWebSite(item.url)
                // The URL is written into the bar after the load starts, so the bar shows the
                // clicked site rather than the earlier input.
                binding.input.setText(item.url)
            }
        }
        binding.rlv.adapter = websiteAdapter
        // Tab count comes from DataManager.fragments; EventObserver rewrites it on
        // EVENT_TAB_NUM_CHANGED.
        binding.tab.text = DataManager.fragments.size.toString()
        binding.tab.setOnClickListener(SharedClickListener(this))
        binding.clear.setOnClickListener {
            val type = if (isWebViewVisible) "web" else "guide"
            Firebase.analytics.logEvent("butt", bundleOf("bro" to type))

            ClearDialog.show(requireActivity().supportFragmentManager) {
                // postValue delivers the event on the main thread later, through the shared
                // LiveData rather than a direct call.
                viewModel.eventLiveData.postValue("web_clean")
            }
        }
        binding.setting.setOnClickListener {
            SettingDialog.show(requireActivity().supportFragmentManager)
        }
        binding.previous.setOnClickListener {
            // Does nothing on the home view; with no back history it hides the WebView instead of
            // leaving, keeping the page so next can show it again.
            if (isWebViewVisible) {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                } else {
                    binding.webView.visibility = View.GONE
                    Firebase.analytics.logEvent("c_u", Bundle())

                    showHomeNativeAd()
                }
                setGuideBtn()

            }
        }
        binding.next.setOnClickListener {
            // From the home view this re-shows the last page without reloading; on a page it moves
            // forward only if history allows.
            if (atLeastLoadedOne) {
                if (!isWebViewVisible) {
                    binding.webView.visibility = View.VISIBLE

                } else {
                    if (binding.webView.canGoForward()) binding.webView.goForward()
                }
                setGuideBtn()
            }
        }
        // Fires on any editor action, whatever its id; returning true consumes the event and the
        // keyboard is hidden in every case.
        binding.input.setOnEditorActionListener { _, _, _ ->
            val value = binding.input.text.toString()
                .trim()
            if (value.isEmpty()) Toast.makeText(
                MyApp.instance,
                getString(R.string.text_content_empty),
                Toast.LENGTH_SHORT
            ).show() else {
                Firebase.analytics.logEvent("d_h_s", bundleOf("bro" to value))

                if (Patterns.WEB_URL.matcher(value).matches()) loadWebSite(
                    if (value.startsWith("https://", true) || value.startsWith("http://", true)) value else {
                        "https://$value"
                    }
                ) else {
                    loadWebSite("https://www.google.com/search?q=${Uri.encode(value)}")
                }
            }
            val imm = binding.input.context.getSystemService(
                InputMethodManager::class.java
            )
            imm.hideSoftInputFromWindow(binding.input.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            true
        }
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The icon shows search when the bar is empty and a clear symbol otherwise, so the
            // same button also serves to cancel.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    binding.ivSearch.setImageResource(R.mipmap.img_search)
                } else {
                    binding.ivSearch.setImageResource(R.mipmap.img_close_input)
                }
            }
        })
        binding.ivSearch.setOnClickListener {
            // The flag is set even when the bar is empty, so progress bar updates stay off until
            // the next loadWebSite call.
            isCancelLoading = true
            val imm = binding.input.context.getSystemService(
                InputMethodManager::class.java
            )
            imm.hideSoftInputFromWindow(binding.input.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            val text = binding.input.text
            if (text == null || text.isEmpty()) {

            } else {
                binding.webView.stopLoading()
                // Clearing the text fires afterTextChanged, which switches the icon back to
                // search.
                binding.input.text = null
            }
        }
        binding.vText.setOnClickListener {
            Firebase.analytics.logEvent("Tont 1", Bundle())
            Firebase.analytics.logEvent("toc4", Bundle())
            startActivity(Intent(requireActivity(), TextTransActivity::class.java))
        }
        binding.vOcr.setOnClickListener {
            Firebase.analytics.logEvent("ooo 1", Bundle())
            Firebase.analytics.logEvent("toc4", Bundle())
            startActivity(Intent(requireActivity(), OCRActivity::class.java))
        }
        binding.vVpn.setOnClickListener {
            Firebase.analytics.logEvent("o_f", Bundle())
            startActivity(Intent(requireActivity(), VPNActivity::class.java))
        }

        val webSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        // In this mode WebView may load some http content inside https pages.
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        binding.webView.webViewClient = object : WebViewClient() {
            // super is not called, so the request waits until the user picks an option; the
            // listener goes on whatever SSLValidationDialog.instance holds right after show.
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                SSLValidationDialog.show(requireActivity().supportFragmentManager)
                SSLValidationDialog.instance?.onDialogClickListener = (object :
                    SSLValidationDialog.OnDialogBtnClickListener {
                    override fun onCancel() {
                        handler?.cancel()
                    }

                    override fun onContinue() {
                        handler?.proceed();
                    }
                })
            }
        }

        binding.webView.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // After a cancel, later progress reports for the stopped page cannot bring the bar
                // back.
                if (isCancelLoading) {
                    binding.webLoadingBar.visibility = View.GONE
                    binding.webLoadingBar.progress = 0
                    return
                }
                if (newProgress == 100) {
                    binding.webLoadingBar.progress = binding.webLoadingBar.max
                    binding.webLoadingBar.visibility = View.GONE
                    // Only the first completed load after the home view is shown reveals the
                    // WebView; clearing history makes the back arrow return to the home view from
                    // that page.
                    if (binding.webView.isGone) {
                        binding.webView.visibility = View.VISIBLE
                        binding.webView.clearHistory()
                        atLeastLoadedOne = true
                    }
                    setGuideBtn()
                    if (startTime != 0L) {
                        // Example: 2300 ms elapsed gives 2.3f, rounded up to 3.0, logged as "3.0".
                        val seconds = ceil((System.currentTimeMillis() - startTime) / 1000f)
                        Firebase.analytics.logEvent("web_ok", bundleOf("bro" to seconds.toString()))
                        startTime = 0L
                    }
                } else {
                    binding.webLoadingBar.progress = newProgress
                    binding.webLoadingBar.visibility = View.VISIBLE
                }
            }
        })
        // At creation no page has loaded, so both arrows start gray.
        setGuideBtn()
        return binding.root
    }

    /**
     * Called by the grid click and the editor action; clearing isCancelLoading lets the progress
     * bar show for the new load.
     */
    fun loadWebSite(url: String) {
        Firebase.analytics.logEvent("web_new", Bundle())

        startTime = System.currentTimeMillis()
        isCancelLoading = false
        binding.webView.loadUrl(url)
    }

    /**
     * On the home view, previous is gray and next is lit only after a page has loaded; on a page,
     * previous is lit and next follows canGoForward.
     */
    fun setGuideBtn() {
        if (!isWebViewVisible) {
            binding.previous.setBackgroundResource(R.mipmap.img_previous_gray)
            if (atLeastLoadedOne) {
                binding.next.setBackgroundResource(R.mipmap.img_next)
            } else {
                binding.next.setBackgroundResource(R.mipmap.img_next_gray)
            }
        } else {
            binding.previous.setBackgroundResource(R.mipmap.img_previous)
            if (binding.webView.canGoForward()) binding.next.setBackgroundResource(R.mipmap.img_next) else binding.next.setBackgroundResource(
                R.mipmap.img_next_gray
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // The snapshot is taken while the view is still laid out, so the tab list shows this page
        // as last seen.
        shortCut()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The event is logged only when AppManager.activeActNum is above one and the home view
        // shows; the ad refresh runs on every resume.
        if (AppManager.activeActNum > 1 && !isWebViewVisible) {
            Firebase.analytics.logEvent("c_u", Bundle())
        }
        showHomeNativeAd()
    }

    /**
     * The page is matched by identity, not equality; if no entry holds this fragment, the bitmap
     * is dropped. drawToBitmap needs a laid-out view.
     */
    fun shortCut() {
        val page = DataManager.fragments.find {
            it.fragment === this
        }

        val bitmap = binding.clsMain.drawToBitmap()

        page?.bitmap = bitmap
    }

    /**
     * Runs in lifecycleScope, so it is cancelled when the fragment is destroyed. It preloads,
     * waits 500 ms, then waits for the load job if one is returned, and shows the ad into flAd
     * only if no activity overlay or dialog is up.
     */
    fun showHomeNativeAd() {
        lifecycleScope.launch {
            LoadHelper.preLoad()
            delay(500)
            LoadHelper.loadAd(AdPosition.POSITION_N)?.join()
            val isBlockedByDialog = MainActivity.instance?.binding?.clsClean?.isVisible == true ||
                    MainActivity.instance?.binding?.clsTab?.isVisible == true ||
                    MainActivity.instance?.binding?.clsPrivacy?.isVisible == true ||
                    ClearDialog.instance?.isResumed == true ||
                    GuideDialog.instance?.isResumed == true ||
                    SettingDialog.instance?.isResumed == true ||
                    SSLValidationDialog.instance?.isResumed == true

            if (!isBlockedByDialog) {
                ShowHelper.showNativeAd(
                    lifecycle,
                    AdPosition.POSITION_N,
                    LayoutInflater.from(requireContext()),
                    binding.flAd,
                    R.layout.layout_native_ad_small
                )
            }
        }
    }

    /**
     * Waits 300 ms, then logs "c_u" only if the home view is still showing.
     */
    private suspend fun checkWebVisibleAfterDelay() {
        delay(300)
        // Skip if the fragment is no longer resumed
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return

        if (!isWebViewVisible) {
            Firebase.analytics.logEvent("c_u", Bundle())
        }
    }

}

/**
 * Opens the settings dialog through the fragment's activity, so the fragment must be attached when
 * the click arrives.
 */
class SettingDialogClickListener(private val fragment: WebFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        SettingDialog.show(fragment.requireActivity().supportFragmentManager)
    }
}

/**
 * Values other than the two event constants are ignored.
 */
class EventObserver(private val fragment: WebFragment) : Observer<Any> {
    override fun onChanged(value: Any?) {
        when (value) {
            MainViewModel.EVENT_TAB_NUM_CHANGED -> fragment.binding.tab.text = DataManager.fragments.size.toString()
            // The ad refresh runs only while the fragment is resumed, so a paused or background
            // tab does not request an ad.
            MainViewModel.EVENT_REFRESH_HOME_AD -> if (fragment.isResumed) fragment.showHomeNativeAd()
        }
    }

}
