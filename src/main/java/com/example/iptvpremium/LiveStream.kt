package com.example.iptvpremium

/**
 * One live channel of a list; a stream without stream_id is skipped by the adapters.
 */
data class LiveStream(
    val stream_id: Long? = null,
    val name: String? = null,
    val stream_icon: String? = null
)
