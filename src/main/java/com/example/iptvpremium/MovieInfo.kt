package com.example.iptvpremium

import kotlinx.serialization.Serializable

/**
 * The "info" object of get_vod_info; every field defaults, so missing keys still decode.
 */
@Serializable
data class MovieInfo(
    val name: String? = null,
    val plot: String? = null,
    val cast: String? = null,
    val rating: String? = null,
    val releasedate: String? = null,
    val movie_image: String? = null,
    val backdrop_path: List<String>? = null,
    val duration: String? = null
)
