/*
 * Language changes work by building a new context from a copy of the given context's configuration
 * with the chosen locale set. Callers must use the returned context, because the one passed in
 * keeps its old configuration. One shared instance serves all callers.
 */
package com.fenvotix.aigenerator.helper.languagehelper

import android.content.Context
import android.content.res.Configuration
import com.fenvotix.aigenerator.helper.sharepreferences.PrefManager
import java.util.Locale

/**
 * Applies the app's language to a context: the saved one (setLocale) or a newly chosen one
 * (setNewLocale, which also saves it).
 */
class LocaleManager private constructor() {

    fun setLocale(context: Context): Context =
        updateResources(context, PrefManager.getInstance(context).currentLanguage)

    fun setNewLocale(context: Context, language: String): Context {
        PrefManager.getInstance(context).currentLanguage = language
        return updateResources(context, language)
    }

    private fun updateResources(context: Context, language: String): Context {
        val locale = Locale(language)
        // Also changes the process-wide default Locale, so anything formatting with
        // Locale.getDefault follows the new language.
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }

    companion object {
        private val instance = LocaleManager()

        @JvmStatic
        fun getInstance(): LocaleManager = instance
    }
}
