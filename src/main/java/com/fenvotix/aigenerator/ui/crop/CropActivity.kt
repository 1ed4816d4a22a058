/*
 * The crop screen: shows the picked photo for cropping with the style's name and the user's
 * credits. Generate spends a credit when there is one, otherwise it needs an earned rewarded ad;
 * then it writes the crop to the destination and opens ProcessImageActivity on it.
 */
package com.fenvotix.aigenerator.ui.crop

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.Toast
import com.fenvotix.admob.AdsManager
import com.fenvotix.admob.callback.AdRewardCallback
import com.fenvotix.aigenerator.MyApplication
import com.fenvotix.aigenerator.data.StyleData
import com.fenvotix.aigenerator.databinding.ActivityUcropBinding
import com.fenvotix.aigenerator.helper.view.gone
import com.fenvotix.aigenerator.helper.view.safeClick
import com.fenvotix.aigenerator.helper.view.visible
import com.fenvotix.aigenerator.ui.process.ProcessImageActivity
import com.fenvotix.aigenerator.ui.subscription.SubscriptionActivity
import com.fenvotix.aigenerator.utils.RemoteConfigUtil
import com.fenvotix.myapplication1.base.BaseActivity
import com.yalantis.ucrop.callback.BitmapCropCallback

class CropActivity : BaseActivity<ActivityUcropBinding>(ActivityUcropBinding::inflate) {
    /**
     * Null if the launching intent has no style; the id and name sent to processing are then null
     * too.
     */
    private var style: StyleData? = null

    override fun initView() {
        super.initView()
        style = intent.getParcelableExtra(UCrop2.EXTRA_STYLE)
        val cropImageView = binding.ucrop.cropImageView
        // 0 when the extra is missing; UCrop2 sends 0 unless withMaxResultSize set a size.
        cropImageView.setMaxResultImageSizeX(intent.getIntExtra(UCrop2.EXTRA_MAX_SIZE_X, 0))
        cropImageView.setMaxResultImageSizeY(intent.getIntExtra(UCrop2.EXTRA_MAX_SIZE_Y, 0))
        // A missing URI extra fails a !! inside this try, so it too shows its message and closes
        // the screen.
        try {
            cropImageView.setImageUri(
                intent.getParcelableExtra(UCrop2.EXTRA_INPUT_URI)!!,
                intent.getParcelableExtra(UCrop2.EXTRA_OUTPUT_URI)!!
            )
        } catch (e: Exception) {
            Toast.makeText(this, e.message, Toast.LENGTH_SHORT).show()
            finish()
            // Skips the rest of setup on a screen that is already finishing.
            return
        }
        binding.tvStyle.text = style?.name
        binding.imgBack.safeClick { finish() }
        binding.btnSubscription.safeClick {
            startActivity(Intent(this, SubscriptionActivity::class.java))
        }
        binding.btnGenerateImage.safeClick {
            if (MyApplication.creditToken > 0) {
                // byCredit records which path paid for this run: true here, false after the
                // rewarded ad.
                cropAndGenerate(true)
            } else {
                AdsManager.getInstance().showRewardedVideo(this, object : AdRewardCallback() {
                    override fun onAdShowDone(showStatus: SHOW_STATUS?, message: String?) {
                        super.onAdShowDone(showStatus, message)
                        // Any status other than OK generates nothing, and the user stays on this
                        // screen.
                        if (showStatus == SHOW_STATUS.OK) cropAndGenerate(false)
                    }
                })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-read on return, e.g. from the subscription screen.
        binding.tvCredit.text = MyApplication.creditToken.toString()
        // The watch-ad icon shows exactly when generate would need an ad, that is with no credits
        // left.
        if (MyApplication.creditToken > 0) binding.imgWatchAd.gone() else binding.imgWatchAd.visible()
        // Nothing in this screen shows these again, so once hidden they stay hidden until it is
        // recreated.
        if (MyApplication.isSubscription() || !RemoteConfigUtil.isShowSubscription()) {
            binding.layoutSubscription.gone()
            binding.btnSubscription.gone()
        }
    }

    private fun cropAndGenerate(byCredit: Boolean) {
        // The loading layer stays up until the crop callback hides it, on success and on failure
        // alike.
        binding.layoutLoading.visible()
        // Writes the crop to the output URI given in initView; PNG is lossless, so the quality of
        // 100 has no effect.
        binding.ucrop.cropImageView.cropAndSaveImage(
            Bitmap.CompressFormat.PNG, 100, object : BitmapCropCallback {
                override fun onBitmapCropped(
                    resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int
                ) {
                    binding.layoutLoading.gone()
                    val intent = Intent(this@CropActivity, ProcessImageActivity::class.java)
                    // Plain string and Boolean extras under fixed keys, which ProcessImageActivity
                    // must read by the same names.
                    intent.putExtra("KEY_INTENT_URI", resultUri.toString())
                    intent.putExtra("KEY_INTENT_WORKFLOW", style?.id)
                    intent.putExtra("KEY_INTENT_STYLE_NAME", style?.name)
                    intent.putExtra("KEY_INTENT_IS_GEN_BY_TOKEN", byCredit)
                    // This screen is not finished, so back from processing returns here.
                    startActivity(intent)
                }

                override fun onCropFailure(t: Throwable) {
                    binding.layoutLoading.gone()
                    // The screen stays open, so generate can be tapped again after a failed crop.
                    Toast.makeText(this@CropActivity, t.message, Toast.LENGTH_SHORT).show()
                }
            })
    }
}
