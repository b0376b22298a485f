/*
 * Immutable value holding a featured movie's id, title and backdrop URL.
 */
package com.example.iptvpremium

data class FeaturedMovie(val id: String, val title: String, val backdropUrl: String)
