package com.fenvotix.aigenerator.data.remote

import android.content.Context
import com.fenvotix.aigenerator.R
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the service client on the base URL setting service_base_url.
 */
object ApiClient {
    fun create(context: Context): ApiService = Retrofit.Builder()
        .baseUrl(context.getString(R.string.service_base_url))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)
}
