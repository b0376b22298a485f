package com.example.iptvpremium

/**
 * One saved login, with the server it was made on.
 */
data class UserAccount(val username: String, val password: String, val serverUrl: String)
