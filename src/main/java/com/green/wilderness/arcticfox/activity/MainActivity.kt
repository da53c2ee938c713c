/*
 * Runs a browser screen with a ViewPager2 of web pages backed by the shared DataManager.fragments
 * list, a grid panel of tabs, a cleaning overlay and a terms/privacy panel. Most actions arrive as
 * string events from MainViewModel's eventLiveData and are dispatched in one observer set up in
 * onCreate. The pager adapter, the pager's current item and DataManager.currentPage have to stay
 * in step, so code that changes the page list notifies the adapter, selects an index and then sets
 * currentPage. Ads are loaded and shown through LoadHelper and ShowHelper, and Firebase Analytics
 * events are logged at several points.
 */
package com.green.wilderness.arcticfox.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.Lighting.browser.serover.R
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.green.wilderness.arcticfox.AppManager
import com.green.wilderness.arcticfox.MyApp
import com.green.wilderness.arcticfox.ad.AdPosition
import com.green.wilderness.arcticfox.ad.load.LoadHelper
import com.green.wilderness.arcticfox.ad.show.ShowHelper
import com.green.wilderness.arcticfox.adapter.TabAdapter
import com.green.wilderness.arcticfox.adapter.ViewpagerAdapter
import com.green.wilderness.arcticfox.data.DataManager
import com.green.wilderness.arcticfox.data.entity.FragmentPage
import com.green.wilderness.arcticfox.databinding.ActivityMainBinding
import com.green.wilderness.arcticfox.dialog.GuideDialog
import com.green.wilderness.arcticfox.dialog.GuideDialogLambda1
import com.green.wilderness.arcticfox.dialog.SharedClickListener
import com.green.wilderness.arcticfox.fragment.WebFragment
import com.green.wilderness.arcticfox.util.ReferTool
import com.green.wilderness.arcticfox.util.SpUtil
import com.green.wilderness.arcticfox.viewmodel.MainViewModel
import com.green.wilderness.arcticfox.vpn.VPNHelper
import com.gyf.immersionbar.ImmersionBar
import kotlin.math.ceil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class MainActivity : AppCompatActivity() {

    companion object {
        /**
         * Stays true until the first onStop in this process, so the guide dialog check in onCreate
         * runs only for activities created before any stop.
         */
        var isFirst = true

        @SuppressLint("StaticFieldLeak")
        var instance: MainActivity? = null
    }

    lateinit var binding: ActivityMainBinding

    lateinit var tabAdapter: TabAdapter

    lateinit var viewModel: MainViewModel

    lateinit var viewpagerAdapter: ViewpagerAdapter
    /**
     * Rotation animator for the clean icon, created in startClean and paused once the cleaning
     * work ends or times out.
     */
    var anim: Animator? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        ImmersionBar.with(this@MainActivity).statusBarDarkFont(true, 0.2f).init()
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        instance = this

        viewModel = ViewModelProvider(this)[MainViewModel::class.java]

        // The first onCreate adds one blank web page (null url) to the shared list; a re-created
        // activity keeps the pages there.
        if (DataManager.fragments.isEmpty()) DataManager.fragments.add(FragmentPage(WebFragment(), null, 2))

        // Events not listed here fall through to the empty else branch; "change" sets the tab
        // selection to -1 so no tab is marked.
        viewModel.eventLiveData.observe(this) {
            when (it) {
                "change" -> {
                    tabAdapter.selectedIndex = -1
                }

                "web_clean" -> {
                    binding.clsClean.visibility = View.VISIBLE
                    startClean(System.currentTimeMillis())
                }

                "add_wen_window" -> addWindow()

                "click_tab" -> tabViewHidden(false)

                "copy_url" -> {
                    val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    // Copies the current page's url, or empty text when there is no current page
                    // or web view.
                    clipboard.setPrimaryClip(ClipData.newPlainText("Label", DataManager.currentPage?.webView?.url ?: ""))
                    Toast.makeText(MyApp.instance, getString(R.string.copied), Toast.LENGTH_SHORT).show()
                }

                "web_share" -> {
                    val share = Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, DataManager.currentPage?.webView?.url ?: DataManager.appStoreUrl)
                    startActivity(Intent.createChooser(share, null))
                }

                MainViewModel.EVENT_RATE_US -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(DataManager.appStoreUrl)))

                MainViewModel.EVENT_TERMS_OF_USERS, MainViewModel.EVENT_PRIVACY_POLICY -> {
                    binding.tvTitle.text = getString(
                        if (it == MainViewModel.EVENT_TERMS_OF_USERS) R.string.text_terms_of_use else R.string.text_privacy_policy
                    )
                    binding.clsPrivacy.visibility = View.VISIBLE
                }

                else -> {
                }
            }
        }

        viewpagerAdapter =
            ViewpagerAdapter(DataManager.fragments, supportFragmentManager, lifecycle)
        // A limit of 99 keeps that many pages alive on each side of the current one, so switching
        // tabs does not recreate web fragments.
        binding.viewPage.offscreenPageLimit = 99
        binding.viewPage.adapter = viewpagerAdapter
        // Swiping is disabled, so pages change only through setCurrentItem calls in this class and
        // its listeners.
        binding.viewPage.isUserInputEnabled = false
        binding.viewPage.setCurrentItem(0, false)
        binding.viewPage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Keeps DataManager.currentPage matched to the page the pager shows.
                DataManager.currentPage = DataManager.fragments[position]
            }
        })

        tabAdapter = TabAdapter(this)
        binding.tabRlv.apply {
            layoutManager = GridLayoutManager(this@MainActivity, 2)
            this.adapter = this@MainActivity.tabAdapter
        }
        tabAdapter.onItemClickListener = object : TabAdapter.OnItemClickListener {
            override fun closeClick(position: Int, fragmentPage: FragmentPage) {
                // If the closed page was the current one, the last page is shown; otherwise the
                // current page stays, looked up by its index in the list after the removal.
                DataManager.tabList.removeAt(position)

                val fragIndex = if (DataManager.currentPage == fragmentPage) {
                    DataManager.fragments.lastIndex
                } else {
                    DataManager.fragments.indexOf(DataManager.currentPage)
                }

                viewpagerAdapter.notifyDataSetChanged()
                binding.viewPage.setCurrentItem(fragIndex, false)
                DataManager.currentPage = DataManager.fragments[fragIndex]
                // Moves the tab selection to account for the removal: with selectedIndex 3,
                // closing position 1 gives 2 so the same tab stays marked, and closing position 3
                // resets it to 0.
                if (position == tabAdapter.selectedIndex) {
                    tabAdapter.selectedIndex = 0
                } else if (position < tabAdapter.selectedIndex) {
                    tabAdapter.selectedIndex -= 1
                }

            }

            override fun itemClick(position: Int) {
                // Picking a tab only reveals the Go button; the page switch happens when Go is
                // clicked.
                binding.tvGo.visibility = View.VISIBLE
            }
        }


        binding.tvBack.setOnClickListener(GuideDialogLambda1(this))

        // Shows the page of the picked tab.
        binding.tvGo.setOnClickListener(SharedClickListener(this))



        binding.add.setOnClickListener {
            addWindow()
        }


        binding.ivClosePrivacy.setOnClickListener {
            binding.clsPrivacy.visibility = View.GONE
            binding.scrollView.scrollTo(0, 0)
            refreshHomeAd()
        }

        if (isFirst) {
            // Without a stored referrer result, the guide only shows after an app update
            var isShow = true
            if (!SpUtil.getBoolean("install_refer_result")) {
                // A stored version of 0 is treated as unset and replaced by the current one; the
                // guide then shows only when the current version is higher, e.g. stored 5 and
                // running 6.
                if (SpUtil.getInt("first_install_version") == 0) {
                    SpUtil.putInt("first_install_version", ReferTool.version)
                }
                isShow = ReferTool.version > SpUtil.getInt("first_install_version")
            }
            if (isShow) {
                GuideDialog.showDialog(supportFragmentManager)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        instance = null
    }

    /**
     * Runs four jobs at once inside a 15.6 s timeout: a 2.5 s minimum wait, the interstitial ad
     * load, the spinning icon, and clearing the clipboard and pages. withTimeoutOrNull waits for
     * all of its children, so the overlay lasts at least 2.5 s and at most 15.6 s before the ad is
     * shown.
     */
    private fun startClean(startTime: Long) {
        lifecycleScope.launch {
            var success = false
            withTimeoutOrNull(15600) {
                launch {
                    delay(2500)
                }

                launch {
                    LoadHelper.loadAd(AdPosition.POSITION_I)?.join()
                }

                launch {
                    anim = ObjectAnimator.ofFloat(binding.ivClean, "rotation", 0f, 360f).apply {

                        repeatCount = ValueAnimator.INFINITE
                        duration = 1500
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animator: Animator) {
                            }

                            override fun onAnimationEnd(animator: Animator) {
                            }

                            override fun onAnimationCancel(animator: Animator) {
                            }

                            override fun onAnimationRepeat(animator: Animator) {
                            }
                        })
                        start()
                    }
                }

                launch {
                    try {
                        val clipboard =
                            MyApp.instance
                                .getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                        // The clipboard is replaced with an empty clip; any exception is swallowed
                        // so the page reset below still runs.
                        val clip = ClipData.newPlainText("Label", null)
                        clipboard.setPrimaryClip(clip)
                    } catch (e: Exception) {
                    }

                    // Resets the browser to one blank page and makes it current, dropping every
                    // open page.
                    DataManager.fragments.clear()
                    DataManager.fragments.add(FragmentPage(WebFragment(), null, 2))
                    viewpagerAdapter.notifyDataSetChanged()
                    DataManager.currentPage = DataManager.fragments[0]
                }
            }
            // The animator repeats forever, so it is paused here; otherwise it would keep
            // spinning.
            anim?.pause()
            // The callback hides the overlay and, if success is still false when it runs,
            // refreshes the home ad and logs "c_u".
            success = ShowHelper.showInterstitialAd(
                this@MainActivity,
                AdPosition.POSITION_I
            ) {
                binding.clsClean.visibility = View.GONE
                if (!success) {
                    refreshHomeAd()
                    Firebase.analytics.logEvent("c_u", Bundle())
                }
            }

            Toast.makeText(MyApp.instance, getString(R.string.text_clean_complete), Toast.LENGTH_SHORT).show()

            Firebase.analytics.logEvent("over", Bundle())
            Firebase.analytics.logEvent(
                "over_tost",
                Bundle().apply {
                    val dateDiff = System.currentTimeMillis() - startTime
                    // Elapsed time is rounded up to whole seconds, e.g. 2501 ms gives 2.501, then
                    // ceil gives "3.0".
                    val seconds = ceil(dateDiff / 1000f).toString()
                    putString("bro", seconds)
                })


        }
    }

    override fun onStop() {
        super.onStop()
        isFirst = false
    }

    /**
     * Waits 200 ms before asking the view model to refresh the home ad, and is called when the
     * privacy panel closes and after a clean.
     */
    fun refreshHomeAd() {
        lifecycleScope.launch {
            delay(200)
            viewModel.refreshHomeAd()
        }
    }

    /**
     * Back closes the privacy panel first. Otherwise the guide dialog is shown once, only when the
     * referrer flag is set, the VPN is not connected, AppManager.activeActNum is above 0 and the
     * exit dialog has not been shown yet. In every other case the task moves to the background
     * instead of finishing.
     */
    override fun onBackPressed() {
        if (binding.clsPrivacy.visibility == View.VISIBLE) {
            binding.clsPrivacy.visibility = View.GONE
            binding.scrollView.scrollTo(0, 0)
            refreshHomeAd()
        } else if (!VPNHelper.vpnDialogExitShow) {
            if (SpUtil.getBoolean("install_refer_result") && !VPNHelper.isConnected) {
                if (AppManager.activeActNum > 0) {
                    VPNHelper.vpnDialogExitShow = true
                    GuideDialog.showDialog(supportFragmentManager)
                } else {
                    moveTaskToBack(true)
                }
            } else {
                moveTaskToBack(true)
            }
        } else {
            moveTaskToBack(true)
        }
    }


    /**
     * Hides or shows the tab panel; shown, it lists the pages again with their thumbnails.
     */
    fun tabViewHidden(hidden: Boolean) {
        binding.clsTab.visibility = if (hidden) View.GONE else View.VISIBLE
        binding.tvGo.visibility = View.GONE
        if (!hidden) tabAdapter.notifyDataSetChanged()
    }

    /**
     * Appends a blank page, jumps to it, clears the tab selection and tells the view model the tab
     * count changed.
     */
    fun addWindow() {
        val fragmentPage =  FragmentPage(WebFragment(), null, 2)
        DataManager.fragments.add(fragmentPage)
        viewpagerAdapter.notifyDataSetChanged()
        binding.viewPage.setCurrentItem(DataManager.fragments.lastIndex, false)
        tabAdapter.selectedIndex = -1
        viewModel.tabNumChanged()
    }


    override fun onResume() {
        super.onResume()
        // Runs only when AppManager.activeActNum exceeds 1.
        if (AppManager.activeActNum > 1) {
            if (binding.clsTab.visibility == View.VISIBLE) {
                lifecycleScope.launch {
                    delay(500)
                    LoadHelper.loadAd(AdPosition.POSITION_N)?.join()
                    // The panel is checked again after the delay and ad load, since it may have
                    // been closed in the meantime.
                    if (instance?.binding?.clsTab?.visibility == View.VISIBLE) {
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

            // Logs "in_d" only when neither the tab panel nor the privacy panel is showing.
            if (binding.clsTab.visibility == View.GONE && binding.clsPrivacy.visibility == View.GONE) {
                Firebase.analytics.logEvent("in_d", Bundle())
            }
        }
    }

}
