package com.example.iptvpremium

import android.content.Context

/**
 * "Premium" vs "TiviMate" UI style preference, stored in plain SharedPreferences.
 */
object UiStylePrefs {

    const val STYLE_PREMIUM = "premium"
    const val STYLE_TIVIMATE = "tivimate"

    private const val PREFS_NAME = "ui_style_prefs"
    private const val KEY_STYLE = "chosen_style"

    /** Returns the persisted style, or null if the user has never picked one. */
    fun getChosenStyle(context: Context): String? =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString(KEY_STYLE, null)

    /** Persists the user's style choice. Pass [STYLE_PREMIUM] or [STYLE_TIVIMATE]. */
    fun setChosenStyle(context: Context, style: String) {
        // apply() updates memory at once and writes to disk in the background. Any string is
        // stored as given, with no check against the two constants.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_STYLE, style)
            .apply()
    }
}
