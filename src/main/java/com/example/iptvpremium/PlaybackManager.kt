/*
 * Stores a playback position and duration for each stream in private shared preferences, keyed by
 * stream id, so they can be read back later.
 */
package com.example.iptvpremium

import android.content.Context
import android.content.SharedPreferences

object PlaybackManager {
    private fun getPrefs(context: Context): SharedPreferences = context.getSharedPreferences("PLAYBACK_PREFS", Context.MODE_PRIVATE)

    fun savePosition(context: Context, streamId: Long, position: Long, duration: Long) {
        // Ids of zero or below are never saved, so reads for them get the 0 default.
        if (streamId <= 0) return
        getPrefs(context).edit()
            .putLong("pos_$streamId", position)
            .putLong("dur_$streamId", duration)
            .apply()
    }

    /**
     * Returns 0 for a stream never saved or already cleared.
     */
    fun getPosition(context: Context, streamId: Long): Long {
        return getPrefs(context).getLong("pos_$streamId", 0L)
    }

    fun getDuration(context: Context, streamId: Long): Long {
        return getPrefs(context).getLong("dur_$streamId", 0L)
    }

    fun clearPosition(context: Context, streamId: Long) {
        // Both keys are removed in one edit, so position and duration vanish together. apply
        // writes to disk asynchronously.
        getPrefs(context).edit().remove("pos_$streamId").remove("dur_$streamId").apply()
    }
}
