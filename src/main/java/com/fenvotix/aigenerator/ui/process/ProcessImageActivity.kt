/*
 * Takes an image uri from the intent, copies it to a file and uploads that file with a workflow
 * id, which yields a task id. It then polls that task every 10 seconds until it succeeds, which
 * opens ResultActivity, or fails, which sends the user home. Upload errors are retried on the same
 * delay through one main-thread Handler. That Handler is emptied in onPause, so onResume has to
 * start polling or uploading again. The close button and system back show a confirm dialog, and
 * ads are added only for users without a subscription.
 */
package com.fenvotix.aigenerator.ui.process

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.provider.MediaStore
import android.widget.Toast
import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import com.fenvotix.admob.AdsManager
import com.fenvotix.admob.ads.AdmobBanner
import com.fenvotix.admob.ads.AdmobNative
import com.fenvotix.admob.util.FirebaseAnalyticsUtil
import com.fenvotix.aigenerator.MyApplication
import com.fenvotix.aigenerator.R
import com.fenvotix.aigenerator.data.GenImageResult
import com.fenvotix.aigenerator.data.GenImageTaskData
import com.fenvotix.aigenerator.data.UIState
import com.fenvotix.aigenerator.databinding.ActivityProcessImageBinding
import com.fenvotix.aigenerator.helper.dialog.DialogUtil
import com.fenvotix.aigenerator.helper.sharepreferences.PrefManager
import com.fenvotix.aigenerator.helper.view.gone
import com.fenvotix.aigenerator.helper.view.safeClick
import com.fenvotix.aigenerator.ui.ResultActivity
import com.fenvotix.aigenerator.ui.home.HomeActivity
import com.fenvotix.aigenerator.utils.FileUtil
import com.fenvotix.aigenerator.utils.RemoteConfigUtil
import com.fenvotix.aigenerator.viewModel.HomeViewModel
import com.fenvotix.myapplication1.base.BaseActivity
import com.rejowan.cutetoast.CuteToast
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

class ProcessImageActivity :
    BaseActivity<ActivityProcessImageBinding>(ActivityProcessImageBinding::inflate) {

    /**
     * The banner is paused, resumed and destroyed along with the lifecycle; the native ad is only
     * destroyed in onDestroy. At most one of the two is created, chosen in initAd.
     */
    private var admobBanner: AdmobBanner? = null
    private var admobNative: AdmobNative? = null
    private val viewModel by viewModel<HomeViewModel>()
    /**
     * currentUri is kept only for the preview. currentFile is the copy that is uploaded, and it is
     * the file every retry and re-upload sends.
     */
    private var currentUri: Uri? = null
    private var currentFile: File? = null
    /**
     * Stays null until an upload succeeds with a task id. It decides whether close and back show
     * the attention or the cancel dialog, and whether onResume polls or uploads again.
     */
    private var taskId: String? = null
    /**
     * When true, each upload success that carries a task id takes one credit from
     * MyApplication.creditToken and stores the new count.
     */
    private var isGenByCredit = false

    private var currentWorkFlow = ""
    /**
     * Sent as "name" in the analytics events. If the extra is missing, toString on the null value
     * gives the text "null".
     */
    private var currentStyleName = ""
    /**
     * False until the first onResume has run, so that first resume does not repeat the upload that
     * initView has just started.
     */
    private var isSkipResume = false

    /**
     * Created on the main looper in initView, so delayed retries and polls run on the UI thread.
     * All of them go through this one Handler, which is what lets onPause cancel them in a single
     * call.
     */
    private var handle: Handler? = null
    /**
     * Counts upload errors over the whole life of the activity and is never reset, including by a
     * re-upload from onResume.
     */
    private var countCheckTaskId = 0


    /**
     * The upload is started before the observers are attached in listenAPI, and its result is read
     * from the view model's state. Each failure to get a readable uri or file ends in
     * showErrorAndBackHome.
     */
    override fun initView() {
        super.initView()
        handle = Handler(mainLooper)
        currentWorkFlow = intent.getStringExtra("KEY_INTENT_WORKFLOW") ?: "0001"
        currentStyleName = intent.getStringExtra("KEY_INTENT_STYLE_NAME").toString()
        isGenByCredit = intent.getBooleanExtra("KEY_INTENT_IS_GEN_BY_TOKEN", false)
        val stringUri = intent.getStringExtra("KEY_INTENT_URI")
        if (stringUri != null) {
            val uri = stringUri.toUri()
            if (uri != null) {
                currentUri = uri
                currentFile = FileUtil.createFileFromUri(this, uri)
                // FileUtil returning null means the uri could not be copied, and that is treated
                // like a missing uri.
                if (currentFile != null) viewModel.uploadImage(currentFile!!, currentWorkFlow)
                else showErrorAndBackHome()
            } else {
                showErrorAndBackHome()
            }
        } else {
            showErrorAndBackHome()
        }

        // The preview is loaded from the original uri, not from the copied file, once that copy
        // shows the uri can be read.
        if (currentFile != null) currentUri?.let {
            val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, it)
            binding.imgView.setImageBitmap(bitmap)
        }
        blurView()
        listenAPI()
        handleEvent()
        if (!MyApplication.isSubscription()) initAd()
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity in the task and removes the
     * activities above it, rather than stacking a new Home.
     */
    private fun showErrorAndBackHome() {
        CuteToast.ct(this, "Image error", Toast.LENGTH_SHORT, CuteToast.ERROR, true)
            .show()
        val intent = Intent(this, HomeActivity::class.java)
        intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
    }

    /**
     * The upload observer turns a task id into the first poll. The generation observer then either
     * ends the flow or schedules the next poll, and this repeats until a final status arrives.
     */
    private fun listenAPI() {
        viewModel.genImageProcessUIState.observe(this) {
            when (it) {
                is UIState.Loading -> {}
                is UIState.Error -> {
                    // A generation request error only removes the task id and shows a toast. It
                    // schedules no further poll, so polling restarts only from onResume.
                    MyApplication.removeTaskId(this, taskId.toString())
                    Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show()
                }

                is UIState.Success -> {
                    // Each response is matched on its taskStatus. "success" ends the flow, while
                    // "removed", "failed" and "save_image_error" all count as failure. Any other
                    // value, null included, is taken as still running.
                    if (it.data?.taskStatus == "success") {
                        FirebaseAnalyticsUtil.logEvent(
                            this,
                            bundleOf("name" to currentStyleName),
                            "task_gen_image_result"
                        )
                        val intent = Intent(this, ResultActivity::class.java)
                        // imageUrl is passed through as it is and may be null if the response
                        // lacks it.
                        intent.putExtra("KEY_INTENT_IMAGE_URL", it.data?.imageUrl)
                        intent.putExtra("KEY_INTENT_TASK_ID", taskId)
                        startActivity(intent)
                        // The task is done: a return here would poll it and open the result again.
                        finish()
                    } else if (it.data?.taskStatus == "removed") {
                        CuteToast.ct(
                            this,
                            "Image gen failed!",
                            Toast.LENGTH_LONG,
                            CuteToast.ERROR,
                            true
                        ).show()
                        // Failure statuses remove the task id that was registered on upload
                        // success.
                        MyApplication.removeTaskId(this, taskId.toString())
                        startActivity(Intent(this, HomeActivity::class.java))
                    } else if (it.data?.taskStatus == "failed" || it.data?.taskStatus == "save_image_error") {
                        CuteToast.ct(
                            this,
                            "Image gen failed!",
                            Toast.LENGTH_LONG,
                            CuteToast.ERROR,
                            true
                        ).show()
                        MyApplication.removeTaskId(this, taskId.toString())
                        startActivity(Intent(this, HomeActivity::class.java))
                    } else {
                        // Task still running: poll the result again later
                        handle?.postDelayed({
                            // taskId is read when the block runs, not when it is posted.
                            if (taskId != null) viewModel.getGenerateImageResult(taskId!!)
                        }, 10000)
                    }
                }
            }
        }

        viewModel.uploadImageUIState.observe(this) {
            when (it) {
                is UIState.Loading -> {}
                is UIState.Error -> {
                    // The counter is raised at the moment of the error. With errors at t=0, 10 and
                    // 20 s, the delayed checks see counts 1, 2 and 3 and retry each time.
                    countCheckTaskId++
                    currentFile?.let { file ->
                        handle?.postDelayed({
                            // The counter is read when the delayed block runs, not when it was
                            // posted. The first four upload errors each retry after 10 s. The
                            // fifth, or a later one after a re-upload from onResume, shows the oops
                            // dialog instead.
                            if (countCheckTaskId >= 5) {
                                // The upload error message is logged as "status" before the oops
                                // dialog is shown.
                                FirebaseAnalyticsUtil.logEvent(
                                    this,
                                    bundleOf(
                                        "name" to currentStyleName,
                                        "status" to it.message
                                    ),
                                    "task_gen_image_failed"
                                )
                                DialogUtil.showOopsDialog(this) {
                                    val intent = Intent(this, HomeActivity::class.java)
                                    intent.flags =
                                        (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    startActivity(intent)
                                }
                            } else {
                                viewModel.uploadImage(file, currentWorkFlow)
                            }
                        }, 10000)

                    }
                }

                is UIState.Success -> {
                    // A success without a task id does nothing, so no poll is started and the
                    // screen stays as it is.
                    if (it.data?.taskID != null) {
                        // Registers the id with MyApplication; the error and failure branches
                        // above remove it again.
                        MyApplication.addTaskId(this, it.data?.taskID.toString())
                        FirebaseAnalyticsUtil.logEvent(
                            this,
                            bundleOf("name" to currentStyleName),
                            "task_gen_image_success"
                        )
                        if (isGenByCredit) {
                            MyApplication.creditToken -= 1
                            // The lowered credit is written to preferences straight away, so the
                            // stored value matches the in-memory one.
                            PrefManager.getInstance(this).setCredit(MyApplication.creditToken)
                        }
                        taskId = it.data?.taskID
                        // The first poll is sent at once; every later poll waits 10 s in the
                        // generation observer.
                        viewModel.getGenerateImageResult(taskId!!)
                    }
                }
            }
        }
    }

    private fun handleEvent() {
        // Once a task exists, confirming sends the user to Home with KEY_INTENT_TO_COLLECTION.
        // Before that, confirming just returns to Home.
        binding.imgClose.safeClick {
            if (taskId != null) {
                DialogUtil.showAttentionDialog(this) {
                    val intent = Intent(this, HomeActivity::class.java)
                    intent.putExtra("KEY_INTENT_TO_COLLECTION", true)
                    intent.flags =
                        (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startActivity(intent)
                }
            } else {
                DialogUtil.showCancelDialog(this) {
                    val intent = Intent(this@ProcessImageActivity, HomeActivity::class.java)
                    intent.flags =
                        (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startActivity(intent)
                }

            }
        }
        // The callback is always enabled, so system back never closes the screen directly. It
        // shows the same dialogs as the close button.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (taskId != null) {
                    DialogUtil.showAttentionDialog(this@ProcessImageActivity) {
                        val intent = Intent(
                            this@ProcessImageActivity,
                            HomeActivity::class.java
                        )
                        intent.putExtra("KEY_INTENT_TO_COLLECTION", true)
                        intent.flags =
                            (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        startActivity(intent)
                    }
                } else {
                    DialogUtil.showCancelDialog(this@ProcessImageActivity) {
                        val intent = Intent(
                            this@ProcessImageActivity,
                            HomeActivity::class.java
                        )
                        intent.flags =
                            (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        startActivity(intent)
                    }
                }
            }

        })
    }

    /**
     * The blur view draws the root R.id.main beneath it at radius 5. The layout must give that id
     * to a LinearLayoutCompat, and the decor view must have a background, or the cast or the
     * non-null Drawable fails at runtime.
     */
    private fun blurView() {
        val radius = 5f

        val decorView = this.window.decorView
        val rootView = decorView.findViewById(R.id.main) as LinearLayoutCompat
        val windowBackground: Drawable = decorView.background

        binding.blurView.setupWith(rootView)
            .setFrameClearDrawable(windowBackground)
            .setBlurRadius(radius)
    }

    private fun initAd() {
        // A remote config value of 1 selects a banner; any other value selects a native ad whose
        // shimmer and final layouts both come from adGenProcessNativeBottomLayout.
        if (RemoteConfigUtil.adProcessImageAdType == 1) {
            admobBanner = AdsManager.getInstance().addAdmobBanner(
                this,
                binding.layoutAds,
                "banner_generate",
                AdsManager.getBannerAdUnit(this, com.fenvotix.admob.R.string.ad_admob_banner_coll_home),
                AdmobBanner.SIZE.ADAPTIVE
            )
        } else {
            val shimmer = RemoteConfigUtil.adGenProcessNativeBottomLayout
            admobNative = AdsManager.getInstance().addNativeAd(
                this,
                binding.layoutAds,
                AdsManager.getShimNativeLayout(shimmer),
                AdsManager.getNativeLayout(shimmer),
                "native_gen_process",
                AdsManager.getNativeAdUnit(this, com.fenvotix.admob.R.string.ad_admob_native_generate),
                true
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume follows initView, which has already started the upload, so it is
        // skipped. Every later resume restarts work, because onPause drops any pending retry or
        // poll: it polls the task if one exists, otherwise it re-sends the upload. A request still
        // on its way is not sent again; its answer arrives through the observers.
        if (isSkipResume) {
            if (taskId != null) {
                // A request that is still loading is not sent again; its answer reaches the
                // observers.
                if (viewModel.genImageProcessUIState.value !is UIState.Loading) viewModel.getGenerateImageResult(taskId!!)
            } else if (viewModel.uploadImageUIState.value !is UIState.Loading) {
                currentFile?.let { viewModel.uploadImage(it, currentWorkFlow) }
            }
        } else {
            isSkipResume = true
        }
        // A subscription gained while the screen was hidden removes the banner and hides the ad
        // container on the next resume.
        if (MyApplication.isSubscription()) {
            admobBanner?.destroyAd()
            admobBanner = null
            binding.layoutAds.gone()
        } else {
            admobBanner?.resumeAd()
        }
    }

    override fun onPause() {
        // Passing null removes every pending block on this Handler, including queued polls and
        // upload retries. countCheckTaskId keeps its value.
        handle?.removeCallbacksAndMessages(null)
        admobBanner?.pauseAd()
        super.onPause()
    }

    override fun onDestroy() {
        // Both ads are released here, whichever one initAd created.
        admobBanner?.destroyAd()
        admobNative?.destroyAd()
        super.onDestroy()
    }
}
