/*
 * Models a series detail reply: episode lists grouped by string key, plus optional series info.
 */
package com.example.iptvpremium

import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when either field is missing.
 */
@Serializable
data class SeriesDetailResponse(
    val episodes: Map<String, List<Episode>> = emptyMap(),
    val info: SeriesInfo? = null
)
