package com.example.iptvpremium

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Answer of get_simple_data_table, get_short_epg and epg_fallback.php; no listings gives an empty list.
 */
@Serializable
data class EpgResponse(
    @SerialName("epg_listings") val epgListings: List<EpgProgram> = emptyList()
)
