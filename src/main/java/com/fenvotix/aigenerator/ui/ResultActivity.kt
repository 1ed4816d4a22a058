/*
 * Shows a generated image and lets the user save it to the device's pictures, share it, delete it
 * from the collection, or return home.
 */
package com.fenvotix.aigenerator.ui

import android.app.Dialog
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.fenvotix.aigenerator.MyApplication
import com.fenvotix.aigenerator.R
import com.fenvotix.aigenerator.databinding.ActivityResultBinding
import com.fenvotix.aigenerator.databinding.DialogDeleteBinding
import com.fenvotix.aigenerator.helper.view.gone
import com.fenvotix.aigenerator.helper.view.safeClick
import com.fenvotix.aigenerator.ui.home.HomeActivity
import com.fenvotix.myapplication1.base.BaseActivity
import java.io.File
import java.io.FileOutputStream

class ResultActivity : BaseActivity<ActivityResultBinding>(ActivityResultBinding::inflate) {
    /**
     * Read once from the intent in initView and used only by delete; when the extra is absent it
     * stays null.
     */
    private var taskId: String? = null
    /** The loaded image; null until Glide has it, and save and share wait for it. */
    private var bitmap: Bitmap? = null

    override fun initView() {
        super.initView()
        taskId = intent.getStringExtra("KEY_INTENT_TASK_ID")
        // Full size and untransformed, as save and share hand on this bitmap.
        Glide.with(this).asBitmap().load(intent.getStringExtra("KEY_INTENT_IMAGE_URL"))
            .override(Target.SIZE_ORIGINAL).dontTransform()
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean
                ): Boolean {
                    binding.lottieLoading.gone()
                    // Returning false lets Glide finish the failure itself on imgView; bitmap
                    // stays null, so save and share then do nothing.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap, model: Any, target: Target<Bitmap>?,
                    dataSource: DataSource, isFirstResource: Boolean
                ): Boolean {
                    bitmap = resource
                    binding.lottieLoading.gone()
                    return false
                }
            }).into(binding.imgView)

        // Each button has its own safeClick timer, so only a second tap on the same button within
        // 500 ms is dropped.
        binding.btnDownload.safeClick { saveToPictures() }
        binding.imgDownload.safeClick { saveToPictures() }
        binding.imgShare.safeClick { share() }
        binding.imgDelete.safeClick { showDeleteDialog() }
        binding.imgBack.safeClick { goHome() }
        binding.btnBackHome.safeClick { goHome() }
        // Back goes home, as the buttons do, not back through the screens that led to the generation.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = goHome()
        })
    }

    private fun goHome() {
        val intent = Intent(this, HomeActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP returns to a HomeActivity already in the task, finishing the
        // screens above it, this one included, without recreating Home.
        intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
    }

    private fun saveToPictures() {
        // Returns silently while the image is loading or after it failed to load.
        val image = bitmap ?: return
        // The current time in milliseconds gives each save its own file name.
        val name = "AIArt_${System.currentTimeMillis()}.png"
        val saved = try {
            // From Android 10 the image goes through MediaStore into Pictures. Earlier versions
            // write the file directly, which needs the storage write permission; without it the
            // write throws and counts as a failed save.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, name)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
                // A null from insert or openOutputStream becomes an exception through !!, which
                // the catch turns into a failed save.
                val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
                // compress returns whether the PNG was written; that Boolean becomes saved, and
                // use closes the stream either way.
                contentResolver.openOutputStream(uri)!!.use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
            } else {
                @Suppress("DEPRECATION")
                val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                dir.mkdirs()
                FileOutputStream(File(dir, name)).use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        } catch (e: Exception) {
            false
        }
        Toast.makeText(this, if (saved) "Saved to Pictures" else "Save failed", Toast.LENGTH_SHORT).show()
    }

    private fun share() {
        val image = bitmap ?: return
        val file = File(cacheDir, "share_result.png")
        FileOutputStream(file).use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // getUriForFile throws IllegalArgumentException unless a FileProvider with this authority
        // lists cacheDir among its paths.
        val uri = FileProvider.getUriForFile(this, "com.fenvotix.aigenerator.fileprovider", file)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/png"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        // Lets the receiving app read this one content URI, as the cache file itself is private to
        // this app.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(intent, getString(R.string.share_via)))
    }

    private fun showDeleteDialog() {
        val dialogBinding = DialogDeleteBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.setContentView(dialogBinding.root)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogBinding.imgClose.safeClick { dialog.dismiss() }
        // btnCancel passes the task id to MyApplication.removeTaskId and goes home; imgClose
        // leaves without removing anything.
        dialogBinding.btnCancel.safeClick {
            dialog.dismiss()
            MyApplication.removeTaskId(this, taskId.toString())
            goHome()
        }
        dialog.show()
    }
}
