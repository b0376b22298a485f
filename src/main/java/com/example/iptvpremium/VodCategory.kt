/*
 * Decoded category entry; id and name must be present, while a missing parent_id becomes "0".
 */
package com.example.iptvpremium

import kotlinx.serialization.Serializable

@Serializable
data class VodCategory(
    val category_id: String,
    val category_name: String,
    val parent_id: String = "0"
)
