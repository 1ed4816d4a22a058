/*
 * Declares what Koin can inject and starts it with the application context, which ApiClient.create
 * needs.
 */
package com.fenvotix.aigenerator.di

import android.app.Application
import com.fenvotix.aigenerator.data.remote.ApiClient
import com.fenvotix.aigenerator.viewModel.HomeViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module

val appModule = module {
    single { ApiClient.create(androidContext()) }
    // get() takes the client from the single above, so every HomeViewModel shares one.
    viewModel { HomeViewModel(get()) }
}

fun startAppKoin(app: Application) {
    startKoin {
        androidContext(app)
        modules(appModule)
    }
}
