/*
 * Serializable series details; each field is nullable, and a missing key decodes to an empty
 * string.
 */
package com.example.iptvpremium

import kotlinx.serialization.Serializable

@Serializable
data class SeriesInfo(
    val name: String? = "",
    val cover: String? = "",
    val plot: String? = "",
    val cast: String? = "",
    val director: String? = "",
    val genre: String? = "",
    val releaseDate: String? = "",
    val rating: String? = ""
)
