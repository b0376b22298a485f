/*
 * Serializable movie stream record that maps snake_case JSON keys; each nullable field has a
 * default when absent.
 */
package com.example.iptvpremium

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MovieData(
    @SerialName("stream_id")
    val streamId: Long? = 0L,
    val name: String? = "",
    @SerialName("container_extension")
    val containerExtension: String? = "mp4"
)
