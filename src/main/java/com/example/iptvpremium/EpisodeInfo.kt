package com.example.iptvpremium

import kotlinx.serialization.Serializable

/**
 * The "info" object of an episode; every field defaults, so missing keys still decode.
 */
@Serializable
data class EpisodeInfo(
    val movie_image: String? = null,
    val duration_secs: Long? = null,
    val plot: String? = null
)
