package com.fenvotix.aigenerator.data

import com.google.gson.annotations.SerializedName

/**
 * A category of styles as the image-generation service answers it; styles name it by id.
 */
data class CategoryData(
    @SerializedName("id")
    var id: String?,
    @SerializedName("name")
    var name: String?
)
