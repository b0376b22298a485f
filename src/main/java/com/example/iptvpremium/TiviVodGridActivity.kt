/*
 * Shows a movie browser: it reads credentials from the launching Intent, fetches movie categories,
 * then loads the streams of the selected category into a five-column poster grid whose items open
 * DetailsActivity. Category parsing fills adultCategoryIds, and the stream parser uses that set to
 * drop movies. Movies are only loaded from the category callback, after the set is filled.
 * selectedCategoryId records the latest selection so that responses from earlier selections are
 * ignored. An icon rail switches to the other sections, passing the same credentials on.
 */
package com.example.iptvpremium

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

import org.json.JSONArray

/**
 * TiviMate-style VOD browser: a category list next to a grid of posters.
 */
class TiviVodGridActivity : AppCompatActivity() {

    private lateinit var rvCategories: RecyclerView
    internal lateinit var rvPosters: RecyclerView
    internal lateinit var pbLoading: ProgressBar
    internal lateinit var tvEmpty: TextView
    private lateinit var requestQueue: RequestQueue

    internal var username = ""
    internal var password = ""
    internal var selectedCategoryId: String? = null
    /**
     * Filled while categories are parsed and read by loadMovies to drop any stream whose
     * category_id is in it, whichever category was requested; repeated ids are stored once.
     */
    internal val adultCategoryIds: MutableSet<String> = LinkedHashSet()
    /**
     * Only the visible, non-adult, non-hidden categories, in server order; restoreCategoryFocus
     * uses their indexes as adapter positions.
     */
    private val categories = mutableListOf<TiviVodCategory>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tivi_vod_grid)

        // A missing extra becomes an empty string, which is still encoded into every request URL.
        username = intent.getStringExtra("USER_NAME") ?: ""
        password = intent.getStringExtra("PASSWORD") ?: ""
        requestQueue = Volley.newRequestQueue(this)

        rvCategories = findViewById(R.id.rvTiviCategories)
        rvPosters = findViewById(R.id.rvTiviPosters)
        pbLoading = findViewById(R.id.pbTiviVodLoading)
        tvEmpty = findViewById(R.id.tvTiviVodEmpty)

        rvCategories.layoutManager = LinearLayoutManager(this)
        rvPosters.layoutManager = GridLayoutManager(this, 5)

        setupIconRail()
        loadCategories()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the queue's dispatchers along with the activity.
        requestQueue.stop()
    }

    /**
     * Wires the navigation icon rail and marks the VOD entry as active.
     */
    private fun setupIconRail() {
        // Safe calls let the layout omit any rail entry; findViewById returns null and that entry
        // is skipped.
        findViewById<TextView>(R.id.railVod)?.isActivated = true

        findViewById<View>(R.id.railSearch)?.setOnClickListener {
            startActivity(Intent(this, ZenSearchActivity::class.java)
                .putExtra("USER_NAME", username)
                .putExtra("PASSWORD", password)
                .putExtra("SEARCH_TYPE", "movie"))
        }
        findViewById<View>(R.id.railLive)?.setOnClickListener {
            startActivity(Intent(this, TiviLiveGridActivity::class.java)
                .putExtra("USER_NAME", username)
                .putExtra("PASSWORD", password))
            // Live, Guide and Series finish this screen so it is replaced, while Search, Favorites
            // and Style leave it on the back stack.
            finish()
        }
        findViewById<View>(R.id.railGuide)?.setOnClickListener {
            startActivity(Intent(this, TiviEpgGridActivity::class.java)
                .putExtra("USER_NAME", username)
                .putExtra("PASSWORD", password))
            finish()
        }
        findViewById<View>(R.id.railSeries)?.setOnClickListener {
            startActivity(Intent(this, TiviSeriesGridActivity::class.java)
                .putExtra("USER_NAME", username)
                .putExtra("PASSWORD", password))
            finish()
        }
        findViewById<View>(R.id.railFavorites)?.setOnClickListener {
            startActivity(Intent(this, TiviFavoritesActivity::class.java)
                .putExtra("USER_NAME", username)
                .putExtra("PASSWORD", password))
        }
        findViewById<View>(R.id.railStyle)?.setOnClickListener {
            startActivity(Intent(this, StyleChooserActivity::class.java)
                .putExtra("USER_NAME", username)
                .putExtra("PASSWORD", password))
        }
    }

    private fun loadCategories() {
        pbLoading.visibility = View.VISIBLE
        val catUrl = AppConfig.ADMIN_API_URL +
            "?route=get_categories&username=${Uri.encode(username)}&password=${Uri.encode(password)}&type=movie"
        requestQueue.getCached(this, catUrl, { catResponse ->
            try {
                // Drops any text before the first '['; with no '[' indexOf gives -1, substring
                // throws, and the catch shows the empty state.
                val jsonCleaned = catResponse.substring(catResponse.indexOf("["))
                val catArray = JSONArray(jsonCleaned)

                for (i in 0 until catArray.length()) {
                    // Entries that are not objects are skipped rather than failing the whole list.
                    val catObj = catArray.optJSONObject(i) ?: continue
                    val catId = catObj.optString("category_id", "")
                    // A name such as "FR||Action" becomes "FR:Action".
                    val catName = catObj.optString("category_name", "").replace("||", ":").trim()
                    // The adult check runs before the hidden check, so a hidden adult category is
                    // still recorded for stream filtering.
                    if (AdultContentFilter.isAdultCategoryName(catName)) { adultCategoryIds.add(catId); continue }
                    // A missing is_hidden counts as 0, so the category is shown.
                    if (catObj.optInt("is_hidden", 0) != 0) continue
                    categories.add(TiviVodCategory(catId, catName))
                }

                rvCategories.adapter = TiviCategoryAdapter(categories) { selectCategory(it) }
                // Opens the first category automatically; with none left after filtering, only the
                // empty message shows.
                if (categories.isNotEmpty()) selectCategory(categories[0]) else showEmpty()
            } catch (e: Exception) {
                Log.e("TIVI_VOD", "Erreur parsage cat: " + e.message)
                showEmpty()
            }
        }, { showEmpty() })
    }

    internal fun selectCategory(category: TiviVodCategory) {
        // Set before loadMovies so the callback's staleness check compares against this newest
        // choice.
        selectedCategoryId = category.id
        (rvCategories.adapter as? TiviCategoryAdapter)?.setSelected(category.id)
        loadMovies(category.id)
        // post waits until after layout so the row's view holder can exist; if the row is off
        // screen the holder is null and focus stays put.
        restoreCategoryFocus(category)
    }

    private fun restoreCategoryFocus(category: TiviVodCategory) {
        val position = categories.indexOf(category)
        // indexOf relies on equals; a category not in the list leaves focus unchanged.
        if (position < 0) return
        rvCategories.post {
            val holder = rvCategories.findViewHolderForAdapterPosition(position)
            holder?.itemView?.requestFocus()
        }
    }

    private fun loadMovies(categoryId: String) {
        pbLoading.visibility = View.VISIBLE
        tvEmpty.visibility = View.GONE
        val streamsUrl = AppConfig.ADMIN_API_URL +
            "?route=get_streams&username=${Uri.encode(username)}&password=${Uri.encode(password)}" +
            "&category_id=$categoryId&type=movie"
        // Example: selecting A then B starts two requests; if A's reply arrives last,
        // selectedCategoryId is B and the reply is dropped, so A's posters never overwrite B's.
        requestQueue.getCached(this, streamsUrl, { streamsResponse ->
            // Ignore responses for a category that is no longer selected
            if (categoryId != selectedCategoryId) return@getCached
            try {
                val jsonCleaned = streamsResponse.substring(streamsResponse.indexOf("["))
                val streamsArray = JSONArray(jsonCleaned)
                val movieList = mutableListOf<Movie>()

                for (i in 0 until streamsArray.length()) {
                    // Unlike the category loop, a non-object entry throws here, so the whole
                    // category falls to the empty state.
                    val movieObj = streamsArray.getJSONObject(i)
                    if (adultCategoryIds.contains(movieObj.optString("category_id", ""))) continue
                    movieList.add(
                        Movie().apply {
                            // A missing or non-numeric stream_id becomes 0, and stream_id copies
                            // id because DetailsActivity receives stream_id.
                            id = movieObj.optString("stream_id", "0").toLongOrNull() ?: 0L
                            stream_id = id
                            title = movieObj.optString("name")
                            // Missing extensions default to "mp4".
                            container_extension = movieObj.optString("container_extension", "mp4")
                            cardImageUrl = movieObj.optString("stream_icon")
                        }
                    )
                }

                pbLoading.visibility = View.GONE
                if (movieList.isEmpty()) tvEmpty.visibility = View.VISIBLE else tvEmpty.visibility = View.GONE

                // A new adapter replaces the grid on each load; clicks forward the credentials and
                // the movie's id, title, poster and extension.
                rvPosters.adapter = TiviPosterAdapter(movieList) { data ->
                    val intent = Intent(this, DetailsActivity::class.java)
                    intent.putExtra("USER_NAME", username)
                    intent.putExtra("PASSWORD", password)
                    intent.putExtra("STREAM_ID", data.stream_id)
                    intent.putExtra("MOVIE_TITLE", data.title)
                    intent.putExtra("MOVIE_POSTER", data.cardImageUrl)
                    intent.putExtra("EXTENSION", data.container_extension ?: "mp4")
                    startActivity(intent)
                }
            } catch (e: Exception) {
                Log.e("TIVI_VOD", "Erreur parsage streams: " + e.message)
                pbLoading.visibility = View.GONE
                showEmpty()
            }
        }, {
            // Errors from a superseded request are ignored so they do not hide the spinner or show
            // the empty message for the current load.
            if (categoryId != selectedCategoryId) return@getCached
            pbLoading.visibility = View.GONE
            showEmpty()
        })
    }

    /**
     * Also hides the spinner, so every failure path leaves only the empty message visible.
     */
    internal fun showEmpty() {
        pbLoading.visibility = View.GONE
        tvEmpty.visibility = View.VISIBLE
    }
}
