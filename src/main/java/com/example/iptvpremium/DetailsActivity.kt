/*
 * Shows one movie's detail screen. The title and poster passed in the intent appear at once, then
 * a get_vod_info request fills in year, rating, cast, synopsis, backdrop, the real container
 * extension and the duration. Those fetched values are kept in fields that launchPlayer forwards
 * to MoviePlayerActivity, with a start position of zero or the one PlaybackManager holds for this
 * stream. The favourite state lives in Room and is re-read in onResume and after each toggle.
 * Database work runs on the IO dispatcher and view updates run back on the main scope, which
 * onDestroy cancels.
 */
package com.example.iptvpremium

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.example.iptvpremium.databinding.ActivityDetailsBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

// Fiche d'un film : titre et affiche tout de suite, puis get_vod_info ; lecture depuis le début
// ou reprise (PlaybackManager) dans MoviePlayerActivity ; favori dans Room.
class DetailsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDetailsBinding
    private lateinit var requestQueue: RequestQueue
    /**
     * coerceInputValues lets unexpected nulls fall back to field defaults, and isLenient accepts
     * loosely formatted JSON, rather than failing the whole decode.
     */
    private val json = Json { ignoreUnknownKeys = true; coerceInputValues = true; isLenient = true }

    private var username = ""
    private var password = ""
    private var streamId = 0L
    private var title = ""
    private var poster = ""
    /**
     * Container used when neither the intent nor the server supplies one.
     */
    private var extension = "mp4"
    /**
     * Stays 0 until get_vod_info returns a duration, and is passed on as TOTAL_DURATION.
     */
    private var durationMs = 0L
    private var isFavorite = false

    private val activityJob = Job()
    private val activityScope = CoroutineScope(Dispatchers.Main + activityJob)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val active = AccountManager(this).getActiveAccount()
        // Intent extras win, and the active account fills in only when the caller sent nothing.
        username = intent.getStringExtra("USER_NAME") ?: active?.username ?: ""
        password = intent.getStringExtra("PASSWORD") ?: active?.password ?: ""
        // STREAM_ID arrive en Long, Int ou String selon l'écran appelant.
        streamId = intent.extras?.get("STREAM_ID")?.toString()?.toLongOrNull() ?: 0L
        title = intent.getStringExtra("MOVIE_TITLE") ?: ""
        poster = intent.getStringExtra("MOVIE_POSTER") ?: ""
        extension = intent.getStringExtra("EXTENSION") ?: "mp4"
        requestQueue = Volley.newRequestQueue(this)

        binding.tvDetailsTitle.text = title
        if (poster.isNotEmpty()) Glide.with(this).load(poster).into(binding.imgDetailsPoster)

        binding.btnPlayFromStart.setOnClickListener { launchPlayer(0L) }
        // The position is read at click time, so one saved by the player while this screen was
        // open is used.
        binding.btnResume.setOnClickListener { launchPlayer(PlaybackManager.getPosition(this, streamId)) }
        binding.btnFavorite.setOnClickListener { toggleFavorite() }
        // Posted so focus is requested after the button is laid out, giving D-pad navigation a
        // starting point.
        binding.btnPlayFromStart.post { binding.btnPlayFromStart.requestFocus() }

        fetchMovieInfo()
    }

    override fun onResume() {
        super.onResume()
        // Relu à chaque retour du lecteur : la reprise n'est proposée qu'au-delà de 15 s.
        binding.btnResume.visibility = if (PlaybackManager.getPosition(this, streamId) > 15000L) View.VISIBLE else View.GONE
        // Re-queried on every resume so the star matches the database after returning from other
        // screens.
        checkFavoriteStatus()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the job ends pending favourite coroutines before they can touch views of the
        // destroyed activity.
        activityJob.cancel()
        requestQueue.stop()
    }

    private fun fetchMovieInfo() {
        // Credentials are URL-encoded. The error listener is empty, so on failure the title and
        // poster from the intent stay as the only content.
        val url = "${AppConfig.SERVER_URL}player_api.php?username=${Uri.encode(username)}&password=${Uri.encode(password)}&action=get_vod_info&vod_id=$streamId"
        requestQueue.add(StringRequest(Request.Method.GET, url, { response ->
            // Un id inconnu répond "[]" : on garde alors le titre et l'affiche reçus.
            val detail = try { json.decodeFromString<MovieDetailResponse>(response) } catch (e: Exception) { null }
            // The extension is taken before the early return below, so it updates even when info
            // is missing.
            detail?.movieData?.containerExtension?.takeIf { it.isNotEmpty() }?.let { extension = it }
            val info = detail?.info ?: return@StringRequest
            info.name?.takeIf { it.isNotEmpty() }?.let { title = it; binding.tvDetailsTitle.text = it }
            // take(4) keeps only the year of a date such as "2021-05-14".
            binding.tvDetailsYear.text = info.releasedate?.take(4) ?: ""
            binding.tvDetailsRating.text = info.rating?.takeIf { it.isNotEmpty() }?.let { "★ $it" } ?: ""
            binding.tvDetailsCast.text = info.cast ?: ""
            binding.tvDetailsSynopsis.text = info.plot ?: ""
            // "01:45:00" → 6 300 000 ms
            durationMs = info.duration?.split(":")
                ?.fold(0L) { acc, part -> acc * 60 + (part.trim().toLongOrNull() ?: 0L) }?.times(1000) ?: 0L
            // Chosen in order: the first non-empty backdrop_path entry, then movie_image when not
            // null, then the intent poster. Nothing loads if the pick is empty.
            val backdrop = info.backdrop_path?.firstOrNull { it.isNotEmpty() } ?: info.movie_image ?: poster
            if (backdrop.isNotEmpty()) Glide.with(this).load(backdrop).into(binding.imgDetailsBackdrop)
        }, {}))
    }

    private fun launchPlayer(startPos: Long) {
        startActivity(Intent(this, MoviePlayerActivity::class.java).apply {
            putExtra("USER_NAME", username)
            putExtra("PASSWORD", password)
            // The id goes out as a Long, together with the title and extension possibly updated by
            // get_vod_info.
            putExtra("STREAM_ID", streamId)
            putExtra("STREAM_NAME", title)
            putExtra("EXTENSION", extension)
            putExtra("STREAM_TYPE", "movie")
            putExtra("START_POSITION", startPos)
            putExtra("TOTAL_DURATION", durationMs)
        })
    }

    private fun toggleFavorite() {
        activityScope.launch {
            val dao = AppDatabase.getDatabase(this@DetailsActivity).favoriteDao()
            withContext(Dispatchers.IO) {
                // isFavorite is the value last read by checkFavoriteStatus, so the toggle follows
                // what the button currently shows.
                if (isFavorite) dao.deleteByStreamId(streamId)
                else dao.insert(FavoriteItem(streamId, title, poster, "movie"))
            }
            // The state is re-read from the database instead of flipping the flag, so the button
            // reflects what was actually stored.
            checkFavoriteStatus()
        }
    }

    private fun checkFavoriteStatus() {
        activityScope.launch {
            val dao = AppDatabase.getDatabase(this@DetailsActivity).favoriteDao()
            // Only the query runs on IO; the assignment and the view updates resume on the main
            // dispatcher.
            isFavorite = withContext(Dispatchers.IO) { dao.isFavorite(streamId) }
            binding.btnFavorite.setImageResource(if (isFavorite) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off)
            binding.btnFavorite.setColorFilter(Color.parseColor(if (isFavorite) "#FFD700" else "#FFFFFF"))
            binding.tvFavStatus.text = if (isFavorite) "Retirer" else "Ajouter"
        }
    }
}
