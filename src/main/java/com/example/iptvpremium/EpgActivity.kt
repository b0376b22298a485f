/*
 * Shows a programme guide for French live channels in two lists: channels on one side, the chosen
 * channel's listings on the other. Startup runs a fixed chain: categories are fetched and filtered
 * by name, then the streams in those categories that carry a guide ID are kept, sorted with the
 * main terrestrial channels first, and the first one is loaded. Picking a channel tries up to
 * three guide sources in turn, each handing on to the next when it fails or returns no listings.
 * selectedChannel is the shared state that lets late answers for an earlier pick be ignored. The
 * credentials from the launching intent go out with every request and navigation.
 */
package com.example.iptvpremium

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import kotlinx.serialization.json.Json
import org.json.JSONArray
import java.util.Locale

class EpgActivity : AppCompatActivity() {

    private lateinit var rvChannels: RecyclerView
    private lateinit var rvPrograms: RecyclerView
    private lateinit var pbLoading: ProgressBar
    private lateinit var tvEmpty: TextView
    private lateinit var tvSelectedChannelName: TextView
    private lateinit var btnWatchChannel: Button
    private lateinit var requestQueue: RequestQueue

    /**
     * Filled from the launching intent in onCreate and passed on to every request URL and to every
     * activity started from here; a missing extra leaves an empty string.
     */
    private var username = ""
    private var password = ""

    /**
     * Filled once by fetchFrenchStreams and never cleared, so it holds exactly one load's
     * channels; the adapter is built on this same list after sorting.
     */
    private val channelsList = mutableListOf<Movie>()
    /** The channel whose programmes are asked for; answers for an earlier pick are dropped. */
    private var selectedChannel: Movie? = null
    /**
     * Maps category_id to the uppercased category name. It decides which streams are kept, and its
     * names drive the tie-break order in the channel sort.
     */
    private val frenchCategories = mutableMapOf<String, String>()

    // --- CONFIGURATION TOLÉRANTE KOTLINX.SERIALIZATION ---
    private val jsonEngine = Json {
        ignoreUnknownKeys = true           // Ignore les clés inconnues
        coerceInputValues = true           // Remplace les valeurs invalides par les valeurs par défaut
        isLenient = true                   // Tolère les JSON mal formés
        allowTrailingComma = true          // Autorise les virgules en fin de liste/objet
        encodeDefaults = true
    }

    // Ordre de tri des chaînes TNT
    private val tntOrder = listOf(
        "TF1", "FRANCE 2", "FRANCE 3", "CANAL", "FRANCE 5", "M6", "ARTE",
        "C8", "W9", "TMC", "TFX", "NRJ 12", "LCP", "FRANCE 4", "BFM TV",
        "CNEWS", "CSTAR", "GULLI", "TF1 SERIES FILMS", "EQUIPE", "6TER",
        "RMC STORY", "RMC DECOUVERTE", "CHERIE 25", "LCI", "FRANCE INFO"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideSystemBars()
        setContentView(R.layout.activity_epg)

        // Views and the queue must exist before loadFrenchCategories runs, because its callbacks
        // update the spinner and lists.
        username = intent.getStringExtra("USER_NAME") ?: ""
        password = intent.getStringExtra("PASSWORD") ?: ""
        requestQueue = Volley.newRequestQueue(this)

        rvChannels = findViewById(R.id.rvEpgChannels)
        rvPrograms = findViewById(R.id.rvEpgPrograms)
        pbLoading = findViewById(R.id.pbEpgLoading)
        tvEmpty = findViewById(R.id.tvEpgEmpty)
        tvSelectedChannelName = findViewById(R.id.tvEpgSelectedChannelName)
        btnWatchChannel = findViewById(R.id.btnWatchChannel)

        rvChannels.layoutManager = LinearLayoutManager(this)
        rvPrograms.layoutManager = LinearLayoutManager(this)

        setupTopBar()
        loadFrenchCategories()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the queue's dispatchers so queued requests are not processed once the activity is
        // gone.
        requestQueue.stop()
    }

    private fun setupTopBar() {
        // Each tab starts its screen with the same credentials and then finishes this one, so tabs
        // replace each other instead of stacking.
        findViewById<TextView>(R.id.nav_movies)?.setOnClickListener {
            val intent = Intent(this, ZenMainActivity::class.java).apply {
                putExtra("USER_NAME", username)
                putExtra("PASSWORD", password)
            }
            startActivity(intent)
            finish()
        }
        findViewById<TextView>(R.id.nav_live)?.setOnClickListener {
            val intent = Intent(this, CategoryActivity::class.java).apply {
                putExtra("USER_NAME", username)
                putExtra("PASSWORD", password)
            }
            startActivity(intent)
            finish()
        }
        findViewById<TextView>(R.id.nav_series)?.setOnClickListener {
            val intent = Intent(this, SeriesCategoryActivity::class.java).apply {
                putExtra("USER_NAME", username)
                putExtra("PASSWORD", password)
            }
            startActivity(intent)
            finish()
        }
        // The guide tab is the current screen, so its click does nothing.
        findViewById<TextView>(R.id.nav_epg)?.setOnClickListener { }
        findViewById<TextView>(R.id.nav_favorites)?.setOnClickListener {
            val intent = Intent(this, FavoritesActivity::class.java).apply {
                putExtra("USER_NAME", username)
                putExtra("PASSWORD", password)
            }
            startActivity(intent)
            finish()
        }

        // With focus in touch mode turned off, the first tap on a tab fires its click instead of
        // only giving it focus.
        listOf(
            R.id.nav_live, R.id.nav_series, R.id.nav_movies, R.id.nav_epg, R.id.nav_favorites
        ).forEach { id ->
            findViewById<TextView>(id)?.isFocusableInTouchMode = false
        }
    }

    private fun loadFrenchCategories() {
        pbLoading.visibility = View.VISIBLE
        val url = "${AppConfig.ADMIN_API_URL}?route=get_categories&username=${Uri.encode(username)}&password=${Uri.encode(password)}&type=live"
        val request = StringRequest(
            Request.Method.GET, url,
            { response ->
                try {
                    // Skips any text before the first '[' so a prefixed array still parses. With
                    // no '[' at all, substring(-1) throws and the catch hides the spinner.
                    val start = response.indexOf("[")
                    val cleanJson = response.substring(start)
                    val array = JSONArray(cleanJson)
                    for (i in 0 until array.length()) {
                        val catObj = array.optJSONObject(i) ?: continue
                        val name = catObj.optString("category_name", "").uppercase()
                        val catId = catObj.optString("category_id", "")
                        // The name match is on uppercase text, so "France Sport" and "fr cinema"
                        // both pass, while a word merely containing the letters, such as
                        // "AFRIQUE", does not. A repeated category_id keeps the last name.
                        if (name.contains("FRANCE") || name.contains(" FR ") || name.startsWith("FR ") || name.endsWith(" FR") || name == "FR" || name.contains("TNT")) {
                            frenchCategories[catId] = name
                        }
                    }
                    // Only a non-empty category map goes on to fetch streams; otherwise the chain
                    // stops here with the empty message.
                    if (frenchCategories.isNotEmpty()) {
                        fetchFrenchStreams()
                    } else {
                        pbLoading.visibility = View.GONE
                        tvEmpty.visibility = View.VISIBLE
                        tvEmpty.text = "Aucune catégorie française trouvée"
                    }
                } catch (e: Exception) {
                    Log.e("EPG_API", "Erreur parsage cat: ${e.message}")
                    pbLoading.visibility = View.GONE
                }
            },
            { pbLoading.visibility = View.GONE }
        )
        requestQueue.add(request)
    }

    private fun fetchFrenchStreams() {
        val url = "${AppConfig.ADMIN_API_URL}?route=get_streams&username=${Uri.encode(username)}&password=${Uri.encode(password)}&type=live"
        val request = StringRequest(
            Request.Method.GET, url,
            { response ->
                try {
                    val start = response.indexOf("[")
                    val cleanJson = response.substring(start)
                    val array = JSONArray(cleanJson)
                    for (i in 0 until array.length()) {
                        val strObj = array.getJSONObject(i)
                        val catId = strObj.optString("category_id", "")
                        val epgId = strObj.optString("epg_channel_id", "").trim()
                        // Streams without a usable guide ID are left out, including the literal
                        // strings "none" and "null" in any case, since no listings could be asked
                        // for them.
                        if (frenchCategories.containsKey(catId) && epgId.isNotEmpty() && epgId.lowercase() != "none" && epgId.lowercase() != "null") {
                            // stream_id is read as text and parsed; a missing or non-numeric value
                            // becomes 0 and is used as both id and stream_id.
                            val streamIdLong = strObj.optString("stream_id", "0").toLongOrNull() ?: 0L
                            val movie = Movie().apply {
                                this.id = streamIdLong
                                this.title = strObj.optString("name")
                                this.stream_id = streamIdLong
                                this.cardImageUrl = strObj.optString("stream_icon")
                                this.category_id = catId
                            }
                            channelsList.add(movie)
                        }
                    }
                    if (channelsList.isNotEmpty()) {
                        // Sort order: ranked names by rank, ranked before unranked, then among
                        // unranked, categories containing "TNT" first, then category name, then
                        // title ignoring case. Example: "M6 HD" (rank 5) comes before "ARTE" (rank
                        // 6), and both come before any unranked channel.
                        channelsList.sortWith { m1, m2 ->
                            val rank1 = getTntRank(m1.title.toString())
                            val rank2 = getTntRank(m2.title.toString())
                            // 999 is the "not in tntOrder" value returned by getTntRank.
                            if (rank1 != 999 && rank2 != 999) {
                                rank1.compareTo(rank2)
                            } else if (rank1 != 999) {
                                -1
                            } else if (rank2 != 999) {
                                1
                            } else {
                                val cat1 = frenchCategories[m1.category_id] ?: ""
                                val cat2 = frenchCategories[m2.category_id] ?: ""
                                val isTnt1 = cat1.contains("TNT")
                                val isTnt2 = cat2.contains("TNT")
                                if (isTnt1 && !isTnt2) -1
                                else if (!isTnt1 && isTnt2) 1
                                else {
                                    val catCompare = cat1.compareTo(cat2)
                                    if (catCompare != 0) catCompare
                                    else m1.title.toString().compareTo(m2.title.toString(), ignoreCase = true)
                                }
                            }
                        }
                        // A tap in the channel list and the first automatic load both go through
                        // loadEpgForChannel.
                        rvChannels.adapter = EpgChannelAdapter(channelsList) { movie ->
                            loadEpgForChannel(movie)
                        }
                        // The first channel after sorting is opened at once, so the right pane is
                        // filled without a tap.
                        loadEpgForChannel(channelsList[0])
                    } else {
                        tvEmpty.visibility = View.VISIBLE
                        tvEmpty.text = "Aucune chaîne avec programme disponible"
                        pbLoading.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    Log.e("EPG_API", "Erreur parsage chaînes: ${e.message}")
                    pbLoading.visibility = View.GONE
                }
            },
            { pbLoading.visibility = View.GONE }
        )
        requestQueue.add(request)
    }

    /**
     * Returns the index of the first tntOrder entry found in the uppercased name, or 999 when none
     * match.
     */
    private fun getTntRank(channelName: String): Int {
        val up = channelName.uppercase()
        for (i in tntOrder.indices) {
            val tnt = tntOrder[i]
            if (up.contains(tnt)) {
                // These skips stop near-miss names from taking a main slot: "FRANCE 24" contains
                // "FRANCE 2", so the search moves on to later entries and, finding none, returns
                // 999. Regional "FRANCE 3" feeds and "FRANCE 4K" are treated the same way.
                if (tnt == "FRANCE 2" && up.contains("FRANCE 24")) continue
                if (tnt == "FRANCE 4" && up.contains("FRANCE 4K")) continue
                if (tnt == "FRANCE 3" && up.contains("REGION")) continue
                return i
            }
        }
        return 999
    }

    /**
     * First step of the guide chain. It clears the listing area, records the pick, and asks the
     * simple data table; an empty list, a parse error or a request error moves on to
     * fetchShortEpg.
     */
    fun loadEpgForChannel(channel: Movie) {
        pbLoading.visibility = View.VISIBLE
        tvEmpty.visibility = View.GONE
        rvPrograms.visibility = View.GONE
        tvSelectedChannelName.text = channel.title
        // Must be set before the request goes out, because every callback in the chain compares
        // against it to drop answers for an earlier pick.
        selectedChannel = channel

        btnWatchChannel.visibility = View.VISIBLE
        // The listener is set again on each pick, so the button always opens the stream of the
        // channel picked last.
        btnWatchChannel.setOnClickListener {
            val intent = Intent(this, LivePlayerActivity::class.java).apply {
                putExtra("USER_NAME", username)
                putExtra("PASSWORD", password)
                putExtra("STREAM_ID", channel.stream_id)
                putExtra("STREAM_NAME", channel.title)
                putExtra("CATEGORY_ID", channel.category_id)
            }
            startActivity(intent)
        }

        // Strips "player_api.php" and a trailing slash from the configured server URL and then
        // appends the script again, so the result is the same whether or not the setting already
        // named the script.
        val baseUrl = AppConfig.SERVER_URL.replace("player_api.php", "").removeSuffix("/")
        val url = "$baseUrl/player_api.php?username=${Uri.encode(username)}&password=${Uri.encode(password)}&action=get_simple_data_table&stream_id=${channel.stream_id}"
        requestQueue.getCached(this, url,
            { response ->
                if (channel !== selectedChannel) return@getCached
                try {
                    // A non-JSON reply or one the response type cannot read throws and takes the
                    // fallback path, the same as an empty listing.
                    val epgData = jsonEngine.decodeFromString<EpgResponse>(response.trim())
                    if (epgData.epgListings.isNotEmpty()) {
                        rvPrograms.adapter = EpgAdapter(epgData.epgListings)
                        rvPrograms.visibility = View.VISIBLE
                        pbLoading.visibility = View.GONE
                    } else {
                        fetchShortEpg(channel)
                    }
                } catch (e: Exception) {
                    fetchShortEpg(channel)
                }
            },
            { if (channel === selectedChannel) fetchShortEpg(channel) }
        )
    }

    /**
     * Second step, the same request shape with the short guide action; any failure or empty result
     * passes the channel title on to fetchCustomFallbackEpg.
     */
    private fun fetchShortEpg(channel: Movie) {
        val baseUrl = AppConfig.SERVER_URL.replace("player_api.php", "").removeSuffix("/")
        val url = "$baseUrl/player_api.php?username=${Uri.encode(username)}&password=${Uri.encode(password)}&action=get_short_epg&stream_id=${channel.stream_id}"
        requestQueue.getCached(this, url,
            { response ->
                if (channel !== selectedChannel) return@getCached
                try {
                    val epgData = jsonEngine.decodeFromString<EpgResponse>(response.trim())
                    if (epgData.epgListings.isNotEmpty()) {
                        rvPrograms.adapter = EpgAdapter(epgData.epgListings)
                        rvPrograms.visibility = View.VISIBLE
                        pbLoading.visibility = View.GONE
                    } else {
                        fetchCustomFallbackEpg(channel.title.toString())
                    }
                } catch (e: Exception) {
                    fetchCustomFallbackEpg(channel.title.toString())
                }
            },
            { if (channel === selectedChannel) fetchCustomFallbackEpg(channel.title.toString()) }
        )
    }

    /**
     * Last step, which looks up by name only. It is the only step that shows the empty message,
     * and the spinner is hidden here whatever the result.
     */
    private fun fetchCustomFallbackEpg(channelName: String) {
        val url = fallbackEpgUrl(channelName)
        requestQueue.getCached(this, url,
            { response ->
                if (channelName != selectedChannel?.title.toString()) return@getCached
                try {
                    val epgData = jsonEngine.decodeFromString<EpgResponse>(response.trim())
                    if (epgData.epgListings.isNotEmpty()) {
                        rvPrograms.adapter = EpgAdapter(epgData.epgListings)
                        rvPrograms.visibility = View.VISIBLE
                    } else {
                        tvEmpty.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    tvEmpty.visibility = View.VISIBLE
                } finally {
                    // In finally so the spinner goes away on success, on an empty list and on a
                    // parse error alike.
                    pbLoading.visibility = View.GONE
                }
            },
            {
                if (channelName != selectedChannel?.title.toString()) return@getCached
                pbLoading.visibility = View.GONE
                tvEmpty.visibility = View.VISIBLE
            }
        )
    }

    companion object {
        /**
         * The name-based EPG source beside the admin API. Removes quality tags anywhere in the name
         * before the lookup. For example, "TF1 FHD" becomes "TF1" and "M6 HD" becomes "M6". Shared
         * with TiviEpgGridActivity, which tries the same sources.
         */
        fun fallbackEpgUrl(channelName: String): String {
            // " FHD" is removed before " HD"; in the other order "TF1 FHD" would first lose " HD"
            // and become "TF1 F". The path is built beside the admin script by cutting its URL at
            // the last slash.
            val encodedName = Uri.encode(channelName.replace(" FHD", "").replace(" 4K", "").replace(" HD", "").trim())
            return "${AppConfig.ADMIN_API_URL.substringBeforeLast('/')}/epg_fallback.php?channel=$encodedName"
        }
    }
}
