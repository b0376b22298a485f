/*
 * Shows live TV as a category list beside a channel grid, both loaded from the admin API through
 * one Volley queue. onCreate sets up the views and the navigation rail, then calls loadCategories.
 * When the categories arrive, the first visible one is selected automatically. Each selection
 * stores selectedCategoryId before loadChannels fetches that category's streams, so replies for a
 * category that is no longer selected are dropped. Categories flagged as adult are kept in a set
 * so their streams are skipped, and the intent's username and password are passed to every screen
 * opened from here.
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

class TiviLiveGridActivity : AppCompatActivity() {

    /**
     * Created in onCreate and stopped in onDestroy; every request on this screen goes through it.
     */
    private lateinit var requestQueue: RequestQueue
    private lateinit var rvCategories: RecyclerView
    private lateinit var rvChannels: RecyclerView
    private lateinit var pbLoading: ProgressBar
    private lateinit var tvEmpty: TextView

    private var username = ""
    private var password = ""
    /**
     * Id of the latest chosen category; loadChannels callbacks compare against it so only the
     * newest request updates the grid.
     */
    private var selectedCategoryId: String? = null

    /**
     * Filled while categories load; loadChannels skips any stream whose category_id is in this
     * set.
     */
    private val adultCategoryIds = mutableSetOf<String>()
    /**
     * Holds only the listed categories, in server order; selectCategory relies on these indices
     * matching adapter positions to move focus.
     */
    private val categories = mutableListOf<TiviVodCategory>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tivi_vod_grid)

        // Missing extras become empty strings, so the URLs and forwarded intents still get a
        // value.
        username = intent.getStringExtra("USER_NAME") ?: ""
        password = intent.getStringExtra("PASSWORD") ?: ""
        requestQueue = Volley.newRequestQueue(this)

        rvCategories = findViewById(R.id.rvTiviCategories)
        rvChannels = findViewById(R.id.rvTiviPosters)
        pbLoading = findViewById(R.id.pbTiviVodLoading)
        tvEmpty = findViewById(R.id.tvTiviVodEmpty)
        findViewById<TextView?>(R.id.tvTiviVodHeaderTitle)?.text = "📡 En direct"
        tvEmpty.text = "Aucune chaîne trouvée dans cette catégorie"

        rvCategories.layoutManager = LinearLayoutManager(this)
        rvChannels.layoutManager = GridLayoutManager(this, 5)

        setupIconRail()
        loadCategories()
    }

    override fun onDestroy() {
        super.onDestroy()
        requestQueue.stop()
    }

    private fun setupIconRail() {
        findViewById<TextView>(R.id.railLive)?.isActivated = true

        findViewById<View>(R.id.railSearch)?.setOnClickListener {
            val intent = Intent(this, ZenSearchActivity::class.java).apply {
                putExtra("USER_NAME", username)
                putExtra("PASSWORD", password)
                putExtra("SEARCH_TYPE", "live")
            }
            startActivity(intent)
        }
        // Guide, VOD and Series call finish() after starting, so switching sections replaces this
        // screen; Search, Favorites and Style leave it on the back stack.
        findViewById<View>(R.id.railGuide)?.setOnClickListener {
            startActivity(Intent(this, TiviEpgGridActivity::class.java).apply {
                putExtra("USER_NAME", username)
                putExtra("PASSWORD", password)
            })
            finish()
        }
        findViewById<View>(R.id.railVod)?.setOnClickListener {
            startActivity(Intent(this, TiviVodGridActivity::class.java).apply {
                putExtra("USER_NAME", username)
                putExtra("PASSWORD", password)
            })
            finish()
        }
        findViewById<View>(R.id.railSeries)?.setOnClickListener {
            startActivity(Intent(this, TiviSeriesGridActivity::class.java).apply {
                putExtra("USER_NAME", username)
                putExtra("PASSWORD", password)
            })
            finish()
        }
        findViewById<View>(R.id.railFavorites)?.setOnClickListener {
            startActivity(Intent(this, TiviFavoritesActivity::class.java).apply {
                putExtra("USER_NAME", username)
                putExtra("PASSWORD", password)
            })
        }
        findViewById<View>(R.id.railStyle)?.setOnClickListener {
            startActivity(Intent(this, StyleChooserActivity::class.java).apply {
                putExtra("USER_NAME", username)
                putExtra("PASSWORD", password)
            })
        }
    }

    private fun loadCategories() {
        pbLoading.visibility = View.VISIBLE
        // Credentials are URL-encoded so characters such as & or = in them cannot break the query
        // string.
        val url = "${AppConfig.ADMIN_API_URL}?route=get_categories&username=${Uri.encode(username)}&password=${Uri.encode(password)}&type=live"
        requestQueue.getCached(this, url, { response ->
            try {
                // Text before the first '[' is skipped. If there is no '[', indexOf gives -1,
                // substring throws, and the catch shows the empty state.
                val start = response.indexOf("[")
                val array = JSONArray(response.substring(start))
                for (i in 0 until array.length()) {
                    val obj = array.optJSONObject(i) ?: continue
                    val id = obj.optString("category_id", "")
                    // A "||" separator becomes a colon, so " FR|| Sports " turns into "FR:
                    // Sports".
                    val name = obj.optString("category_name", "").replace("||", ":").trim()
                    // The adult check runs first, so an adult category is recorded for filtering
                    // whatever its is_hidden value. Only categories with is_hidden 0, or no such
                    // field, are listed.
                    if (AdultContentFilter.isAdultCategoryName(name)) {
                        adultCategoryIds.add(id)
                    } else if (obj.optInt("is_hidden", 0) == 0) {
                        categories.add(TiviVodCategory(id, name))
                    }
                }
                rvCategories.adapter = TiviCategoryAdapter(categories) { cat ->
                    selectCategory(cat)
                }
                // Selecting the first category loads its channels at once. An empty list shows the
                // message with the spinner off.
                if (categories.isNotEmpty()) selectCategory(categories.first()) else showEmpty()
            } catch (e: Exception) {
                Log.e("TIVI_LIVE", "Erreur parsage cat: " + e.message)
                showEmpty()
            }
        }, {
            showEmpty()
        })
    }

    private fun selectCategory(cat: TiviVodCategory) {
        // Set before the request starts, so callbacks from an earlier category see a mismatch.
        selectedCategoryId = cat.id
        (rvCategories.adapter as? TiviCategoryAdapter)?.setSelected(cat.id)
        loadChannels(cat.id)
        val pos = categories.indexOf(cat)
        // post waits until after layout so the row's view holder exists. If the row is not laid
        // out, the lookup returns null and focus is not moved.
        if (pos >= 0) rvCategories.post {
            rvCategories.findViewHolderForAdapterPosition(pos)?.itemView?.requestFocus()
        }
    }

    private fun loadChannels(categoryId: String) {
        pbLoading.visibility = View.VISIBLE
        tvEmpty.visibility = View.GONE
        val url = "${AppConfig.ADMIN_API_URL}?route=get_streams&username=${Uri.encode(username)}&password=${Uri.encode(password)}&category_id=${Uri.encode(categoryId)}&type=live"
        requestQueue.getCached(this, url, { response ->
            // Ignore responses for a category that is no longer selected
            if (categoryId != selectedCategoryId) return@getCached
            try {
                val start = response.indexOf("[")
                val array = JSONArray(response.substring(start))
                val movies = mutableListOf<Movie>()
                for (i in 0 until array.length()) {
                    // Unlike the category loop's optJSONObject, getJSONObject throws on a
                    // non-object element, so one bad entry sends the whole reply to the catch.
                    val obj = array.getJSONObject(i)
                    if (adultCategoryIds.contains(obj.optString("category_id", ""))) continue
                    val streamIdStr = obj.optString("stream_id", "0")
                    // A missing or non-numeric stream_id becomes 0; for example, "abc" gives 0L
                    // for both id and stream_id.
                    val streamId = streamIdStr.toLongOrNull() ?: 0L
                    movies.add(Movie().apply {
                        id = streamId
                        stream_id = streamId
                        title = obj.optString("name")
                        category_id = obj.optString("category_id")
                        cardImageUrl = obj.optString("stream_icon")
                    })
                }
                pbLoading.visibility = View.GONE
                // The message appears when the server returned no streams or every stream was
                // filtered out.
                tvEmpty.visibility = if (movies.isEmpty()) View.VISIBLE else View.GONE
                // The adapter is replaced on each load. Clicking a channel passes its stream id,
                // title and category id to the player.
                rvChannels.adapter = TiviPosterAdapter(movies) { channel ->
                    startActivity(Intent(this, LivePlayerActivity::class.java).apply {
                        putExtra("USER_NAME", username)
                        putExtra("PASSWORD", password)
                        putExtra("STREAM_ID", channel.stream_id)
                        putExtra("STREAM_NAME", channel.title)
                        putExtra("CATEGORY_ID", channel.category_id)
                    })
                }
            } catch (e: Exception) {
                Log.e("TIVI_LIVE", "Erreur parsage streams: " + e.message)
                pbLoading.visibility = View.GONE
                showEmpty()
            }
        }, {
            // A failure for an outdated category is ignored so it cannot hide the spinner of a
            // newer request.
            if (categoryId != selectedCategoryId) return@getCached
            pbLoading.visibility = View.GONE
            showEmpty()
        })
    }

    /**
     * Shared by every failure and empty-result path so the spinner never stays on next to the
     * message.
     */
    private fun showEmpty() {
        pbLoading.visibility = View.GONE
        tvEmpty.visibility = View.VISIBLE
    }
}
