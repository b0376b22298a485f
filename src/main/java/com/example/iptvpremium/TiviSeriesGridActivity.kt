/*
 * Shows series categories in a left list and series posters in a five-column grid, both fetched
 * from the admin API with the user name and password taken from the launching intent. onCreate
 * binds the views, wires the icon rail, then calls loadCategories. Its callback fills the category
 * list, sets adult category ids aside, and selects the first category. selectCategory records
 * selectedCategoryId before calling loadSeries, whose callbacks compare against it so only the
 * latest selection updates the grid. Tapping a poster opens SeriesDetailActivity for that series.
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
import org.json.JSONObject

/**
 * Panneau TV "Séries".
 * Colonne gauche : [TiviVodCategory] de type "series". Grille : posters série
 * ([Movie]). Clic : ouvre [SeriesDetailActivity].
 */
class TiviSeriesGridActivity : AppCompatActivity() {

    private lateinit var rvCategories: RecyclerView
    lateinit var rvPosters: RecyclerView
    lateinit var pbLoading: ProgressBar
    lateinit var tvEmpty: TextView

    private lateinit var requestQueue: RequestQueue
    var username: String = ""
    var password: String = ""

    /**
     * Filled by loadCategories and read by loadSeries to drop series from these categories; it is
     * complete before any series load, because the first selectCategory call happens inside the
     * categories callback.
     */
    val adultCategoryIds = mutableSetOf<String>()
    private val categories = mutableListOf<TiviVodCategory>()
    /**
     * Null until the first selection; loadSeries callbacks return early when their category no
     * longer matches this value.
     */
    var selectedCategoryId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tivi_vod_grid)

        username = intent.getStringExtra("USER_NAME") ?: ""
        password = intent.getStringExtra("PASSWORD") ?: ""

        requestQueue = Volley.newRequestQueue(this)
        rvCategories = findViewById(R.id.rvTiviCategories)
        rvPosters = findViewById(R.id.rvTiviPosters)
        pbLoading = findViewById(R.id.pbTiviVodLoading)
        tvEmpty = findViewById(R.id.tvTiviVodEmpty)

        findViewById<TextView>(R.id.tvTiviVodHeaderTitle)?.text = "📚 Séries"
        tvEmpty.text = "Aucune série trouvée dans cette catégorie"

        rvCategories.layoutManager = LinearLayoutManager(this)
        rvPosters.layoutManager = GridLayoutManager(this, 5)

        setupIconRail()
        loadCategories()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the Volley dispatchers so queued requests are not processed once the screen is
        // destroyed.
        requestQueue.stop()
    }

    private fun setupIconRail() {
        findViewById<TextView>(R.id.railSeries)?.isActivated = true
        // Search, Favorites and Style open on top of this screen, so Back returns here; the Live,
        // Guide and VOD entries call finish() and replace it.
        findViewById<View>(R.id.railSearch)?.setOnClickListener {
            startActivity(Intent(this, ZenSearchActivity::class.java).apply {
                putExtra("USER_NAME", username); putExtra("PASSWORD", password)
                putExtra("SEARCH_TYPE", "series")
            })
        }
        findViewById<View>(R.id.railLive)?.setOnClickListener {
            startActivity(Intent(this, TiviLiveGridActivity::class.java).apply {
                putExtra("USER_NAME", username); putExtra("PASSWORD", password)
            })
            finish()
        }
        findViewById<View>(R.id.railGuide)?.setOnClickListener {
            startActivity(Intent(this, TiviEpgGridActivity::class.java).apply {
                putExtra("USER_NAME", username); putExtra("PASSWORD", password)
            })
            finish()
        }
        findViewById<View>(R.id.railVod)?.setOnClickListener {
            startActivity(Intent(this, TiviVodGridActivity::class.java).apply {
                putExtra("USER_NAME", username); putExtra("PASSWORD", password)
            })
            finish()
        }
        findViewById<View>(R.id.railFavorites)?.setOnClickListener {
            startActivity(Intent(this, TiviFavoritesActivity::class.java).apply {
                putExtra("USER_NAME", username); putExtra("PASSWORD", password)
            })
        }
        findViewById<View>(R.id.railStyle)?.setOnClickListener {
            startActivity(Intent(this, StyleChooserActivity::class.java).apply {
                putExtra("USER_NAME", username); putExtra("PASSWORD", password)
            })
        }
    }

    private fun loadCategories() {
        pbLoading.visibility = View.VISIBLE
        // Credentials are URI-encoded; type=series asks for series categories rather than VOD
        // ones.
        val url = "${AppConfig.ADMIN_API_URL}?" +
            "route=get_categories&username=${Uri.encode(username)}&password=${Uri.encode(password)}&type=series"
        requestQueue.getCached(this, url, { response ->
            try {
                // Parsing starts at the first '[' so any text before the array is skipped; if
                // there is none, indexOf gives -1, substring throws and the catch shows the empty
                // state.
                val json = JSONArray(response.substring(response.indexOf("[")))
                for (i in 0 until json.length()) {
                    val obj = json.optJSONObject(i) ?: continue
                    val id = obj.optString("category_id", "")
                    // For example "FR || Drama" becomes "FR : Drama", with surrounding spaces
                    // trimmed.
                    val name = obj.optString("category_name", "").replace("||", ":").trim()
                    // The adult check runs first, so an adult category is excluded even when not
                    // hidden; a hidden non-adult category (is_hidden other than 0) is dropped
                    // without being recorded.
                    when {
                        AdultContentFilter.isAdultCategoryName(name) -> adultCategoryIds.add(id)
                        obj.optInt("is_hidden", 0) == 0 -> categories.add(TiviVodCategory(id, name))
                    }
                }
                rvCategories.adapter = TiviCategoryAdapter(categories) { selectCategory(it) }
                // Auto-selecting the first category triggers the first series load, which hides
                // the spinner when it finishes; with no categories the empty message shows at
                // once.
                if (categories.isNotEmpty()) selectCategory(categories.first()) else showEmpty()
            } catch (e: Exception) {
                Log.e("TIVI_SERIES", "Erreur parsage cat: ${e.message}")
                showEmpty()
            }
        }, { showEmpty() })
    }

    /**
     * Called for the initial selection and on category clicks. Focus is requested in a post so it
     * runs after the list lays out; if that row has no view holder yet, focus does not move.
     */
    fun selectCategory(category: TiviVodCategory) {
        selectedCategoryId = category.id
        (rvCategories.adapter as? TiviCategoryAdapter)?.setSelected(category.id)
        loadSeries(category.id)
        // Gives -1 when the category is not in the list, and then no focus is requested.
        val idx = categories.indexOf(category)
        if (idx >= 0) rvCategories.post {
            rvCategories.findViewHolderForAdapterPosition(idx)?.itemView?.requestFocus()
        }
    }

    private fun loadSeries(categoryId: String) {
        pbLoading.visibility = View.VISIBLE
        tvEmpty.visibility = View.GONE
        val url = "${AppConfig.ADMIN_API_URL}?" +
            "route=get_streams&username=${Uri.encode(username)}&password=${Uri.encode(password)}" +
            "&category_id=$categoryId&type=series"
        requestQueue.getCached(this, url, { response ->
            // Ignore stale responses for a category that is no longer selected
            if (categoryId != selectedCategoryId) return@getCached
            try {
                val json = JSONArray(response.substring(response.indexOf("[")))
                val list = mutableListOf<Movie>()
                for (i in 0 until json.length()) {
                    // Unlike the optJSONObject call used for categories, getJSONObject throws on a
                    // non-object element, so one bad entry sends the whole response to the catch
                    // and the empty state.
                    val obj = json.getJSONObject(i)
                    // Checked per item, so an adult-category series is skipped even inside a
                    // non-adult category's response.
                    if (adultCategoryIds.contains(obj.optString("category_id", ""))) continue
                    list.add(Movie().apply {
                        // series_id is preferred and stream_id is used only when that key is
                        // missing; a non-numeric value becomes 0, e.g. "abc" gives 0L. The same
                        // number goes into both id and stream_id, and stream_id is what the detail
                        // screen receives.
                        val sid = (obj.optString("series_id", obj.optString("stream_id", "0"))).toLongOrNull() ?: 0L
                        id = sid
                        stream_id = sid
                        title = obj.optString("name")
                        category_id = obj.optString("category_id")
                        // The cover image is preferred, with stream_icon as the fallback when
                        // cover is missing.
                        cardImageUrl = obj.optString("cover", obj.optString("stream_icon", ""))
                    })
                }
                pbLoading.visibility = View.GONE
                tvEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                // A new adapter replaces the previous category's posters on each successful load.
                rvPosters.adapter = TiviPosterAdapter(list) { series ->
                    startActivity(Intent(this, SeriesDetailActivity::class.java).apply {
                        putExtra("USER_NAME", username); putExtra("PASSWORD", password)
                        putExtra("SERIES_ID", series.stream_id.toString())
                    })
                }
            } catch (e: Exception) {
                Log.e("TIVI_SERIES", "Erreur parsage streams: ${e.message}")
                pbLoading.visibility = View.GONE
                showEmpty()
            }
        }, {
            // Like the success path, an error for a category that is no longer selected is
            // ignored, so it cannot blank the current grid.
            if (categoryId != selectedCategoryId) return@getCached
            pbLoading.visibility = View.GONE
            showEmpty()
        })
    }

    /**
     * Used for empty, failed and unparseable responses alike; it only switches visibility and
     * leaves the grid adapter unchanged.
     */
    fun showEmpty() {
        pbLoading.visibility = View.GONE
        tvEmpty.visibility = View.VISIBLE
    }
}
