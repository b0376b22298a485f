/*
 * Serializable live category; parent_id is 0 when the input leaves it out.
 */
package com.example.iptvpremium

import kotlinx.serialization.Serializable

@Serializable
data class LiveCategory(
    val category_id: String,
    val category_name: String,
    val parent_id: Int = 0
)
