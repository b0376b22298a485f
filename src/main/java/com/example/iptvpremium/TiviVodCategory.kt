package com.example.iptvpremium

/**
 * One category of the left column in the grid screens.
 */
data class TiviVodCategory(val id: String, val name: String)
