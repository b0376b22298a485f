package com.example.iptvpremium

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One programme: title in Base64 (EpgAdapter decodes it), times in Unix seconds. The panel sends
 * the times as strings ("1700000000"); kotlinx.serialization reads a quoted number into a Long.
 */
@Serializable
data class EpgProgram(
    val title: String = "",
    @SerialName("start_timestamp") val startTimestamp: Long = 0,
    @SerialName("stop_timestamp") val stopTimestamp: Long = 0
)
