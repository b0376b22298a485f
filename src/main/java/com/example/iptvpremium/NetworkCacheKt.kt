@file:JvmName("NetworkCacheKt")

package com.example.iptvpremium

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.StringRequest

private val mainHandler = Handler(Looper.getMainLooper())


/**
 * Drop-in replacement for queue.add(StringRequest(...)) that serves
 * from memory/disk cache first.
 *
 * Usage:
 *   queue.getCached(context, url,
 *       onResponse = { response -> ... },
 *       onError = { ... }
 *   )
 */
fun RequestQueue.getCached(
    context: Context,
    url: String,
    onResponse: (String) -> Unit,
    onError: () -> Unit
) {
    // Serve cache instantly — call on main thread
    val cached = NetworkCache.get(context, url)
    if (cached != null) {
        // Posting rather than calling directly delivers cached data after getCached returns, like
        // a network response.
        mainHandler.post { onResponse(cached) }
        return
    }

    // Cache miss — go to network
    add(StringRequest(
        Request.Method.GET, url,
        { response ->
            NetworkCache.put(context, url, response)
            // Errors are never cached, so the next call retries the network.
            onResponse(response)
        },
        { onError() }
    ))
}

/** Plain-function form used by the screens; hands on to [RequestQueue.getCached]. */
@JvmName("getCachedFrom")
fun getCached(requestQueue: RequestQueue, ctx: Context, url: String, onSuccess: (String) -> Unit, onError: () -> Unit) =
    requestQueue.getCached(ctx, url, onSuccess, onError)
