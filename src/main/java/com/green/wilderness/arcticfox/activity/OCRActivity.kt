/*
 * Runs a photo-translation screen: the shutter grabs the current frame of a CameraX back-camera
 * preview, the picker decodes a stored image, and both feed translate, which shows a progress
 * dialog and hands the bitmap to OCRTransViewModel. The view model answers through LiveData. A
 * result list fills and opens the result panel, while a failure event leads, after an interstitial
 * ad, to TransFailActivity, whose OK result retries with lastBitmap. Camera access goes through
 * the app's own dialog before the system request. Stopping the screen cancels the view model's job
 * and closes the dialog.
 */
package com.green.wilderness.arcticfox.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.Lighting.browser.serover.R
import com.green.wilderness.arcticfox.MyApp
import com.green.wilderness.arcticfox.ad.AdPosition
import com.green.wilderness.arcticfox.ad.load.LoadHelper
import com.green.wilderness.arcticfox.ad.show.ShowHelper
import com.green.wilderness.arcticfox.databinding.ActivityOcractivityBinding
import com.green.wilderness.arcticfox.dialog.CameraPermissDialog
import com.green.wilderness.arcticfox.dialog.GuideDialogLambda0
import com.green.wilderness.arcticfox.dialog.TranslatingDialog
import com.green.wilderness.arcticfox.translate.TransManager
import com.green.wilderness.arcticfox.translate.model.TextEvent
import com.green.wilderness.arcticfox.util.SpUtil
import com.green.wilderness.arcticfox.viewmodel.OCRTransViewModel
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Photo translation: the camera preview, a photo taken from it or an image picked from the
 * device is read by text recognition, translated and shown in the result panel.
 */
class OCRActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any observer or listener is set; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityOcractivityBinding

    val viewModel by viewModels<OCRTransViewModel>()

    /** The last picture sent to recognition, read again on a retry from the failure screen. */
    private var lastBitmap: Bitmap? = null

    /**
     * Registered as a field initializer so registration happens before the activity starts, as
     * registerForActivityResult requires. A result other than RESULT_OK, or no stored bitmap, does
     * nothing.
     */
    val goFailedLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) lastBitmap?.let { bitmap -> translate(bitmap) }
        }

    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // all() is true for an empty map, so an empty result also starts the camera; any
            // denied permission leaves the preview blank.
            if (it.values.all { granted -> granted }) startCamera()
        }

    /**
     * GetContent gives null when the user backs out, and decodeStream gives null for data it
     * cannot decode; both end as the empty-image toast.
     */
    val pickLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        val bitmap = uri?.let { contentResolver.openInputStream(it)?.use { input -> BitmapFactory.decodeStream(input) } }
        if (bitmap == null) {
            viewModel.eventLiveData.postValue(TextEvent.OCR_IMAGE_EMPTY)
        } else {
            translate(bitmap)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init()
        super.onCreate(savedInstanceState)
        binding = ActivityOcractivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel.resultLiveData.observe(this) { words ->
            TranslatingDialog.dismissDialog()
            ShowHelper.showInterstitialAd(this, AdPosition.POSITION_I) {}
            // Words are joined with single spaces, so ["hello", "world"] becomes "hello world".
            binding.tvResult.text = words.joinToString(" ")
            binding.clsResult.visibility = View.VISIBLE
        }
        viewModel.eventLiveData.observe(this) { event ->
            when (event) {
                TextEvent.OCR_IMAGE_EMPTY ->
                    Toast.makeText(MyApp.instance, getString(R.string.text_content_empty), Toast.LENGTH_SHORT).show()

                TextEvent.Failure -> {
                    TranslatingDialog.dismissDialog()
                    // lifecycleScope cancels the delay if the activity is destroyed, and the fail
                    // screen opens only from the ad callback, so it always follows the ad.
                    lifecycleScope.launch {
                        delay(200)
                        ShowHelper.showInterstitialAd(this@OCRActivity, AdPosition.POSITION_I) {
                            goFailedLauncher.launch(Intent(this@OCRActivity, TransFailActivity::class.java).putExtra("type", "ocr"))
                        }
                    }
                }

                else -> {}
            }
        }

        binding.ivBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.tvFrom.setOnClickListener {
            // onResume rereads TransManager.OCRFromLanguage and OCRToLanguage, so the labels
            // update when this screen comes back.
            startActivity(Intent(this, LanguageActivity::class.java).putExtra("type", 3))
        }
        binding.tvTo.setOnClickListener {
            startActivity(Intent(this, LanguageActivity::class.java).putExtra("type", 4))
        }
        binding.takePhoto.setOnClickListener {
            // PreviewView's bitmap is null until the preview shows a frame, as when the camera was
            // never started.
            val bitmap = binding.preview.bitmap
            if (bitmap == null) viewModel.eventLiveData.postValue(TextEvent.OCR_IMAGE_EMPTY) else translate(bitmap)
        }
        binding.photo.setOnClickListener { pickLauncher.launch("image/*") }
        binding.copy.setOnClickListener(GuideDialogLambda0(this))
        binding.retry.setOnClickListener { closeResult() }

        // The first-use guide covers the screen until it is tapped, once.
        if (!SpUtil.getBoolean("has_ocr_trans_guide")) {
            binding.mask.visibility = View.VISIBLE
        }
        binding.mask.setOnClickListener {
            // The flag is stored before hiding, so later launches skip the guide.
            SpUtil.putBoolean("has_ocr_trans_guide", true)
            binding.mask.visibility = View.GONE
        }

        // The app's own permission dialog comes before the system request.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera()
        } else {
            CameraPermissDialog.instance = CameraPermissDialog().apply {
                // The system request runs only when the dialog's open action fires, and its
                // outcome reaches permissionLauncher.
                openClickListener = { permissionLauncher.launch(TransManager.PERMISSIONS) }
                show(supportFragmentManager, "camera...")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        LoadHelper.preLoad()
        binding.tvFrom.text = TransManager.OCRFromLanguage
        binding.tvTo.text = TransManager.OCRToLanguage
    }

    override fun onStop() {
        super.onStop()
        // The dialog is closed here because a cancelled job may post neither the result nor the
        // failure that would otherwise dismiss it.
        viewModel.ocrJob?.cancel()
        WebActivity.clearWebs()
        TranslatingDialog.dismissDialog()
    }

    private fun startCamera() {
        val future = ProcessCameraProvider.getInstance(this)
        // getInstance completes asynchronously. The listener runs on the main executor, where
        // CameraX expects bindToLifecycle to be called, and binding to this activity ties the
        // camera to its lifecycle.
        future.addListener({
            // Without a usable camera the preview stays empty and only picked images are read.
            runCatching {
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(binding.preview.surfaceProvider)
                future.get().bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview)
            }
        }, ContextCompat.getMainExecutor(this))
    }

    private fun translate(bitmap: Bitmap) {
        // lastBitmap is stored first so a retry from the fail screen reads this picture. The old
        // result panel is hidden, and the dialog stays up until the result or failure observer
        // dismisses it.
        lastBitmap = bitmap
        closeResult()
        TranslatingDialog.showDialog(supportFragmentManager)
        viewModel.translateImage(bitmap, this)
    }

    fun closeResult() {
        // Only hides the panel; its text stays until the next result replaces it.
        binding.clsResult.visibility = View.GONE
    }
}
