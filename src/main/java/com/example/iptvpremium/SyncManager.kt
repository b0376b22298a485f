/*
 * Downloads movie and series listings from a caller-supplied URL, drops entries whose category is
 * marked adult, and stores the rest through DataManager. Each sync first asks the admin API for
 * the adult category ids of its type. Only after that answer arrives does it send the listing
 * request on the shared Volley queue. Parsing and saving run on the IO scope, and the caller's
 * callback receives the saved count on the main thread, or -1 on any failure.
 */
package com.example.iptvpremium

import android.content.Context
import android.net.Uri
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

class SyncManager(private val context: Context) {

    private val queue = Volley.newRequestQueue(context)
    /**
     * SupervisorJob keeps one failing parse coroutine from cancelling the others that share this
     * scope; destroy cancels them all together.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    fun syncMovies(
        username: String,
        password: String,
        url: String,
        onComplete: (Int) -> Unit
    ) {
        // The listing request is built inside this callback, so it is never sent when the category
        // lookup fails.
        fetchAdultCategoryIds(username, password, "movie") { adultCategoryIds ->
            // Without the category list the adult films can't be told apart: the sync fails.
            if (adultCategoryIds == null) return@fetchAdultCategoryIds onComplete(-1)
            val request = StringRequest(Request.Method.GET, url,
                { streamsResponse ->
                    scope.launch {
                        val movies = mutableListOf<Movie>()
                        try {
                            val streamsArray = JSONArray(streamsResponse)
                            for (i in 0 until streamsArray.length()) {
                                val obj = streamsArray.getJSONObject(i)
                                // The empty default keeps an entry that has no category_id, unless
                                // the adult set itself contains an empty id.
                                val categoryId = obj.optString("category_id", "")
                                // Streams from adult categories are skipped
                                if (categoryId in adultCategoryIds) continue

                                // A missing stream_id becomes 0, and that value fills both id and
                                // stream_id.
                                val streamId = obj.optLong("stream_id", 0L)
                                val movie = Movie()
                                movie.id = streamId
                                movie.stream_id = streamId
                                movie.title = obj.optString("name")
                                movie.cardImageUrl = obj.optString("stream_icon")
                                // Falls back to mp4 when the entry gives no container extension.
                                movie.container_extension = obj.optString("container_extension", "mp4")
                                movie.category_id = obj.optString("category_id")
                                movie.cast = obj.optString("cast")
                                movie.cleanTitle = FilterActors.clean(movie.title ?: "")
                                movies.add(movie)
                            }
                            // Saving happens only after the whole array parses. A non-object entry
                            // or malformed JSON throws into the catch, so nothing is saved and the
                            // caller gets -1.
                            DataManager.saveMovies(context, movies)
                            withContext(Dispatchers.Main) { onComplete(movies.size) }
                        } catch (e: Exception) {
                            withContext(Dispatchers.Main) { onComplete(-1) }
                        }
                    }
                },
                { onComplete(-1) }
            )
            // A 60-second timeout with zero retries makes a slow listing fail once after a minute
            // instead of being resent. Transport errors call onComplete(-1) directly, outside the
            // coroutine scope.
            request.retryPolicy = DefaultRetryPolicy(60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
            queue.add(request)
        }
    }

    fun syncSeries(
        username: String,
        password: String,
        url: String,
        onComplete: (Int) -> Unit
    ) {
        fetchAdultCategoryIds(username, password, "series") { adultCategoryIds ->
            if (adultCategoryIds == null) return@fetchAdultCategoryIds onComplete(-1)
            val request = StringRequest(Request.Method.GET, url,
                { response ->
                    scope.launch {
                        val seriesList = mutableListOf<Series>()
                        try {
                            val array = JSONArray(response)
                            for (i in 0 until array.length()) {
                                val obj = array.getJSONObject(i)
                                val categoryId = obj.optString("category_id", "")
                                // Series from adult categories are skipped
                                if (categoryId in adultCategoryIds) continue

                                // Series takes id, name and cover by position, while category_id
                                // is passed by name.
                                val series = Series(
                                    obj.optString("series_id"),
                                    obj.optString("name"),
                                    obj.optString("cover"),
                                    category_id = obj.optString("category_id")
                                )
                                seriesList.add(series)
                            }
                            // As in the movie path, any exception while parsing skips the save and
                            // reports -1.
                            DataManager.saveSeries(context, seriesList)
                            withContext(Dispatchers.Main) { onComplete(seriesList.size) }
                        } catch (e: Exception) {
                            withContext(Dispatchers.Main) { onComplete(-1) }
                        }
                    }
                },
                { onComplete(-1) }
            )
            request.retryPolicy = DefaultRetryPolicy(60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
            queue.add(request)
        }
    }

    private fun fetchAdultCategoryIds(
        username: String,
        password: String,
        type: String,
        onResult: (Set<String>?) -> Unit
    ) {
        // Username and password are URL-encoded so that characters such as & or = can't split the
        // query; type selects movie or series categories.
        val categoriesUrl =
            "${AppConfig.ADMIN_API_URL}?route=get_categories&username=${Uri.encode(username)}&password=${Uri.encode(password)}&type=$type"

        // The error path passes null, which both sync methods treat as a failed sync rather than
        // as an empty adult set.
        queue.getCached(context, categoriesUrl,
            { response -> onResult(AdultContentFilter.parseAdultCategoryIds(response)) },
            { onResult(null) }
        )
    }

    /**
     * Stops the Volley queue and cancels running parse coroutines, so a sync still in flight may
     * never call its onComplete.
     */
    fun destroy() {
        queue.stop()
        scope.cancel()
    }
}
