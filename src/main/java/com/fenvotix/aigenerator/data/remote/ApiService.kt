/*
 * Retrofit turns each suspend function into an HTTP call whose JSON answer Gson maps into the data
 * class; uploadImage yields a task id that getResult then looks up.
 */
package com.fenvotix.aigenerator.data.remote

import com.fenvotix.aigenerator.data.CategoryData
import com.fenvotix.aigenerator.data.GenImageResult
import com.fenvotix.aigenerator.data.GenImageTaskData
import com.fenvotix.aigenerator.data.StyleData
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * The image-generation service, relative to the base URL setting service_base_url.
 */
interface ApiService {
    @GET("categories")
    suspend fun getCategories(): List<CategoryData>

    @GET("styles")
    suspend fun getStyles(): List<StyleData>

    /**
     * The multipart body carries the image file part plus a text part named workflow.
     */
    @Multipart
    @POST("upload")
    suspend fun uploadImage(
        @Part image: MultipartBody.Part,
        @Part("workflow") workflow: RequestBody
    ): GenImageTaskData

    /**
     * taskId fills the {taskId} path segment, and Retrofit URL-encodes it by default.
     */
    @GET("result/{taskId}")
    suspend fun getResult(@Path("taskId") taskId: String): GenImageResult
}
