/*
 * Shows the style passed in the intent and lets the user pick a photo to crop in that style. The
 * back button shows an interstitial and then returns to HomeActivity. Continue turns off the
 * app-resume ad and opens the system photo picker on API 33 and up, or an ACTION_PICK gallery
 * intent below that. Both result callbacks send the picked URI, a fixed cache destination and the
 * style to UCrop2.
 */
package com.fenvotix.aigenerator.ui.style_detail

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.fenvotix.admob.AdsManager
import com.fenvotix.admob.ads.AppOpenManager
import com.fenvotix.admob.callback.AdRewardCallback
import com.fenvotix.aigenerator.R
import com.fenvotix.aigenerator.data.StyleData
import com.fenvotix.aigenerator.databinding.ActivitySelectStyleBinding
import com.fenvotix.aigenerator.helper.view.safeClick
import com.fenvotix.aigenerator.ui.crop.UCrop2
import com.fenvotix.aigenerator.ui.home.HomeActivity
import com.fenvotix.myapplication1.base.BaseActivity
import com.bumptech.glide.Glide
import java.io.File

class StyleDetailActivity : BaseActivity<ActivitySelectStyleBinding>(ActivitySelectStyleBinding::inflate) {
    /**
     * Null when the intent lacks the extra; both picker callbacks dereference it with !!, so it
     * must be set before an image is picked.
     */
    private var style: StyleData? = null

    override fun initView() {
        super.initView()
        style = intent.getParcelableExtra("KEY_EXTRA_HOME_SELECT_STYLE")

        binding.run {
            tvStyle.text = style?.name
            Glide.with(this@StyleDetailActivity)
                .load(style?.thumbnail)
                .placeholder(R.drawable.img_place_hold)
                .into(binding.imgStyle)

            imgBack.safeClick {
                AdsManager.getInstance().showInterstitial(this@StyleDetailActivity,
                    object: AdRewardCallback() {
                        override fun onAdShowDone(showStatus: SHOW_STATUS?, message: String?) {
                            super.onAdShowDone(showStatus, message)
                            Intent(this@StyleDetailActivity, HomeActivity::class.java).also {
                                // CLEAR_TOP finishes every activity above an existing
                                // HomeActivity, this one included.
                                it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                startActivity(it)
                            }
                        }

                    }, 7000L)
            }
            btnContinue.safeClick {
                // The app-resume ad is turned off first, so leaving for the picker and coming back
                // shows no app-open ad.
                AppOpenManager.getInstance().disableAppResume()
                openPhotoPicker()
            }
        }

    }

    private fun openPhotoPicker() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        } else {
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            intent.type = "image/*"
            pickImageLauncher.launch(intent)
        }
    }

    /**
     * Kept as a property initializer so registration happens before the activity starts, as the
     * Activity Result API requires.
     */
    private val pickImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK && result.data != null) {
            val imageUri: Uri? = result.data?.data
            imageUri?.let { uri ->
                val destinationUri = Uri.fromFile(File(cacheDir, "shared_image.png"))
                UCrop2.of(uri, destinationUri, style!!)
                    .withMaxResultSize(1024, 1024)
                    .start(this)
            }
        }
    }

    /**
     * Receives null when the user closes the photo picker without choosing an image, and nothing
     * happens then.
     */
    private val pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            val destinationUri = Uri.fromFile(File(cacheDir, "shared_image.png"))
            // The crop output is capped at 1024 by 1024 pixels, the same cap as the legacy gallery
            // path.
            UCrop2.of(uri, destinationUri, style!!)
                .withMaxResultSize(1024, 1024)
                .start(this)
        }
    }
}

/**
 * Home and the full category grid open the detail screen through this. It opens only from
 * onAdShowDone, whatever status it reports, so navigation waits for the interstitial flow to
 * finish. The style is passed under "KEY_EXTRA_HOME_SELECT_STYLE".
 */
fun Activity.gotoStyleDetailAct(styleData: StyleData) {
    AdsManager.getInstance().showInterstitial(
        this, object : AdRewardCallback() {
            override fun onAdShowDone(showStatus: AdRewardCallback.SHOW_STATUS, message: String?) {
                super.onAdShowDone(showStatus, message)
                val intent = Intent(this@gotoStyleDetailAct, StyleDetailActivity::class.java)
                intent.putExtra("KEY_EXTRA_HOME_SELECT_STYLE", styleData)
                startActivity(intent)
            }
        }, 7000
    )
}
