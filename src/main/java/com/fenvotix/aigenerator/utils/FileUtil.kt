package com.fenvotix.aigenerator.utils

import android.content.Context
import android.net.Uri
import java.io.File

object FileUtil {
    /**
     * Copies the content behind uri into a new file in the cache; null when it cannot be read.
     */
    fun createFileFromUri(context: Context, uri: Uri): File? {
        return try {
            val file = File(context.cacheDir, "upload_${System.currentTimeMillis()}_${uri.lastPathSegment?.substringAfterLast('/') ?: "image"}")
            context.contentResolver.openInputStream(uri)!!.use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
            file
        } catch (e: Exception) {
            null
        }
    }
}
