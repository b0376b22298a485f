/*
 * Holds one movie entry decoded by kotlinx.serialization, where the JSON keys "name" and
 * "stream_icon" fill title and cardImageUrl and other keys match property names.
 */
package com.example.iptvpremium

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys take the defaults, for example "mp4" for container_extension and "0.0" for rating.
 */
@Serializable
data class Movie(
    var id: Long = 0,
    var stream_id: Long = 0,
    @SerialName("name") var title: String? = null,
    @SerialName("stream_icon") var cardImageUrl: String? = null,
    var backgroundImageUrl: String? = null,
    var videoUrl: String? = null,
    var studio: String? = null,
    var description: String? = null,
    var plot: String? = null,
    var container_extension: String? = "mp4",
    var category_id: String? = "",
    var rating: String? = "0.0",
    var cast: String? = null,
    var cleanTitle: String = ""
)
