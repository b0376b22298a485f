/*
 * Shows live TV as vertical rows of channel cards, filled from the admin API using the username
 * and password passed in the launching intent. onCreate wires the top-bar tabs and the row
 * adapter, then loadDataFromApi fetches the category list. It drops adult and hidden entries,
 * hands categories whose ids start with m3u_cat_ to the adapter as special parents, and issues one
 * stream request per top-level category. Each stream response appends a row to categoriesList,
 * which the adapter shares, and records banned adult ids for later filtering. dispatchKeyEvent
 * stops D-pad Down from jumping from the list into the top bar.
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

class CategoryActivity : AppCompatActivity() {

    private lateinit var rvLiveVertical: RecyclerView
    private lateinit var categoryAdapter: ZenCategoryAdapter
    
    /**
     * This same list instance is given to the adapter, so fetchStreamsForCategory adds rows here
     * and then only has to notify the adapter.
     */
    private val categoriesList = mutableListOf<ZenCategory>()
    
    private var username = ""
    private var password = ""

    private lateinit var requestQueue: RequestQueue
    /**
     * Filled while categories are parsed, before any stream request starts. It is then used to
     * skip channels and is forwarded to the grid screen as ADULT_BANNED_IDS.
     */
    private val adultCategoryIds = mutableSetOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_category)

        // Missing extras become empty strings, which are still encoded into every request URL.
        username = intent.getStringExtra("USER_NAME") ?: ""
        password = intent.getStringExtra("PASSWORD") ?: ""

        // Created before loadDataFromApi runs and stopped in onDestroy.
        requestQueue = Volley.newRequestQueue(this)

        // Setup manual focus management for the TopBar group
        setupTopBarFocus()

        findViewById<TextView>(R.id.nav_live)?.setOnClickListener { /* already here */ }
        // Each top-level tab forwards the credentials and finishes this screen. Search, below,
        // does not call finish, so Back returns here from it.
        findViewById<TextView>(R.id.nav_movies)?.setOnClickListener {
            val intent = Intent(this, ZenMainActivity::class.java)
            intent.putExtra("USER_NAME", username)
            intent.putExtra("PASSWORD", password)
            startActivity(intent)
            finish()
        }
        findViewById<TextView>(R.id.nav_series)?.setOnClickListener {
            val intent = Intent(this, SeriesCategoryActivity::class.java)
            intent.putExtra("USER_NAME", username)
            intent.putExtra("PASSWORD", password)
            startActivity(intent)
            finish()
        }
        findViewById<TextView>(R.id.nav_epg)?.setOnClickListener {
            val intent = Intent(this, EpgActivity::class.java)
            intent.putExtra("USER_NAME", username)
            intent.putExtra("PASSWORD", password)
            startActivity(intent)
            finish()
        }
        findViewById<TextView>(R.id.nav_favorites)?.setOnClickListener {
            val intent = Intent(this, FavoritesActivity::class.java)
            intent.putExtra("USER_NAME", username)
            intent.putExtra("PASSWORD", password)
            startActivity(intent)
            finish()
        }
        findViewById<ImageView>(R.id.nav_search)?.setOnClickListener {
            val intent = Intent(this, ZenSearchActivity::class.java)
            intent.putExtra("USER_NAME", username)
            intent.putExtra("PASSWORD", password)
            intent.putExtra("SEARCH_TYPE", "live")
            startActivity(intent)
        }

        rvLiveVertical = findViewById(R.id.rvLiveVertical)
        rvLiveVertical.layoutManager = LinearLayoutManager(this)

        categoryAdapter = ZenCategoryAdapter(
            categories = categoriesList,
            onMovieClicked = { clickedChannel ->
                val intent = Intent(this, LivePlayerActivity::class.java).apply {
                    putExtra("USER_NAME", username)
                    putExtra("PASSWORD", password)
                    putExtra("STREAM_ID", clickedChannel.stream_id)
                    putExtra("CHANNEL_NAME", clickedChannel.title)
                    // For channels in a category whose id starts with m3u_cat_, the
                    // container_extension value is sent to the player as DIRECT_URL.
                    if (clickedChannel.category_id?.startsWith("m3u_cat_") == true) {
                        putExtra("DIRECT_URL", clickedChannel.container_extension)
                    }
                }
                startActivity(intent)
            },
            onSeeAllClicked = { zenCategory ->
                // Navigate to ZenGridActivity for this category
                val intent = Intent(this, ZenGridActivity::class.java).apply {
                    putExtra("USER_NAME", username)
                    putExtra("PASSWORD", password)
                    putExtra("CATEGORY_ID", zenCategory.categoryId)
                    putExtra("CATEGORY_NAME", zenCategory.categoryName)
                    putExtra("TYPE", "live")
                    // The set is copied into an ArrayList because the intent extra needs that
                    // type; the copy is a snapshot taken at click time.
                    putStringArrayListExtra("ADULT_BANNED_IDS", ArrayList(adultCategoryIds))
                }
                startActivity(intent)
            },
            onBannerClicked = { },
            onSpecialCategoryClicked = { parentCategory ->
                if (parentCategory.id.startsWith("m3u_cat_")) {
                    // Direct navigation to grid for M3U flat lists
                    val intent = Intent(this, ZenGridActivity::class.java).apply {
                        putExtra("USER_NAME", username)
                        putExtra("PASSWORD", password)
                        putExtra("CATEGORY_ID", parentCategory.id)
                        putExtra("CATEGORY_NAME", parentCategory.name)
                        putExtra("TYPE", "live")
                        putStringArrayListExtra("ADULT_BANNED_IDS", ArrayList(adultCategoryIds))
                    }
                    startActivity(intent)
                } else {
                    // Go to subcategory page with the children as JSON
                    val intent = Intent(this, ZenSubCategoryActivity::class.java).apply {
                        putExtra("USER_NAME", username)
                        putExtra("PASSWORD", password)
                        putExtra("PARENT_NAME", parentCategory.name)
                        putExtra("TYPE", "live")
                        
                        // Children are serialized as a JSON array of objects holding only id and
                        // name, e.g. [{"id":"7","name":"News"}].
                        val childArray = JSONArray()
                        for (sub in parentCategory.children) {
                            val obj = JSONObject()
                            obj.put("id", sub.id)
                            obj.put("name", sub.name)
                            childArray.put(obj)
                        }
                        putExtra("CHILDREN_JSON", childArray.toString())
                    }
                    startActivity(intent)
                }
            }
        )

        rvLiveVertical.adapter = categoryAdapter

        loadDataFromApi()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Stops the queue's dispatchers so no further requests are processed once the activity is
        // destroyed.
        requestQueue.stop()
    }

    /**
     * Only a key-down of DPAD_DOWN is examined; every other event goes through normal dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            val currentFocus = currentFocus
            if (currentFocus != null && isViewInMovies(currentFocus)) {
                // Find the next focusable view in the original DPAD_DOWN direction.
                val nextFocus = FocusFinder.getInstance().findNextFocus(window.decorView as ViewGroup, currentFocus, View.FOCUS_DOWN)
                if (nextFocus != null && isViewInTopBar(nextFocus)) {
                    // A Down navigation from the list would land on the TopBar: consume it.
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Walks up the parent chain from the view itself until the root, returning true if any of them
     * is the channel list. isViewInTopBar does the same for the top bar.
     */
    private fun isViewInMovies(view: View?): Boolean {
        var current: View? = view
        while (current != null) {
            if (current.id == R.id.rvLiveVertical) return true
            current = current.parent as? View
        }
        return false
    }

    private fun isViewInTopBar(view: View?): Boolean {
        var current: View? = view
        while (current != null) {
            if (current.id == R.id.topBar) return true
            current = current.parent as? View
        }
        return false
    }

    private fun setupTopBarFocus() {
        val textTabs = listOf(R.id.nav_live, R.id.nav_series, R.id.nav_movies, R.id.nav_epg, R.id.nav_favorites)
        for (id in textTabs) {
            val navView = findViewById<TextView>(id) ?: continue
            // Taps then do not give these tabs focus, so the scale and colour highlight only
            // appears under D-pad navigation.
            navView.isFocusableInTouchMode = false
            navView.setOnFocusChangeListener { v, hasFocus ->
                val tv = v as TextView
                if (hasFocus) {
                    tv.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start()
                    tv.setTextColor(Color.WHITE)
                } else {
                    tv.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150).start()
                    // Restore base color. Keep Live opaque white, others slightly dimmed like "active tab" logic
                    if (id == R.id.nav_live) tv.setTextColor(Color.WHITE) 
                    else tv.setTextColor(Color.parseColor("#B3B3B3"))
                }
            }
        }

        // The icon buttons get only a scale highlight, to 1.2, with no colour change.
        val iconViews = listOf(R.id.nav_search, R.id.nav_account)
        for (id in iconViews) {
            val navView = findViewById<ImageView>(id) ?: continue
            navView.isFocusableInTouchMode = false
            navView.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    v.animate().scaleX(1.2f).scaleY(1.2f).setDuration(150).start()
                } else {
                    v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150).start()
                }
            }
        }
    }

    /**
     * Holds one category's fields after the adult and hidden checks. parentId decides whether it
     * is shown as a top-level row.
     */
    data class ParsedCat(val id: String, val name: String, val parentId: String)

    private fun loadDataFromApi() {
        val baseUrl = AppConfig.ADMIN_API_URL
        val urlCats = "$baseUrl?route=get_categories&username=${Uri.encode(username)}&password=${Uri.encode(password)}&type=live"

        requestQueue.getCached(this, urlCats, { response ->
            try {
                // Drops anything before the first '['. If there is no '[', indexOf returns -1 and
                // substring throws, which the catch below logs.
                val cleanResponse = response.substring(response.indexOf("["))
                val jsonArray = JSONArray(cleanResponse)
                
                val allParsedCats = mutableListOf<ParsedCat>()
                
                for (i in 0 until jsonArray.length()) {
                    val catObj = jsonArray.optJSONObject(i)
                    if (catObj != null) {
                        val catId = catObj.optString("category_id", "")
                        // A name like "Sports||UK" becomes "Sports:UK" before the adult check and
                        // display.
                        val name = catObj.optString("category_name", "").replace("||", ":").trim()
                        // A missing parent_id defaults to "0", so the category is treated as
                        // top-level.
                        val parentId = catObj.optString("parent_id", "0")
                        val isHidden = catObj.optInt("is_hidden", 0)

                        // The adult check runs before the hidden check, so hidden adult categories
                        // are still added to the ban set.
                        if (AdultContentFilter.isAdultCategoryName(name)) {
                            adultCategoryIds.add(catId)
                            continue
                        }
                        if (isHidden != 0) continue
                        
                        allParsedCats.add(ParsedCat(catId, name, parentId))
                    }
                }

                // 1. Process and set specialized M3U parents immediately
                val specialList = mutableListOf<SpecialParent>()
                val standardCats = mutableListOf<ParsedCat>()

                // A m3u_cat_ id is always special, whatever its parent. Non-special categories
                // with any parentId other than "0" are not shown on this screen.
                for (cat in allParsedCats) {
                    if (cat.id.startsWith("m3u_cat_")) {
                        specialList.add(SpecialParent(cat.id, cat.name, emptyList()))
                    } else if (cat.parentId == "0") {
                        standardCats.add(cat)
                    }
                }
                
                // The adapter is only given special categories when at least one was found.
                if (specialList.isNotEmpty()) {
                    categoryAdapter.setSpecialCategories(specialList)
                }

                // 2. Process normal top-level categories
                for (cat in standardCats) {
                    // Sends one request per top-level category. Rows are appended as responses
                    // come back, so row order follows the order the responses arrive, not the
                    // category order.
                    fetchStreamsForCategory(cat.id, cat.name)
                }

            } catch (e: Exception) {
                // Parse errors are only logged. The empty error callback also means a failed
                // request shows nothing on screen.
                Log.e("ZEN_LIVE", "Erreur parsage cat: ${e.message}")
            }
        }, { })
    }

    private fun fetchStreamsForCategory(categoryId: String, categoryName: String) {
        val baseUrl = AppConfig.ADMIN_API_URL
        val urlStreams = "$baseUrl?route=get_streams&username=${Uri.encode(username)}&password=${Uri.encode(password)}&category_id=${Uri.encode(categoryId)}&type=live"

        requestQueue.getCached(this, urlStreams, { response ->
            try {
                val cleanResponse = response.substring(response.indexOf("["))
                val jsonArray = JSONArray(cleanResponse)
                
                val channels = mutableListOf<Movie>()
                // Load up to 10 channels per category
                for (j in 0 until jsonArray.length()) {
                    // getJSONObject throws on a non-object element, which abandons this whole
                    // category through the catch.
                    val item = jsonArray.getJSONObject(j)
                    // Skips a channel whose own category_id is banned, even if the row's category
                    // is not.
                    if (adultCategoryIds.contains(item.optString("category_id", ""))) continue
                    channels.add(parseChannel(item))
                    // Rows are capped at 10 channels. Skipped adult channels do not count, so with
                    // 25 items and 3 banned among the first 12, the loop stops at the 13th.
                    if (channels.size >= 10) { 
                        break
                    }
                }

                // Categories with no usable channels get no row.
                if (channels.isNotEmpty()) {
                    categoriesList.add(ZenCategory(categoryId, categoryName, channels))
                    // The new row is reported as the adapter's last item.
                    categoryAdapter.notifyItemInserted(categoryAdapter.itemCount - 1)
                }

            } catch (e: Exception) {
                Log.e("ZEN_LIVE", "Erreur stream: ${e.message}")
            }
        }, { })
    }

    private fun parseChannel(item: JSONObject): Movie {
        val streamIdStr = item.optString("stream_id", "0")
        // A missing or non-numeric stream_id, such as "abc", becomes 0.
        val streamIdLong = streamIdStr.toLongOrNull() ?: 0L
        // The numeric stream id is stored both as the movie id and as stream_id.
        return Movie().apply {
            id = streamIdLong
            title = item.optString("name")
            stream_id = streamIdLong
            category_id = item.optString("category_id")
            cardImageUrl = item.optString("stream_icon")
            container_extension = item.optString("container_extension")
        }
    }
}
