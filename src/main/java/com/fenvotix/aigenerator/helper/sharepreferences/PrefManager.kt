package com.fenvotix.aigenerator.helper.sharepreferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings on SharedPreferences: first-run flags, the chosen language, the count of
 * opens and the user's credits.
 */
class PrefManager private constructor(context: Context) {
    private val pref: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    val prefCntOpenApp: Int
        get() = pref.getInt(KEY_CNT_OPEN_APP, 0)

    /**
     * Records one more open after the count that the caller read.
     */
    fun putPrefCntOpenApp(count: Int) {
        pref.edit().putInt(KEY_CNT_OPEN_APP, count + 1).apply()
    }

    var isFirstTimeOpenLanguage: Boolean
        get() = pref.getBoolean(KEY_FIRST_OPEN_LANGUAGE, true)
        set(value) = pref.edit().putBoolean(KEY_FIRST_OPEN_LANGUAGE, value).apply()

    var isFirstTimeLaunch: Boolean
        get() = pref.getBoolean(KEY_FIRST_LAUNCH, true)
        set(value) = pref.edit().putBoolean(KEY_FIRST_LAUNCH, value).apply()

    var currentLanguage: String
        get() = pref.getString(KEY_LANGUAGE, "en") ?: "en"
        set(value) = pref.edit().putString(KEY_LANGUAGE, value).apply()

    var currentLanguageName: String
        get() = pref.getString(KEY_LANGUAGE_NAME, "") ?: ""
        set(value) = pref.edit().putString(KEY_LANGUAGE_NAME, value).apply()

    /**
     * Counts one more visit of the language screen and returns how many came before it.
     */
    fun countLanguage(): Int {
        val count = pref.getInt(KEY_COUNT_LANGUAGE, 0)
        pref.edit().putInt(KEY_COUNT_LANGUAGE, count + 1).apply()
        return count
    }

    fun getCredit(): Int = pref.getInt(KEY_CREDIT, 0)

    fun setCredit(credit: Int) {
        pref.edit().putInt(KEY_CREDIT, credit).apply()
    }

    companion object {
        private const val PREF_NAME = "ai_generator_pref"
        private const val KEY_CNT_OPEN_APP = "cnt_open_app"
        private const val KEY_FIRST_OPEN_LANGUAGE = "first_open_language"
        private const val KEY_FIRST_LAUNCH = "first_launch"
        private const val KEY_LANGUAGE = "language"
        private const val KEY_LANGUAGE_NAME = "language_name"
        private const val KEY_COUNT_LANGUAGE = "count_language"
        private const val KEY_CREDIT = "credit"

        /**
         * A light wrapper each time: the framework keeps one SharedPreferences per name.
         */
        @JvmStatic
        fun getInstance(context: Context): PrefManager = PrefManager(context)
    }
}
