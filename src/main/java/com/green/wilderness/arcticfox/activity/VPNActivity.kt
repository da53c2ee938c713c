/*
 * Runs the VPN connect screen, where one button connects or disconnects through the view model.
 * Before connecting it asks for VPN consent when the system needs it and checks for an active
 * network. The shared animation field fills the progress bar, and both the connected and
 * disconnected views end with the bar full. The button is disabled while a request runs, which
 * also blocks back navigation, and stopping the activity cancels any running job. Each resume
 * syncs the UI with the VPN state and may show a native ad after a short delay.
 */
package com.green.wilderness.arcticfox.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.net.ConnectivityManager
import android.net.VpnService
import android.os.Bundle
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.animation.doOnEnd
import androidx.lifecycle.lifecycleScope

import com.Lighting.browser.serover.R
import com.Lighting.browser.serover.databinding.ActivityVpnactivityBinding
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.green.wilderness.arcticfox.AppManager
import com.green.wilderness.arcticfox.MyApp
import com.green.wilderness.arcticfox.ad.AdPosition
import com.green.wilderness.arcticfox.ad.show.ShowHelper
import com.green.wilderness.arcticfox.data.DataManager
import com.green.wilderness.arcticfox.livedata.ConnectEvent
import com.green.wilderness.arcticfox.viewmodel.VPNViewModel
import com.green.wilderness.arcticfox.vpn.VPNHelper
import com.gyf.immersionbar.ImmersionBar

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VPNActivity : AppCompatActivity() {

    /**
     * Holds the current progress fill, and the code here pauses the old one before replacing it so
     * an older fill stops driving the bar.
     */
    var anim: Animator? = null
    lateinit var binding: ActivityVpnactivityBinding
    val viewModel: VPNViewModel by viewModels()

    //是否显示广告（申请授权时不显示）
    var canAdShow = true

    //连接或断开vpn服务
    fun connectServer() {
        // Disabled first so repeat taps and back presses are ignored while the request runs;
        // within this method only the no-network branch turns it back on.
        manageConnectBtn(false)
        if (VPNHelper.isConnected) {   //断开连接
            viewModel.disConnectServer()
        } else {
            // Returns null when consent is already granted, otherwise an intent for the system
            // consent dialog.
            val prepareIntent = VpnService.prepare(this)
            if (prepareIntent != null) {
                //授权
                permissionLauncher.launch(prepareIntent)
                Firebase.analytics.logEvent("o_x") {
                    param("eventName", "o_x")
                }
                // Coming back from the consent dialog runs onResume, and this flag stops its
                // delayed ad; the button also stays disabled on this path.
                canAdShow = false
                return
            }
            val manager = MyApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // A missing active network counts as unavailable.
            val available = manager.activeNetworkInfo?.isAvailable ?: false
            if (available) {
                //连接
                viewModel.connectServer()
            } else {
                Toast.makeText(MyApp.instance, getString(R.string.text_no_net), Toast.LENGTH_SHORT).show()
                manageConnectBtn(true)
            }
        }
    }

    //申请VPN授权
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), permissionResultCallback(this))

    //打开连接结果页面
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    //已连接状态界面
    fun connectedStateView() {
        // Pausing first keeps a running fill from overwriting the progress set below.
        anim?.pause()
        manageConnectBtn(true)
        binding.icon.setImageResource(R.mipmap.img_home_icon_connected)
        binding.tvConnect.text = getString(R.string.text_connected)
        binding.pbConnect.progressDrawable = getDrawable(R.drawable.bg_connected_bar)
        binding.pbConnect.progress = binding.pbConnect.max     //进度条设为最大值
        showServerName()
    }

    //未连接状态界面
    fun disConnectedStateView() {
        anim?.pause()
        manageConnectBtn(true)
        binding.icon.setImageResource(R.mipmap.img_home_icon)
        binding.tvConnect.text = getString(R.string.text_disconnected)
        binding.pbConnect.progressDrawable = getDrawable(R.drawable.bg_connect_bar)
        binding.pbConnect.progress = binding.pbConnect.max     //进度条设为最大值
        showServerName()
    }

    //管理状态，在服务连接、断开期间不要运行用户操作
    fun manageConnectBtn(enable: Boolean) {
        binding.tvConnect.isEnabled = enable
    }

    override fun onBackPressed() {
        // Back does nothing while the button is disabled, that is, during a connect or disconnect.
        if (binding.tvConnect.isEnabled)
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        with(ImmersionBar.with(this)) {
            //状态栏深色字体
            statusBarDarkFont(true, 0.2F)
            //初始化
            init()
        }
        super.onCreate(savedInstanceState)

        // Inflated before the auto-connect below, because connectServer reaches binding through
        // manageConnectBtn.
        binding = ActivityVpnactivityBinding.inflate(layoutInflater)

        // Points the VPN helper's state callback at this activity's view model on every create.
        VPNHelper.stateCallBack = viewModel.stateCallBack //赋值：VPN状态监听

        // Any other from value, or none, leaves the screen idle until the user taps.
        if ((intent.getStringExtra("from") == "guide" || intent.getStringExtra("from") == "trans_failed") && !VPNHelper.isConnected) //从引导页等进入且未连接时自动连接
            connectServer()

        // Registered after a possible auto-connect; LiveData still delivers its latest value once
        // observed.
        viewModel.connectLiveData.observe(this, connectLiveDataObserver(this)) //观察连接状态
        binding.tvConnect.setOnClickListener(connectClickListener(this))   //点击连接
        binding.ivBack.setOnClickListener(backClickListener(this))    //返回按钮
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()

        showServerName()
        // Resyncs with the VPN state on every resume, since it may have changed while the screen
        // was away.
        if (VPNHelper.isConnected) {
            connectedStateView()
        } else {
            disConnectedStateView()
        }

        if (AppManager.activeActNum > 1) {  //返回此界面
            Firebase.analytics.logEvent("o_b") {
                param("eventName", "o_b")
            }
        }
        //广告加载
        lifecycleScope.launch {
            // The flag is checked only after the 500 ms wait, so a consent launch in that window
            // still blocks the ad; lifecycleScope drops the wait if the activity is destroyed.
            delay(500L)
            if (canAdShow)
                ShowHelper.showNativeAd(lifecycle, AdPosition.POSITION_N, layoutInflater, binding.flAd, R.layout.layout_native_ad_large)
        }
    }

    override fun onStop() {
        super.onStop()
        // A connect cut short by leaving the screen is posted as DISCONNECTED_PAUSE, and a
        // disconnect cut short as CONNECTED_PAUSE.
        if (viewModel.connectJob?.isActive == true) {    //暂停连接
            viewModel.connectJob?.cancel()
            viewModel.connectLiveData.postValue(ConnectEvent.DISCONNECTED_PAUSE)
        }

        if (viewModel.disConnectJob?.isActive == true) {     //暂停断连
            viewModel.disConnectJob?.cancel()
            viewModel.connectLiveData.postValue(ConnectEvent.CONNECTED_PAUSE)
        }
    }

    fun setDisConnectedUI() {
        anim?.pause()
        // For example, at progress 40 of max 100 the bar animates from 40 to 100 over 200 ms, then
        // the disconnected view is shown.
        anim = ObjectAnimator.ofInt(binding.pbConnect, "progress", binding.pbConnect.progress, binding.pbConnect.max).apply {     //增加进度条到最大值
            duration = 200L
            doOnEnd { disConnectedStateView() }
            start()
        }
    }

    fun showServerName() {
        // Reads the selected server at call time, so each call reflects the latest choice.
        binding.tvServerName.text = DataManager.selectedServer.displayName
    }
}
