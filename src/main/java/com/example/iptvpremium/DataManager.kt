/*
 * Holds the movie and series lists as a process-wide singleton and mirrors each list to its own
 * JSON file in the app's files directory. saveMovies and saveSeries replace the in-memory list
 * first and then write the file, and loadAll reads both files back. isMoviesLoaded turns true
 * after either a save or a successful load.
 */
package com.example.iptvpremium

import android.content.Context
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.io.File

/**
 * The catalog SyncManager fetched, kept in memory and in the app's files, so a later start
 * (loadAll) finds it loaded and skips the full sync.
 */
object DataManager {
    private const val MOVIES_FILE = "catalog_movies.json"
    private const val SERIES_FILE = "catalog_series.json"
    /**
     * ignoreUnknownKeys lets files that carry keys Movie or Series do not declare still decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    // Written from SyncManager's IO thread, read on the main thread.
    @Volatile
    var movies: List<Movie> = emptyList()
        private set

    @Volatile
    private var series: List<Series> = emptyList()

    fun loadAll(context: Context) {
        // A missing or unreadable file leaves that list as it is.
        try {
            val file = File(context.filesDir, MOVIES_FILE)
            if (file.exists()) movies = json.decodeFromString<List<Movie>>(file.readText())
        } catch (e: Exception) { e.printStackTrace() }
        try {
            val file = File(context.filesDir, SERIES_FILE)
            if (file.exists()) series = json.decodeFromString<List<Series>>(file.readText())
        } catch (e: Exception) { e.printStackTrace() }
    }

    fun saveMovies(context: Context, movies: List<Movie>) {
        // A copy is stored, so later changes to the caller's mutable list do not reach the shared
        // one.
        this.movies = movies.toList()
        try { File(context.filesDir, MOVIES_FILE).writeText(json.encodeToString(this.movies)) } catch (e: Exception) { e.printStackTrace() }
    }

    fun saveSeries(context: Context, series: List<Series>) {
        this.series = series.toList()
        try { File(context.filesDir, SERIES_FILE).writeText(json.encodeToString(this.series)) } catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * Only movies are checked, so an empty movie list counts as not loaded even if series exist.
     */
    fun isMoviesLoaded(): Boolean = movies.isNotEmpty()
}
