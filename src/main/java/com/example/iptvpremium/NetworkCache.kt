/*
 * Keeps string responses in a two-level cache, a process-wide map in front of files in the app
 * cache directory, and lets Volley GET requests check it before going to the network. getCached
 * asks get first. On a miss, the network response is stored through put and then handed to the
 * caller.
 */
package com.example.iptvpremium

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.StringRequest
import java.io.File

object NetworkCache {
    private const val FILE_PREFIX = "netcache_"
    private const val DEFAULT_TTL_MS = 10 * 60 * 1000L // 10 minutes

    // ── In-memory layer ──────────────────────────────────────────────────
    private data class Entry(val json: String, val timestamp: Long)
    /**
     * Lives for the whole process. Entries are never evicted; they are only skipped once older
     * than the caller's maxAgeMs, or dropped by clear.
     */
    private val memoryCache = mutableMapOf<String, Entry>()

    /**
     * With the default age, an entry put 4 minutes ago is returned from memory. At 11 minutes it
     * is skipped, the disk copy written at the same moment is also too old, and null comes back.
     */
    fun get(context: Context, key: String, maxAgeMs: Long = DEFAULT_TTL_MS): String? {
        val now = System.currentTimeMillis()

        // 1. Check in-memory first
        memoryCache[key]?.let { entry ->
            if (now - entry.timestamp < maxAgeMs) return entry.json
        }

        // 2. Fall back to disk cache
        val file = fileFor(context, key)
        if (file.exists() && System.currentTimeMillis() - file.lastModified() < maxAgeMs) {
            return try {
                val json = file.readText()
                // Uses the file's time rather than now, so the warmed entry expires when the file
                // would.
                memoryCache[key] = Entry(json, file.lastModified()) // warm memory layer
                json
            } catch (e: Exception) { null }
        }

        return null
    }

    fun put(context: Context, key: String, json: String) {
        // Write to both layers
        memoryCache[key] = Entry(json, System.currentTimeMillis())
        // Disk failures are ignored, and the memory entry still serves this process.
        try { fileFor(context, key).writeText(json) } catch (e: Exception) {}
    }

    fun clear(context: Context) {
        memoryCache.clear()
        try {
            // Only files with the prefix are deleted, so other files in the cache directory stay.
            context.cacheDir.listFiles()?.forEach { if (it.name.startsWith(FILE_PREFIX)) it.delete() }
        } catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * The name is built from the key's hash code, so any string, such as a URL, becomes a usable
     * file name.
     */
    private fun fileFor(context: Context, key: String): File =
        File(context.cacheDir, FILE_PREFIX + key.hashCode())
}

/**
 * Posting makes cache hits reach the callback on the main thread after getCached has returned,
 * matching Volley's default delivery of network replies.
 */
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
        mainHandler.post { onResponse(cached) }
        return
    }

    // Cache miss — go to network
    add(StringRequest(
        Request.Method.GET, url,
        { response ->
            NetworkCache.put(context, url, response)
            // The response is cached before the callback runs, so a later getCached for the same
            // url within the age limit skips the network.
            onResponse(response)
        },
        { onError() }
    ))
}
