/*
 * A small builder for the crop screen's intent: create it with of, optionally call
 * withMaxResultSize, then start. The extra keys in its companion are the ones CropActivity reads
 * back, so both sides must use the same constants.
 */
package com.fenvotix.aigenerator.ui.crop

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.fenvotix.aigenerator.data.StyleData

/**
 * Builds the intent of the crop screen (CropActivity): the picked image, where the crop is
 * written, the style and the largest size of the result.
 */
class UCrop2 private constructor(
    private val source: Uri,
    private val destination: Uri,
    private val style: StyleData
) {
    /**
     * 0 until withMaxResultSize is called, and sent as 0 in that case.
     */
    private var maxWidth = 0
    private var maxHeight = 0

    fun withMaxResultSize(width: Int, height: Int): UCrop2 {
        maxWidth = width
        maxHeight = height
        // Returns this so the call chains between of and start.
        return this
    }

    fun start(activity: Activity) {
        val intent = Intent(activity, CropActivity::class.java)
        intent.putExtra(EXTRA_INPUT_URI, source)
        intent.putExtra(EXTRA_OUTPUT_URI, destination)
        // StyleData goes in as a Parcelable, which CropActivity reads back with
        // getParcelableExtra.
        intent.putExtra(EXTRA_STYLE, style)
        intent.putExtra(EXTRA_MAX_SIZE_X, maxWidth)
        intent.putExtra(EXTRA_MAX_SIZE_Y, maxHeight)
        activity.startActivity(intent)
    }

    companion object {
        const val EXTRA_INPUT_URI = "com.fenvotix.aigenerator.InputUri"
        const val EXTRA_OUTPUT_URI = "com.fenvotix.aigenerator.OutputUri"
        const val EXTRA_STYLE = "com.fenvotix.aigenerator.Style"
        const val EXTRA_MAX_SIZE_X = "com.fenvotix.aigenerator.MaxSizeX"
        const val EXTRA_MAX_SIZE_Y = "com.fenvotix.aigenerator.MaxSizeY"

        fun of(source: Uri, destination: Uri, style: StyleData): UCrop2 =
            UCrop2(source, destination, style)
    }
}
