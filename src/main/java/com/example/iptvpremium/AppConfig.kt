/*
 * Holds the stream server and admin API URLs as mutable process-wide values that start at fixed
 * defaults; reset restores both, and getBaseUrl returns the current SERVER_URL.
 */
package com.example.iptvpremium

object AppConfig {
    private const val DEFAULT_SERVER_URL = "http://stream-host.example/"
    private const val DEFAULT_ADMIN_API_URL = "https://admin-panel.example/admin/api/api.php"

    var ADMIN_API_URL = DEFAULT_ADMIN_API_URL

    var SERVER_URL = DEFAULT_SERVER_URL

    fun reset() {
        SERVER_URL = DEFAULT_SERVER_URL
        ADMIN_API_URL = DEFAULT_ADMIN_API_URL
    }

    fun getBaseUrl(): String {
        return SERVER_URL
    }

}
