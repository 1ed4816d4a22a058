package com.fenvotix.aigenerator.data

import com.google.gson.annotations.SerializedName

/**
 * The service's answer to an upload: the id of the task that generates the image.
 */
data class GenImageTaskData(
    @SerializedName("taskID")
    var taskID: String?
)
