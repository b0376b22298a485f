/*
 * Serializable pair of movie info and MovieData, each null when its key is absent.
 */
package com.example.iptvpremium

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MovieDetailResponse(
    val info: MovieInfo? = null,
    @SerialName("movie_data")
    val movieData: MovieData? = null
)
