/*
 * Runs a remote-friendly movie home screen: a vertical list of rows driven by ZenCategoryAdapter,
 * a top navigation bar, and a startup catalogue sync. onCreate reads the credentials from the
 * launching intent and wires the nav buttons and four adapter callbacks, each of which passes
 * those credentials on to the next screen. It then runs the settings check unless the initial sync
 * is already done, and in every case fetches the featured banners and the category rows. Category
 * parsing fills adultCategoryIds, groups sub-categories under their parents for the adapter, and
 * sends one stream request per standalone category; each response appends a row. Key dispatch
 * stops D-pad down from moving focus out of the rows into the top bar.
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
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import org.json.JSONArray
import org.json.JSONObject

class ZenMainActivity : AppCompatActivity() {

    private lateinit var rvMainVertical: RecyclerView
    private lateinit var categoryAdapter: ZenCategoryAdapter
    private lateinit var loadingOverlay: LinearLayout
    private lateinit var tvLoadingStatus: TextView

    /**
     * Handed to the adapter when it is built; rows are appended here in fetchMoviesForCategory,
     * each followed by an insertion notice to the adapter.
     */
    private val categoriesList = mutableListOf<ZenCategory>()
    /**
     * Both credentials fall back to an empty string when the extra is absent, and both are
     * forwarded to every launched screen and put into request URLs.
     */
    private var username: String = ""
    private var password: String = ""
    /**
     * Holds the ids of categories whose names AdultContentFilter matched; filled while categories
     * are parsed, then used to skip streams and passed to the grid screen.
     */
    private val adultCategoryIds = mutableSetOf<String>()

    private lateinit var requestQueue: RequestQueue
    private lateinit var syncManager: SyncManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideSystemBars()
        setContentView(R.layout.activity_zen_main)

        username = intent.getStringExtra("USER_NAME") ?: ""
        password = intent.getStringExtra("PASSWORD") ?: ""

        // This queue carries every request made by the screen and is stopped in onDestroy together
        // with the sync manager.
        requestQueue = Volley.newRequestQueue(this)
        syncManager  = SyncManager(this)

        loadingOverlay  = findViewById(R.id.loadingOverlay)
        tvLoadingStatus = findViewById(R.id.tvLoadingStatus)

        // Runs before the settings check, whose sync decision depends on
        // DataManager.isMoviesLoaded().
        DataManager.loadAll(this)
        setupTopBarFocus()

        // The four main sections call finish() and replace this screen, while search and the style
        // chooser below are stacked on top of it, so Back returns here.
        findViewById<TextView>(R.id.nav_live)?.setOnClickListener {
            val intent = Intent(this, CategoryActivity::class.java)
            intent.putExtra("USER_NAME", username); intent.putExtra("PASSWORD", password)
            startActivity(intent); finish()
        }
        findViewById<TextView>(R.id.nav_series)?.setOnClickListener {
            val intent = Intent(this, SeriesCategoryActivity::class.java)
            intent.putExtra("USER_NAME", username); intent.putExtra("PASSWORD", password)
            startActivity(intent); finish()
        }
        findViewById<TextView>(R.id.nav_epg)?.setOnClickListener {
            val intent = Intent(this, EpgActivity::class.java)
            intent.putExtra("USER_NAME", username); intent.putExtra("PASSWORD", password)
            startActivity(intent); finish()
        }
        findViewById<TextView>(R.id.nav_favorites)?.setOnClickListener {
            val intent = Intent(this, FavoritesActivity::class.java)
            intent.putExtra("USER_NAME", username); intent.putExtra("PASSWORD", password)
            startActivity(intent); finish()
        }
        findViewById<ImageView>(R.id.nav_search)?.setOnClickListener {
            val intent = Intent(this, ZenSearchActivity::class.java)
            intent.putExtra("USER_NAME", username); intent.putExtra("PASSWORD", password)
            startActivity(intent)
        }
        findViewById<TextView>(R.id.nav_switch_style)?.setOnClickListener {
            val intent = Intent(this, StyleChooserActivity::class.java)
            intent.putExtra("USER_NAME", username); intent.putExtra("PASSWORD", password)
            startActivity(intent)
        }

        rvMainVertical = findViewById(R.id.rvMainVertical)
        rvMainVertical.layoutManager = LinearLayoutManager(this)

        // The adapter takes four callbacks in this order: movie click, category "see all",
        // featured banner click, and parent category click.
        categoryAdapter = ZenCategoryAdapter(
            categoriesList,
            { movie ->
                val intent = Intent(this, DetailsActivity::class.java)
                intent.putExtra("USER_NAME", username); intent.putExtra("PASSWORD", password)
                intent.putExtra("STREAM_ID",      movie.stream_id)
                intent.putExtra("MOVIE_TITLE",    movie.title)
                intent.putExtra("MOVIE_POSTER",   movie.cardImageUrl)
                // A null container extension becomes "mp4".
                intent.putExtra("EXTENSION",      movie.container_extension ?: "mp4")
                startActivity(intent)
            },
            { category ->
                val intent = Intent(this, ZenGridActivity::class.java)
                intent.putExtra("USER_NAME", username); intent.putExtra("PASSWORD", password)
                intent.putExtra("CATEGORY_ID",   category.categoryId)
                intent.putExtra("CATEGORY_NAME", category.categoryName)
                // Copies the ids held at click time, so ids from categories not yet parsed are not
                // included.
                intent.putStringArrayListExtra("ADULT_BANNED_IDS", ArrayList(adultCategoryIds))
                startActivity(intent)
            },
            { clickedBanner ->
                val intent = Intent(this, DetailsActivity::class.java)
                intent.putExtra("USER_NAME", username); intent.putExtra("PASSWORD", password)
                // A banner id is a string, and a non-numeric one becomes stream id 0.
                intent.putExtra("STREAM_ID",    clickedBanner.id.toLongOrNull() ?: 0L)
                intent.putExtra("MOVIE_TITLE",  clickedBanner.title)
                intent.putExtra("MOVIE_POSTER", clickedBanner.backdropUrl)
                intent.putExtra("EXTENSION",    "mp4")
                startActivity(intent)
            },
            { parentCategory ->
                val intent = Intent(this, ZenSubCategoryActivity::class.java)
                intent.putExtra("USER_NAME", username)
                intent.putExtra("PASSWORD", password)
                intent.putExtra("PARENT_NAME", parentCategory.name)

                // On transforme la liste des sous-catégories en JSON
                val jsonArray = JSONArray()
                for (sub in parentCategory.children) {
                    val subJson = JSONObject()
                    subJson.put("id", sub.id)
                    subJson.put("name", sub.name)
                    jsonArray.put(subJson)
                }
                intent.putExtra("CHILDREN_JSON", jsonArray.toString())

                startActivity(intent)
            }
        )
        rvMainVertical.adapter = categoryAdapter

        // Both branches load banners and rows; only the branch before the initial sync runs the
        // settings check, which may show the loading overlay.
        if (AppState.hasCompletedInitialSync) {
            loadingOverlay.visibility = View.GONE
            fetchFeaturedMovies()
            loadDataFromApi()
        } else {
            checkWelcomeMessage(username, password)
            fetchFeaturedMovies()
            loadDataFromApi()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        requestQueue.stop()
        syncManager.destroy()
    }

    /**
     * Walks up the parent chain until it reaches rvMainVertical or a parent that is not a View, so
     * it returns true for any view nested inside the rows list.
     */
    private fun isViewInMovies(view: View): Boolean {
        var current: View? = view
        while (current != null) {
            if (current.id == R.id.rvMainVertical) return true
            current = current.parent as? View
        }
        return false
    }

    /**
     * Checks expiry first: an expired account gets only the blocking dialog, with no sync and no
     * banner. Otherwise it may replace the server URL, decides whether to sync, then shows any app
     * message. A parse error or a network error both go to fallbackInitialSync.
     */
    private fun checkWelcomeMessage(user: String, pass: String) {
        val urlSettings = "${AppConfig.ADMIN_API_URL}?route=get_settings&username=$user"
        val request = StringRequest(Request.Method.GET, urlSettings, { rawSettings ->
            try {
                val json = JSONObject(rawSettings)
                if (json.optBoolean("is_expired", false)) { showExpiredDialog(); return@StringRequest }

                val newUrl = json.optString("xtream_url", "")
                if (newUrl.isNotEmpty()) {
                    // Endpoint URLs append "player_api.php" straight after SERVER_URL, so a value
                    // without a trailing slash gets one.
                    AppConfig.SERVER_URL = if (!newUrl.endsWith("/")) "$newUrl/" else newUrl
                }

                val forceSync = json.optString("force_sync", "0")
                // A full sync runs when the server sends force_sync "1" or no movies are stored;
                // otherwise the sync is marked done and the overlay is hidden.
                if (forceSync == "1" || !DataManager.isMoviesLoaded()) {
                    startFullSync(user, pass)
                } else {
                    AppState.hasCompletedInitialSync = true
                    loadingOverlay.visibility = View.GONE
                }

                val appMsg = json.optString("app_message", "")
                if (appMsg.isNotEmpty()) showAnimatedBanner(appMsg)

            } catch (e: Exception) {
                fallbackInitialSync(user, pass)
            }
        }, { fallbackInitialSync(user, pass) })

        requestQueue.add(request)
    }

    /**
     * Shows the overlay, clears NetworkCache, then starts the movie and series syncs at the same
     * time; each completion sets its own flag and checks both.
     */
    private fun startFullSync(user: String, pass: String) {
        loadingOverlay.visibility = View.VISIBLE
        tvLoadingStatus.text = "Synchronisation du catalogue..."
        NetworkCache.clear(this)

        val moviesUrl = "${AppConfig.SERVER_URL}player_api.php?username=${Uri.encode(user)}&password=${Uri.encode(pass)}&action=get_vod_streams"
        val seriesUrl = "${AppConfig.SERVER_URL}player_api.php?username=${Uri.encode(user)}&password=${Uri.encode(pass)}&action=get_series"

        // Both completion callbacks capture these two flags, and the overlay closes only after
        // each one has set its own.
        var moviesDone = false
        var seriesDone = false

        syncManager.syncMovies(user, pass, moviesUrl, onComplete = { moviesDone = true; checkAllSyncDone(moviesDone, seriesDone) })
        syncManager.syncSeries(user, pass, seriesUrl, onComplete = { seriesDone = true; checkAllSyncDone(moviesDone, seriesDone) })
    }

    /**
     * Takes the flag values at call time and does nothing until both are true; the UI work is
     * posted through runOnUiThread so that it runs on the main thread.
     */
    private fun checkAllSyncDone(m: Boolean, s: Boolean) {
        if (m && s) {
            runOnUiThread {
                AppState.hasCompletedInitialSync = true
                loadingOverlay.visibility = View.GONE
                Toast.makeText(this, "Mise à jour terminée ✔️", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Used when settings cannot be fetched or parsed: it syncs only if no movies are stored, and
     * otherwise treats the initial sync as done.
     */
    private fun fallbackInitialSync(user: String, pass: String) {
        if (!DataManager.isMoviesLoaded()) startFullSync(user, pass)
        else { AppState.hasCompletedInitialSync = true; loadingOverlay.visibility = View.GONE }
    }

    /**
     * The dialog cannot be cancelled, and its only button calls finishAffinity, which closes every
     * activity in the task.
     */
    private fun showExpiredDialog() {
        AlertDialog.Builder(this)
            .setTitle("Abonnement Expiré")
            .setMessage("Contactez streamhub sur snapchat.")
            .setCancelable(false)
            .setPositiveButton("Quitter") { _, _ -> finishAffinity() }
            .show()
    }

    /**
     * Slides the banner to translationY 0 over 800 ms, waits 5000 ms, slides it to -200 over 800
     * ms and then hides it. Returns quietly if the layout has no topBanner.
     */
    private fun showAnimatedBanner(message: String) {
        val banner = findViewById<TextView>(R.id.topBanner) ?: return
        banner.text = message
        banner.visibility = View.VISIBLE
        banner.animate().translationY(0f).setDuration(800).withEndAction {
            banner.postDelayed({
                banner.animate().translationY(-200f).setDuration(800).withEndAction {
                    banner.visibility = View.GONE
                }.start()
            }, 5000)
        }.start()
    }

    /**
     * Acts only on D-pad down presses. If focus is inside the rows and FocusFinder's next downward
     * target is inside topBar, the event is consumed so focus stays put. All other keys go to the
     * default handling.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            val currentView = currentFocus
            if (currentView != null && isViewInMovies(currentView)) {
                val nextView = FocusFinder.getInstance().findNextFocus(window.decorView as ViewGroup, currentView, View.FOCUS_DOWN)
                if (nextView != null && isViewInTopBar(nextView)) return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Uses the same parent walk as isViewInMovies, but matches topBar.
     */
    private fun isViewInTopBar(view: View): Boolean {
        var current: View? = view
        while (current != null) {
            if (current.id == R.id.topBar) return true
            current = current.parent as? View
        }
        return false
    }

    /**
     * Nav items cannot take focus in touch mode. A focused text item grows to 1.1 and turns white;
     * on losing focus nav_movies keeps white text while the others go back to the unfocused color.
     * Icon items only scale, to 1.2.
     */
    private fun setupTopBarFocus() {
        val navItems = listOf(R.id.nav_live, R.id.nav_series, R.id.nav_movies, R.id.nav_epg, R.id.nav_favorites)
        for (id in navItems) {
            val view = findViewById<TextView>(id) ?: continue
            view.isFocusableInTouchMode = false
            view.setOnFocusChangeListener { v, hasFocus ->
                val tv = v as TextView
                if (hasFocus) {
                    tv.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start(); tv.setTextColor(Color.WHITE)
                } else {
                    tv.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150).start()
                    if (id == R.id.nav_movies) tv.setTextColor(Color.WHITE) else tv.setTextColor(Color.parseColor("#B3B3B3"))
                }
            }
        }
        val extraItems = listOf(R.id.nav_search, R.id.nav_account)
        for (id in extraItems) {
            val view = findViewById<ImageView>(id) ?: continue
            view.isFocusableInTouchMode = false
            view.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) v.animate().scaleX(1.2f).scaleY(1.2f).setDuration(150).start()
                else v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150).start()
            }
        }
    }

    /**
     * Each featured object becomes a FeaturedMovie, with missing fields set to "". The adapter is
     * updated only for a non-empty list, so an empty array leaves the current banners in place.
     * Parse errors are logged and network errors are ignored.
     */
    private fun fetchFeaturedMovies() {
        val urlFeatured = "${AppConfig.ADMIN_API_URL}?route=get_featured"
        val featuredRequest = StringRequest(Request.Method.GET, urlFeatured, { response ->
            try {
                val jsonArray = JSONArray(response)
                val freshFeaturedList = mutableListOf<FeaturedMovie>()
                for (i in 0 until jsonArray.length()) {
                    val obj = jsonArray.getJSONObject(i)
                    freshFeaturedList.add(FeaturedMovie(obj.optString("stream_id", ""), obj.optString("title", ""), obj.optString("backdrop_url", "")))
                }
                if (freshFeaturedList.isNotEmpty()) categoryAdapter.setFeaturedMovies(freshFeaturedList)
            } catch (e: Exception) { Log.e("ZEN_API", "Erreur bannière: ${e.message}") }
        }, { })
        requestQueue.add(featuredRequest)
    }

    private fun loadDataFromApi() {
        val urlCategories = "${AppConfig.ADMIN_API_URL}?route=get_categories&username=${Uri.encode(username)}&password=${Uri.encode(password)}&type=movie"

        requestQueue.getCached(
            context = this,
            url = urlCategories,
            onResponse = { response ->
                try {
                    // Drops anything before the first '['. If the response has none, indexOf
                    // returns -1, substring throws, and the catch below logs the error.
                    val cleanResponse = response.substring(response.indexOf("["))
                    val catArray = JSONArray(cleanResponse)

                    val allCats = mutableListOf<ParsedCat>()
                    for (i in 0 until catArray.length()) {
                        val cat = catArray.optJSONObject(i) ?: continue
                        val catId   = cat.optString("category_id", "")
                        val rawName = cat.optString("category_name", "")
                        // For example, "A||B" becomes "A:B".
                        val catName = rawName.replace("||", ":").trim()
                        val parentId = cat.optString("parent_id", "0")
                        val isHidden = cat.optInt("is_hidden", 0)

                        // The adult check runs before the hidden check, so a hidden adult category
                        // still ends up in adultCategoryIds.
                        if (AdultContentFilter.isAdultCategoryName(catName)) { adultCategoryIds.add(catId); continue }
                        if (isHidden != 0) continue
                        allCats.add(ParsedCat(catId, catName, parentId))
                    }

                    // Example: category 1 (parent 0), 2 (parent 1) and 3 (parent 0) give
                    // parentIdsWithSub {1}, parentCats [1] and standaloneCats [3], and 2 appears
                    // only as a child of 1. A sub-category whose parent was hidden or filtered out
                    // is shown nowhere.
                    val subCats = allCats.filter { it.parentId != "0" }
                    val parentIdsWithSub = subCats.map { it.parentId }.toSet()
                    val parentCats = allCats.filter { it.id in parentIdsWithSub }
                    val standaloneCats = allCats.filter { it.parentId == "0" && it.id !in parentIdsWithSub }

                    val allSpecialCats = mutableListOf<SpecialParent>()

                    // Chaque parent regroupe ses sous-catégories
                    for (parent in parentCats) {
                        val children = subCats.filter { it.parentId == parent.id }.map { SubCategory(it.id, it.name) }
                        allSpecialCats.add(SpecialParent(parent.id, parent.name, children))
                    }

                    // The adapter's special section is set only when at least one parent has
                    // children.
                    if (allSpecialCats.isNotEmpty()) {
                        categoryAdapter.setSpecialCategories(allSpecialCats)
                    }

                    // Each standalone category gets its own request, and rows are appended as
                    // responses arrive, so row order follows completion order rather than category
                    // order.
                    for (cat in standaloneCats) {
                        fetchMoviesForCategory(cat.id, cat.name)
                    }

                } catch (e: Exception) { Log.e("ZEN_API", "Erreur parsage: ${e.message}") }
            },
            onError = {}
        )
    }

    /**
     * Builds one row of at most 10 movies for the given category.
     */
    private fun fetchMoviesForCategory(categoryId: String, categoryName: String) {
        val urlStreams = "${AppConfig.ADMIN_API_URL}?route=get_streams&username=${Uri.encode(username)}&password=${Uri.encode(password)}&category_id=${Uri.encode(categoryId)}&type=movie"

        requestQueue.getCached(
            context = this,
            url = urlStreams,
            onResponse = { response ->
                try {
                    val cleanResponse = response.substring(response.indexOf("["))
                    val moviesArray = JSONArray(cleanResponse)
                    val moviesForThisCat = mutableListOf<Movie>()
                    for (j in 0 until moviesArray.length()) {
                        val movieObj = moviesArray.getJSONObject(j)
                        // Skips any movie whose own category_id is in the adult set.
                        if (adultCategoryIds.contains(movieObj.optString("category_id", ""))) continue
                        moviesForThisCat.add(parseMovie(movieObj))
                        if (moviesForThisCat.size >= 10) break
                    }
                    // A category with no usable movies adds no row.
                    if (moviesForThisCat.isNotEmpty()) {
                        categoriesList.add(ZenCategory(categoryId, categoryName, moviesForThisCat))
                        // The new row is reported at the adapter's last position.
                        categoryAdapter.notifyItemInserted(categoryAdapter.itemCount - 1)
                    }
                } catch (e: Exception) { Log.e("ZEN_API", "Erreur stream: ${e.message}") }
            },
            onError = {}
        )
    }

    /**
     * A missing or non-numeric stream_id becomes 0 and is used for both id and stream_id. A
     * missing name gives an empty title, which FilterActors.clean then receives.
     */
    private fun parseMovie(item: JSONObject): Movie {
        val streamId = item.optString("stream_id", "0").toLongOrNull() ?: 0L
        val m = Movie()
        m.id = streamId; m.title = item.optString("name"); m.cleanTitle = FilterActors.clean(m.title ?: "")
        m.stream_id = streamId; m.container_extension = item.optString("container_extension", "mp4")
        m.category_id = item.optString("category_id"); m.cardImageUrl = item.optString("stream_icon")
        return m
    }

    /**
     * Holds one category between parsing and grouping, where a parentId of "0" marks a top-level
     * category.
     */
    data class ParsedCat(val id: String, val name: String, val parentId: String)
}
