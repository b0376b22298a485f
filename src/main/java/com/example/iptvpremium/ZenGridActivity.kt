/*
 * Loads every stream of one category from the admin API's get_streams route, drops those whose
 * category_id is in the adult ban list, and shows the rest five per row. ZenMovieAdapter holds the
 * same items list, so the response handler fills it in place and then notifies. A tap routes by
 * type: live goes to the live player, series to the series details, and anything else to the movie
 * details, always with the account.
 */
package com.example.iptvpremium

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.example.iptvpremium.databinding.ActivityZenGridBinding
import org.json.JSONArray
import org.json.JSONObject

/**
 * Grille de tous les éléments d'une catégorie (TYPE "movie" par défaut, "live" ou "series"),
 * sans ceux des catégories adultes reçues dans ADULT_BANNED_IDS.
 */
class ZenGridActivity : AppCompatActivity() {

    private lateinit var binding: ActivityZenGridBinding
    private lateinit var requestQueue: RequestQueue
    private lateinit var adapter: ZenMovieAdapter
    private val items = mutableListOf<Movie>()

    private var username = ""
    private var password = ""
    private var type = "movie"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityZenGridBinding.inflate(layoutInflater)
        setContentView(binding.root)

        username = intent.getStringExtra("USER_NAME") ?: ""
        password = intent.getStringExtra("PASSWORD") ?: ""
        type = intent.getStringExtra("TYPE") ?: "movie"
        val categoryId = intent.getStringExtra("CATEGORY_ID") ?: ""
        // With no list in the intent, nothing is filtered.
        val bannedIds = intent.getStringArrayListExtra("ADULT_BANNED_IDS")?.toSet() ?: emptySet()
        requestQueue = Volley.newRequestQueue(this)

        binding.tvGridTitle.text = intent.getStringExtra("CATEGORY_NAME") ?: ""
        binding.rvGridMovies.layoutManager = GridLayoutManager(this, 5)
        adapter = ZenMovieAdapter(items, false, { openItem(it) })
        binding.rvGridMovies.adapter = adapter

        val url = "${AppConfig.ADMIN_API_URL}?route=get_streams&username=${Uri.encode(username)}&password=${Uri.encode(password)}&category_id=${Uri.encode(categoryId)}&type=$type"
        requestQueue.getCached(this, url, { response ->
            try {
                // Parsing starts at the first '[' so any text before the array is skipped. With no
                // '[' at all, substring(-1) throws, the catch logs it and the list stays empty.
                val array = JSONArray(response.substring(response.indexOf("[")))
                for (i in 0 until array.length()) {
                    val obj = array.optJSONObject(i) ?: continue
                    // For example, bannedIds {"99"} skips every object whose category_id is "99".
                    if (bannedIds.contains(obj.optString("category_id", ""))) continue
                    items.add(parseItem(obj))
                }
            } catch (e: Exception) {
                Log.e("ZEN_GRID", "Erreur parsage: ${e.message}")
            }
            // Runs even after a parse error, so items added before the failure still show.
            adapter.notifyDataSetChanged()
            // Reached both after a parse failure and after an answer that is empty or fully
            // filtered.
            if (items.isEmpty()) showEmpty()
        }, { showEmpty() })
    }

    override fun onDestroy() {
        super.onDestroy()
        requestQueue.stop()
    }

    private fun showEmpty() {
        Toast.makeText(this, "Aucun contenu dans cette catégorie", Toast.LENGTH_SHORT).show()
    }

    private fun parseItem(obj: JSONObject): Movie {
        // Séries : series_id en priorité, comme SeriesCategoryActivity
        val idKey = if (type == "series") obj.optString("series_id", obj.optString("stream_id", "0")) else obj.optString("stream_id", "0")
        // For series, series_id wins and stream_id is used only when series_id is missing. A value
        // that is not a number becomes 0: "201" gives 201L, "abc" gives 0L.
        val id = idKey.toLongOrNull() ?: 0L
        return Movie().apply {
            this.id = id
            stream_id = id
            title = obj.optString("name")
            category_id = obj.optString("category_id")
            // Series use cover and fall back to stream_icon when cover is missing.
            cardImageUrl = if (type == "series") obj.optString("cover", obj.optString("stream_icon", "")) else obj.optString("stream_icon")
            // Chaînes M3U : l'URL directe (direct_source, sinon container_extension comme CategoryActivity)
            container_extension = if (category_id?.startsWith("m3u_cat_") == true)
                // Here container_extension carries the playable URL, not an extension, and
                // openItem sends it as DIRECT_URL for live. Other items default to mp4 when the
                // key is missing.
                obj.optString("direct_source").ifEmpty { obj.optString("container_extension") }
            else obj.optString("container_extension", "mp4")
        }
    }

    private fun openItem(item: Movie) {
        val target = when (type) {
            "live" -> Intent(this, LivePlayerActivity::class.java).apply {
                putExtra("STREAM_ID", item.stream_id)
                putExtra("CHANNEL_NAME", item.title)
                putExtra("CATEGORY_ID", item.category_id)
                if (item.category_id?.startsWith("m3u_cat_") == true) putExtra("DIRECT_URL", item.container_extension)
            }
            "series" -> Intent(this, SeriesDetailActivity::class.java).apply {
                // Series details receive the id as a String, while the live and movie screens
                // receive the Long.
                putExtra("SERIES_ID", item.stream_id.toString())
            }
            else -> Intent(this, DetailsActivity::class.java).apply {
                putExtra("STREAM_ID", item.stream_id)
                putExtra("MOVIE_TITLE", item.title)
                putExtra("MOVIE_POSTER", item.cardImageUrl)
                putExtra("EXTENSION", item.container_extension ?: "mp4")
            }
        }
        // Added after the when, so every target gets the account whatever branch built it.
        target.putExtra("USER_NAME", username)
        target.putExtra("PASSWORD", password)
        startActivity(target)
    }
}
