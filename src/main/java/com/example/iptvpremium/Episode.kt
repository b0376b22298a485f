/*
 * Serializable episode record; every field is nullable, and the container extension defaults to
 * mp4.
 */
package com.example.iptvpremium

import kotlinx.serialization.Serializable

@Serializable
data class Episode(
    val id: String? = null,
    val episode_num: String? = null,
    val title: String? = null,
    val container_extension: String? = "mp4",
    val info: EpisodeInfo? = null
)
