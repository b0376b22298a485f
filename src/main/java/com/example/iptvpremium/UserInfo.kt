/*
 * Decoded account details; every field has a default, so keys missing from the input still decode.
 */
package com.example.iptvpremium

import kotlinx.serialization.Serializable

@Serializable
data class UserInfo(
    val auth: Int? = 0,
    val status: String? = null,
    val exp_date: String? = null,
    val active_cons: String? = "0",
    val max_connections: String? = "1"
)
