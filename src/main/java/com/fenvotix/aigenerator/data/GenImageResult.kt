package com.fenvotix.aigenerator.data

import com.google.gson.annotations.SerializedName

/**
 * A task's state: taskStatus is "success", "removed", "failed", "save_image_error", or another
 * value while the task runs; imageUrl is set on success.
 */
data class GenImageResult(
    @SerializedName("taskStatus")
    var taskStatus: String?,
    @SerializedName("imageUrl")
    var imageUrl: String?
)
