/*
 * Builds the series home screen as a vertical list of category rows, each holding up to ten series
 * fetched from the admin API. It first loads the category list and records adult category IDs. It
 * then requests each visible category's series and appends a row once that category returns at
 * least one series. Tapping a series opens its detail screen, and tapping a category opens the
 * grid. The top-bar links pass the credentials on to other screens. A key override stops the down
 * arrow from moving focus from the list into the top bar.
 */
package com.example.iptvpremium

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import org.json.JSONArray
import org.json.JSONObject

class SeriesCategoryActivity : AppCompatActivity() {

    private lateinit var rvSeriesVertical: RecyclerView
    private lateinit var categoryAdapter: ZenCategoryAdapter
    /**
     * This same list instance is handed to the adapter, and rows are appended in the order their
     * responses are handled, not in the category list's order.
     */
    private var categoriesList: MutableList<ZenCategory> = mutableListOf()
    private lateinit var requestQueue: RequestQueue

    /**
     * The credentials come from the launching intent, with an empty string when absent, and are
     * forwarded to every screen and encoded into every request URL.
     */
    private var username = ""
    private var password = ""

    // IDs des catégories classées "adulte" : leurs séries ne sont pas affichées
    // et la liste est transmise à la grille qui les ouvre
    private val adultCategoryIds = mutableSetOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_series_category)

        username = intent.getStringExtra("USER_NAME") ?: ""
        password = intent.getStringExtra("PASSWORD") ?: ""
        requestQueue = Volley.newRequestQueue(this)

        setupTopBarFocus()

        // Each top-bar link except search finishes this activity after starting its target, so
        // Back does not return here.
        findViewById<TextView>(R.id.nav_live)?.setOnClickListener {
            startActivity(Intent(this, CategoryActivity::class.java).apply { putExtra("USER_NAME", username); putExtra("PASSWORD", password) })
            finish()
        }
        findViewById<TextView>(R.id.nav_movies)?.setOnClickListener {
            startActivity(Intent(this, ZenMainActivity::class.java).apply { putExtra("USER_NAME", username); putExtra("PASSWORD", password) })
            finish()
        }
        // The series entry does nothing because this is already the series screen.
        findViewById<TextView>(R.id.nav_series)?.setOnClickListener { }
        findViewById<TextView>(R.id.nav_epg)?.setOnClickListener {
            startActivity(Intent(this, EpgActivity::class.java).apply { putExtra("USER_NAME", username); putExtra("PASSWORD", password) })
            finish()
        }
        findViewById<TextView>(R.id.nav_favorites)?.setOnClickListener {
            startActivity(Intent(this, FavoritesActivity::class.java).apply { putExtra("USER_NAME", username); putExtra("PASSWORD", password) })
            finish()
        }
        findViewById<ImageView>(R.id.nav_search)?.setOnClickListener {
            startActivity(Intent(this, ZenSearchActivity::class.java).apply {
                putExtra("USER_NAME", username)
                putExtra("PASSWORD", password)
                putExtra("SEARCH_TYPE", "series") // la recherche porte sur les séries
            })
        }

        rvSeriesVertical = findViewById(R.id.rvSeriesVertical)
        rvSeriesVertical.layoutManager = LinearLayoutManager(this)

        categoryAdapter = ZenCategoryAdapter(
            categoriesList,
            { seriesClique ->
                val intent = Intent(this, SeriesDetailActivity::class.java).apply {
                    // stream_id holds the ID chosen in parseSeries, which prefers series_id.
                    putExtra("USER_NAME", username); putExtra("PASSWORD", password); putExtra("SERIES_ID", seriesClique.stream_id.toString())
                }
                startActivity(intent)
            },
            { categorieClique ->
                val intent = Intent(this, ZenGridActivity::class.java).apply {
                    putExtra("USER_NAME", username); putExtra("PASSWORD", password)
                    putExtra("CATEGORY_ID", categorieClique.categoryId); putExtra("CATEGORY_NAME", categorieClique.categoryName); putExtra("TYPE", "series")
                    // This is a copy of the set as it stands at click time, so it holds only the
                    // adult IDs collected from the category response so far.
                    putStringArrayListExtra("ADULT_BANNED_IDS", ArrayList(adultCategoryIds))
                }
                startActivity(intent)
            },
            { },
            { }
        )
        rvSeriesVertical.adapter = categoryAdapter
        // The load is started only after the adapter is attached, because each stream response
        // notifies the adapter directly.
        loadDataFromApi()
    }

    /**
     * Stopping the queue halts its dispatchers once the screen is gone.
     */
    override fun onDestroy() { super.onDestroy(); requestQueue.stop() }

    /**
     * A down press is consumed when focus is inside the series list and the next downward focus
     * target lies in the top bar. Any other key, or a downward target elsewhere, falls through to
     * the default dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            val current = currentFocus
            if (current != null && isViewInMovies(current)) {
                // The search runs over the whole window, so the top bar is a candidate even though
                // it sits outside the list.
                val nextFocus = FocusFinder.getInstance().findNextFocus(window.decorView as ViewGroup, current, View.FOCUS_DOWN)
                if (nextFocus != null && isViewInTopBar(nextFocus)) return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * This walks from the view up through its parents and stops when a parent is not a View, such
     * as the window root.
     */
    private fun isViewInMovies(view: View): Boolean {
        var p: View? = view
        while (p != null) {
            if (p.id == R.id.rvSeriesVertical) return true
            p = p.parent as? View
        }
        return false
    }

    private fun isViewInTopBar(view: View): Boolean {
        var p: View? = view
        while (p != null) { if (p.id == R.id.topBar) return true; p = p.parent as? View }
        return false
    }

    /**
     * Focused text links grow to 1.1x and turn white, and the icons grow to 1.2x, all over 150 ms.
     * On losing focus they return to 1x, and every link except the series one turns back to grey,
     * so the current section stays white.
     */
    private fun setupTopBarFocus() {
        val allIds = listOf(R.id.nav_live, R.id.nav_series, R.id.nav_movies, R.id.nav_epg, R.id.nav_favorites)
        for (id in allIds) {
            findViewById<TextView>(id)?.apply {
                isFocusableInTouchMode = false  // pas de prise de focus en mode tactile
                onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) { v.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start(); setTextColor(Color.WHITE) }
                else { v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150).start(); if (id == R.id.nav_series) setTextColor(Color.WHITE) else setTextColor(Color.parseColor("#B3B3B3")) }
                }
            }
        }
        for (id in listOf(R.id.nav_search, R.id.nav_account)) {
            findViewById<ImageView>(id)?.apply {
                isFocusableInTouchMode = false  // pas de prise de focus en mode tactile
                onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) v.animate().scaleX(1.2f).scaleY(1.2f).setDuration(150).start() else v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150).start()
                }
            }
        }
    }

    private fun loadDataFromApi() {
        val catUrl = "${AppConfig.ADMIN_API_URL}?route=get_categories&username=${Uri.encode(username)}&password=${Uri.encode(password)}&type=series"

        // Requête via le cache réseau
        requestQueue.getCached(this, catUrl, { response ->
            try {
                // Any text before the first '[' is skipped. If there is no '[', indexOf gives -1,
                // substring throws, and the catch only logs, so no rows appear.
                val jsonStart = response.substring(response.indexOf("["))
                val array = JSONArray(jsonStart)
                val tempCategories = mutableListOf<Pair<String, String>>()

                for (i in 0 until array.length()) {
                    val obj = array.optJSONObject(i) ?: continue
                    val rawId = obj.optString("category_id", "")
                    // The "||" sequence becomes ":" and the name is trimmed before the adult check
                    // sees it.
                    val rawName = obj.optString("category_name", "").replace("||", ":").trim()
                    val isHidden = obj.optInt("is_hidden", 0)
                    // The adult check runs before the hidden check, so a hidden adult category is
                    // still recorded in the banned set.
                    if (AdultContentFilter.isAdultCategoryName(rawName)) {
                        adultCategoryIds.add(rawId)
                        continue
                    }
                    if (isHidden == 0) tempCategories.add(Pair(rawId, rawName))
                }

                // Stream requests are sent only after the whole category array has been scanned,
                // so the adult set is complete before any stream response is filtered.
                for (cat in tempCategories) {
                    fetchStreamsForCategory(cat.first, cat.second)
                }
            } catch (e: Exception) {
                Log.e("ZEN_SERIES", "Erreur parsage cat: ${e.message}")
            }
        }, { })
    }

    /**
     * Sends one request per category and builds one row from the first ten eligible series in the
     * response.
     */
    private fun fetchStreamsForCategory(catId: String, catName: String) {
        val url = "${AppConfig.ADMIN_API_URL}?route=get_streams&username=${Uri.encode(username)}&password=${Uri.encode(password)}&category_id=${Uri.encode(catId)}&type=series"

        // Requête via le cache réseau
        requestQueue.getCached(this, url, { response ->
            try {
                val jsonStart = response.substring(response.indexOf("["))
                val array = JSONArray(jsonStart)
                val streamsList = mutableListOf<Movie>()

                for (i in 0 until array.length()) {
                    // getJSONObject throws on a non-object entry, which drops the whole row
                    // through the catch.
                    val item = array.getJSONObject(i)
                    // On ignore les séries des catégories adultes
                    if (adultCategoryIds.contains(item.optString("category_id", ""))) continue
                    streamsList.add(parseSeries(item))
                    if (streamsList.size >= 10) break
                }

                // A category with no usable series gets no row.
                if (streamsList.isNotEmpty()) {
                    val newCategory = ZenCategory(catId, catName, streamsList)
                    categoriesList.add(newCategory)
                    // Once the new category has been added, the adapter's last position refers to
                    // it.
                    categoryAdapter.notifyItemInserted(categoryAdapter.itemCount - 1)
                }
            } catch (e: Exception) {
                Log.e("ZEN_SERIES", "Erreur stream: ${e.message}")
            }
        }, { })
    }

    private fun parseSeries(item: JSONObject): Movie {
        // series_id en priorité, sinon stream_id, sinon "0"
        val seriesId = item.optString("series_id", item.optString("stream_id", "0"))
        // A non-numeric ID becomes 0, and the same value fills both id and stream_id.
        val idLong = seriesId.toLongOrNull() ?: 0L

        return Movie(
            id = idLong,
            title = item.optString("name"),
            stream_id = idLong,
            category_id = item.optString("category_id"),
            cardImageUrl = item.optString("cover", item.optString("stream_icon", "")) // cover, sinon stream_icon
        )
    }
}
