/*
 * Groups a category's id and name with the movies it holds.
 */
package com.example.iptvpremium

data class ZenCategory(
    val categoryId: String,
    val categoryName: String,
    val movies: List<Movie>
)
