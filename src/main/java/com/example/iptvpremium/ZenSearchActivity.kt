/*
 * Provides a screen that searches a remote API for movies, series or live channels as the user
 * types and shows the hits in a grid. onCreate reads the credentials and search type from the
 * intent, binds the grid adapter to the shared displayedMovies list, starts loading adult category
 * ids and installs a text watcher. The watcher waits 500 ms on a main-thread Handler before
 * calling performServerSearch. That method fetches results, drops any in adult categories, refills
 * the list and refreshes the adapter. Tapping a result opens a screen chosen by the search type.
 */
package com.example.iptvpremium

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import java.net.URLEncoder
import org.json.JSONArray
import org.json.JSONObject

class ZenSearchActivity : AppCompatActivity() {

    private var username: String = ""
    private var password: String = ""
    /**
     * Any value other than "live" or "series" is treated as movies, both for the status label and
     * for the screen opened on tap.
     */
    private var searchType: String = "movie" // "movie", "series" ou "live"

    private lateinit var etSearchInput: EditText
    private lateinit var tvSearchStatus: TextView
    private lateinit var pbSearchLoading: ProgressBar
    private lateinit var rvSearchResults: RecyclerView

    private lateinit var searchAdapter: ZenMovieAdapter
    /**
     * Filled asynchronously by loadAdultCategoryIds; each search response is filtered against
     * whatever ids the set holds when that response arrives.
     */
    private val adultCategoryIds = mutableSetOf<String>()
    /**
     * The adapter holds this same list, so it is only cleared and refilled in place, followed by
     * notifyDataSetChanged.
     */
    private val displayedMovies = mutableListOf<Movie>()

    private lateinit var requestQueue: RequestQueue
    private val searchHandler = Handler(Looper.getMainLooper())
    /**
     * Holds only the latest pending search, so a new keystroke can remove it before it fires.
     */
    private var searchRunnable: Runnable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zen_search)

        // Récupération des extras
        username = intent.getStringExtra("USER_NAME") ?: ""
        password = intent.getStringExtra("PASSWORD") ?: ""
        searchType = intent.getStringExtra("SEARCH_TYPE") ?: "movie"

        // Initialisation des vues
        etSearchInput = findViewById(R.id.etSearchInput)
        tvSearchStatus = findViewById(R.id.tvSearchStatus)
        pbSearchLoading = findViewById(R.id.pbSearchLoading)
        rvSearchResults = findViewById(R.id.rvSearchResults)

        // Configuration de la RecyclerView (Grille de 5 colonnes)
        rvSearchResults.layoutManager = GridLayoutManager(this, 5)

        // Initialisation de l'adaptateur Zen
        searchAdapter = ZenMovieAdapter(displayedMovies, false, { movie ->
            when (searchType) {
                "live" -> {
                    val intent = Intent(this, LivePlayerActivity::class.java)
                    intent.putExtra("USER_NAME", username)
                    intent.putExtra("PASSWORD", password)
                    intent.putExtra("STREAM_ID", movie.stream_id)
                    intent.putExtra("CHANNEL_NAME", movie.title)
                    startActivity(intent)
                }
                "series" -> {
                    val intent = Intent(this, SeriesDetailActivity::class.java)
                    intent.putExtra("USER_NAME", username)
                    intent.putExtra("PASSWORD", password)
                    // The series screen gets its id as a String, while the movie and live screens
                    // get STREAM_ID as the raw Long.
                    intent.putExtra("SERIES_ID", movie.stream_id.toString())
                    startActivity(intent)
                }
                else -> {
                    val intent = Intent(this, DetailsActivity::class.java)
                    intent.putExtra("USER_NAME", username)
                    intent.putExtra("PASSWORD", password)
                    intent.putExtra("STREAM_ID", movie.stream_id)
                    intent.putExtra("MOVIE_TITLE", movie.title)
                    intent.putExtra("MOVIE_POSTER", movie.cardImageUrl)
                    // Falls back to "mp4" when the parsed movie has no extension.
                    intent.putExtra("EXTENSION", movie.container_extension ?: "mp4")
                    startActivity(intent)
                }
            }
        })
        rvSearchResults.adapter = searchAdapter

        // Style focus éléments EditText
        etSearchInput.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                v.setBackgroundColor(Color.parseColor("#2A2C3A"))
            } else {
                v.setBackgroundColor(Color.parseColor("#1A1C23"))
            }
        }

        requestQueue = Volley.newRequestQueue(this)

        // Charger les catégories pour filtrer le contenu adulte
        loadAdultCategoryIds()

        // Message par défaut
        val typeLabel = if (searchType == "live") "chaînes" else if (searchType == "series") "séries" else "films"
        // The label follows searchType, so "series" gives "séries", "live" gives "chaînes" and
        // anything else gives "films".
        tvSearchStatus.text = "Tapez au moins 3 caractères pour rechercher dans les $typeLabel..."
        pbSearchLoading.visibility = View.GONE

        // Recherche lancée après un court délai de saisie
        etSearchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Trimmed before counting, so "  ab " counts as 2 characters and does not start a
                // search.
                val query = s.toString().trim()

                // Drops the search scheduled by the previous keystroke. If "mat" then "matr" are
                // typed within 500 ms, only "matr" reaches the server.
                searchRunnable?.let { searchHandler.removeCallbacks(it) }

                if (query.length >= 3) {
                    pbSearchLoading.visibility = View.VISIBLE
                    tvSearchStatus.text = "Recherche de « $query »..."
                    searchRunnable = Runnable {
                        performServerSearch(query)
                    }
                    // The 500 ms delay restarts on every change, so the search runs only after
                    // typing pauses.
                    searchHandler.postDelayed(searchRunnable!!, 500)
                } else {
                    pbSearchLoading.visibility = View.GONE
                    // Below the minimum, the old results are cleared and a search still on its
                    // way is cancelled, so the grid never shows results for a longer query that
                    // has since been erased.
                    requestQueue.cancelAll("SEARCH_REQUEST")
                    displayedMovies.clear()
                    searchAdapter.notifyDataSetChanged()
                    if (query.isEmpty()) {
                        tvSearchStatus.text = "Prêt à rechercher."
                    } else {
                        // Shows how many characters are still missing, e.g. "ab" gives 3 - 2 = 1.
                        tvSearchStatus.text = "Tapez encore ${3 - query.length} caractère(s)..."
                    }
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Focus automatique sur la barre de recherche à l'ouverture
        etSearchInput.requestFocus()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the queue so pending responses no longer reach the views, then removes any search
        // still waiting on the handler so it cannot fire after destroy.
        requestQueue.stop()
        searchRunnable?.let { searchHandler.removeCallbacks(it) }
    }

    // --- LOGIQUE RÉSEAU ---

    private fun loadAdultCategoryIds() {
        // Asks for the categories of the current search type only, and errors leave the set empty,
        // so no result is then filtered out.
        val url = "${AppConfig.ADMIN_API_URL}?route=get_categories&username=${encodeParam(username)}&password=${encodeParam(password)}&type=${encodeParam(searchType)}"
        requestQueue.getCached(this, url, { response ->
            adultCategoryIds.addAll(AdultContentFilter.parseAdultCategoryIds(response))
        }, {
            // Erreur ignorée silencieusement
        })
    }

    /**
     * Runs on the main thread from the handler. Volley delivers both callbacks there too, so the
     * list and views are touched from one thread only.
     */
    private fun performServerSearch(query: String) {
        // URLEncoder uses form encoding, so "star wars" is sent as "star+wars".
        val encodedQuery = URLEncoder.encode(query, "UTF-8")
        val url = "${AppConfig.ADMIN_API_URL}?route=search&username=${encodeParam(username)}&password=${encodeParam(password)}&q=$encodedQuery&type=${encodeParam(searchType)}"

        // Annuler les précédentes requêtes de recherche en cours pour éviter les conflits
        requestQueue.cancelAll("SEARCH_REQUEST")

        val request = StringRequest(Request.Method.GET, url, { response ->
            try {
                var jsonStr = response
                // Skips any text before the first "[", e.g. "ok[{...}]" becomes "[{...}]". A
                // response with no "[" is parsed whole, and if that fails it lands in the catch
                // below.
                if (jsonStr.contains("[")) jsonStr = jsonStr.substring(jsonStr.indexOf("["))
                val jsonArray = JSONArray(jsonStr)

                displayedMovies.clear()
                for (i in 0 until jsonArray.length()) {
                    // Entries that are not JSON objects are skipped rather than failing the whole
                    // list.
                    val obj = jsonArray.optJSONObject(i) ?: continue
                    val categoryId = obj.optString("category_id", "")
                    // A result is kept unless its category_id is one of the loaded adult ids.
                    if (!adultCategoryIds.contains(categoryId)) {
                        displayedMovies.add(parseMovie(obj))
                    }
                }

                pbSearchLoading.visibility = View.GONE
                searchAdapter.notifyDataSetChanged()

                if (displayedMovies.isEmpty()) {
                    tvSearchStatus.text = "Aucun résultat trouvé pour « $query »"
                } else {
                    tvSearchStatus.text = "${displayedMovies.size} résultat(s) trouvé(s)"
                }
            } catch (e: Exception) {
                // Parse errors leave the previous results in the list but replace the status text.
                Log.e("ZEN_SEARCH", "Erreur parsage: ${e.message}")
                pbSearchLoading.visibility = View.GONE
                tvSearchStatus.text = "Erreur lors de la lecture des résultats."
            }
        }, { error ->
            Log.e("ZEN_SEARCH", "Erreur réseau: ${error.message}")
            pbSearchLoading.visibility = View.GONE
            tvSearchStatus.text = "Impossible de contacter le serveur de recherche."
        })
        request.tag = "SEARCH_REQUEST"
        requestQueue.add(request)
    }

    /**
     * Used for every query parameter so credentials and type are sent in the same UTF-8 form
     * encoding as the search text.
     */
    private fun encodeParam(value: String): String = URLEncoder.encode(value, "UTF-8")

    private fun parseMovie(item: JSONObject): Movie {
        // Read as a string so both numeric and quoted ids work: 123 or "123" give 123, while a
        // missing or non-numeric id gives 0.
        val rawId = item.optString("stream_id", "0")
        val streamId = rawId.toLongOrNull() ?: 0L

        // id and stream_id carry the same value, and the raw name is kept in title while a cleaned
        // copy goes to cleanTitle.
        return Movie(
            id = streamId,
            title = item.optString("name"),
            cleanTitle = FilterActors.clean(item.optString("name")),
            stream_id = streamId,
            container_extension = item.optString("container_extension", "mp4"),
            category_id = item.optString("category_id"),
            cardImageUrl = item.optString("stream_icon")
        )
    }
}
