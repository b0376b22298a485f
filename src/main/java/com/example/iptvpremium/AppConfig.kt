package com.example.iptvpremium

object AppConfig {
    private const val DEFAULT_SERVER_URL = "http://stream-host.example/"

    const val ADMIN_API_URL = "https://admin-panel.example/admin/api/api.php"

    var SERVER_URL = DEFAULT_SERVER_URL

    fun reset() {
        SERVER_URL = DEFAULT_SERVER_URL
    }

    fun getBaseUrl(): String {
        return SERVER_URL
    }

}
