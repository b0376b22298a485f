package com.example.iptvpremium

import kotlinx.serialization.Serializable

/**
 * One series of the synced catalog, as SyncManager builds it from get_series.
 */
@Serializable
data class Series(
    val series_id: String = "",
    val name: String = "",
    val cover: String = "",
    val category_id: String = ""
)
