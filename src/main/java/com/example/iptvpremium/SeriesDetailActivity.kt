/*
 * Shows one series from the IPTV server and lets the user pick and play its episodes. onCreate
 * reads the credentials and series id from the launching intent, binds the views and starts a
 * Volley GET. The JSON reply fills the title, plot and cover, a row of seasons and a row of
 * episodes, and the parsed episodes are kept in seasonsMap for the season callback and the resume
 * button. Favorite state is read and written through favoriteDao, with database work on
 * Dispatchers.IO and view updates back on the main-thread scope. Choosing an episode checks
 * PlaybackManager for a saved position and may offer to resume; it then records the episode as
 * last watched in shared preferences and starts MoviePlayerActivity.
 */
package com.example.iptvpremium

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class SeriesDetailActivity : AppCompatActivity() {

    private lateinit var requestQueue: RequestQueue
    private lateinit var rvSeasons: RecyclerView
    private lateinit var rvEpisodes: RecyclerView
    private lateinit var tvTitle: TextView
    private lateinit var tvPlot: TextView
    private lateinit var ivCover: ImageView
    private lateinit var btnResumeLast: MaterialButton
    private lateinit var btnFavorite: ImageButton
    private lateinit var tvFavStatus: TextView

    /**
     * These come from intent extras and are the empty string when an extra is missing; an empty
     * seriesId makes onCreate finish at once.
     */
    private var username: String = ""
    private var password: String = ""
    private var seriesId: String = ""
    /**
     * Title and cover are set only by fetchSeriesInfo, so they stay empty until the server reply
     * has been parsed.
     */
    internal var seriesTitle: String = ""
    internal var seriesCoverUrl: String = ""
    internal var isSeriesFavorite: Boolean = false

    /**
     * Maps a season key to its parsed episodes; fetchSeriesInfo fills it and updateEpisodeList and
     * the resume button read it.
     */
    private val seasonsMap = mutableMapOf<String, List<Episode>>()

    /**
     * The scope runs on the main thread under activityJob, so cancelling that job in onDestroy
     * stops any database coroutine still pending.
     */
    private val activityJob = Job()
    private val activityScope = CoroutineScope(Dispatchers.Main + activityJob)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_series_detail)

        requestQueue = Volley.newRequestQueue(this)

        username = intent.getStringExtra("USER_NAME") ?: ""
        password = intent.getStringExtra("PASSWORD") ?: ""
        seriesId = intent.getStringExtra("SERIES_ID") ?: ""

        rvSeasons = findViewById(R.id.rvSeasons)
        rvEpisodes = findViewById(R.id.rvEpisodes)
        tvTitle = findViewById(R.id.tvDetailTitle)
        tvPlot = findViewById(R.id.tvDetailPlot)
        ivCover = findViewById(R.id.ivDetailCover)
        btnResumeLast = findViewById(R.id.btnResumeLastEpisode)
        btnFavorite = findViewById(R.id.btnFavoriteSeries)
        tvFavStatus = findViewById(R.id.tvFavStatusSeries)

        rvSeasons.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvEpisodes.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        setupFocusLogic()

        // Vérifier si c'est en favoris
        checkFavoriteStatus()

        // Toggles the favorite by deleting or inserting, then calls checkFavoriteStatus to reload
        // the flag and redraw the button; a non-numeric id falls back to 0L here.
        btnFavorite.setOnClickListener {
            val sid = seriesId.toLongOrNull() ?: 0L
            activityScope.launch {
                val db = AppDatabase.getDatabase(this@SeriesDetailActivity)
                val dao = db.favoriteDao()

                withContext(Dispatchers.IO) {
                    if (isSeriesFavorite) {
                        dao.deleteByStreamId(sid)
                    } else {
                        // Before the series info has arrived, title or cover is still empty, so a
                        // click only refreshes the button and inserts nothing.
                        if (seriesTitle.isNotEmpty() && seriesCoverUrl.isNotEmpty()) {
                            dao.insert(FavoriteItem(sid, seriesTitle, seriesCoverUrl, "series"))
                        }
                    }
                }
                checkFavoriteStatus()
            }
        }

        // With no id there is nothing to request, so the screen closes before any network call.
        if (seriesId.isNotEmpty()) {
            fetchSeriesInfo(seriesId)
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the job first drops pending coroutines that would touch views after
        // destruction; stopping the queue halts further request processing.
        activityJob.cancel()
        requestQueue.stop()
    }

    internal fun checkFavoriteStatus() {
        // A non-numeric id returns here without reading the database or changing the button.
        val sid = seriesId.toLongOrNull() ?: return
        activityScope.launch {
            val db = AppDatabase.getDatabase(this@SeriesDetailActivity)
            val dao = db.favoriteDao()
            // The lookup runs on IO, and the flag is assigned back on the main thread before the
            // views use it.
            isSeriesFavorite = withContext(Dispatchers.IO) {
                dao.isFavorite(sid)
            }

            if (isSeriesFavorite) {
                btnFavorite.setImageResource(android.R.drawable.btn_star_big_on)
                btnFavorite.setColorFilter(Color.parseColor("#FFD700"))
                tvFavStatus.text = "Retirer"
            } else {
                btnFavorite.setImageResource(android.R.drawable.btn_star_big_off)
                btnFavorite.setColorFilter(Color.parseColor("#FFFFFF"))
                tvFavStatus.text = "Ajouter"
            }
        }
    }

    /**
     * Focus handlers give D-pad users visible feedback: the focused control grows and changes
     * colours, and losing focus restores the normal look.
     */
    private fun setupFocusLogic() {
        btnResumeLast.setOnFocusChangeListener { v, hasFocus ->
            val btn = v as MaterialButton
            if (hasFocus) {
                v.animate().scaleX(1.05f).scaleY(1.05f).setDuration(200).start()
                btn.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#5A35FF"))
                btn.setTextColor(Color.WHITE)
                btn.iconTint = ColorStateList.valueOf(Color.WHITE)
            } else {
                v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start()
                btn.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
                btn.setTextColor(Color.BLACK)
                btn.iconTint = ColorStateList.valueOf(Color.BLACK)
            }
        }

        // The star can take focus from the keypad but not from touch, so a tap acts on it without
        // leaving it focused.
        btnFavorite.isFocusable = true
        btnFavorite.isFocusableInTouchMode = false
        btnFavorite.setOnFocusChangeListener { v, hasFocus ->
            val scale = if (hasFocus) 1.1f else 1.0f
            v.animate().scaleX(scale).scaleY(scale).setDuration(200).start()
            if (hasFocus) {
                v.setBackgroundResource(R.drawable.bg_category_focus)
            } else {
                v.setBackgroundResource(R.drawable.bg_category_normal)
            }
        }
    }

    private fun fetchSeriesInfo(id: String) {
        // Username and password are URL-encoded; the id is appended as received.
        val url = "${AppConfig.SERVER_URL}player_api.php?username=${Uri.encode(username)}&password=${Uri.encode(password)}&action=get_series_info&series_id=$id"
        val stringRequest = StringRequest(Request.Method.GET, url, { response ->
            try {
                val root = JSONObject(response)
                
                val info = root.optJSONObject("info")
                if (info != null) {
                    seriesTitle = info.optString("name")
                    seriesCoverUrl = info.optString("cover")
                    tvTitle.text = seriesTitle
                    tvPlot.text = info.optString("plot")
                    
                    Glide.with(this).load(seriesCoverUrl).into(ivCover)
                    val ivBackground = findViewById<ImageView>(R.id.ivBackgroundCover)
                    Glide.with(this).load(seriesCoverUrl).into(ivBackground)
                }

                val episodesObj = root.optJSONObject("episodes") ?: JSONObject()
                // Season keys are sorted by their numeric value, so "10", "2", "1" become "1",
                // "2", "10" instead of the string order "1", "10", "2"; a non-numeric key counts
                // as 0.
                val seasonKeys = episodesObj.keys().asSequence().toList().sortedBy { it.toIntOrNull() ?: 0 }
                
                val seasonsList = mutableListOf<String>()
                var lastWatchedEpisode: Episode? = null
                
                // --- LOGIQUE HISTORIQUE ---
                val prefs = getSharedPreferences("IPTV_PREF", MODE_PRIVATE)
                // The key is per series; null means no episode of this series has been launched
                // yet.
                val lastEpId = prefs.getString("LAST_EP_SERIES_$seriesId", null)

                for (key in seasonKeys) {
                    seasonsList.add(key)
                    // A season value that is not an array throws here, and the catch below leaves
                    // the rest of the screen unfilled.
                    val episodesArray = episodesObj.getJSONArray(key)
                    val episodeList = mutableListOf<Episode>()
                    
                    for (i in 0 until episodesArray.length()) {
                        val epObj = episodesArray.getJSONObject(i)
                        val ep = Episode(
                            id = epObj.optString("id"),
                            episode_num = epObj.optString("episode_num"),
                            title = epObj.optString("title"),
                            container_extension = epObj.optString("container_extension", "mp4"),
                            info = EpisodeInfo(
                                movie_image = epObj.optJSONObject("info")?.optString("movie_image"),
                                duration_secs = epObj.optJSONObject("info")?.optLong("duration_secs", 0),
                                plot = epObj.optJSONObject("info")?.optString("plot") ?: ""
                            )
                        )
                        episodeList.add(ep)
                        
                        // The saved value is the Long id written by launchPlayer, compared as a
                        // string; if several episodes share it, the last one parsed wins.
                        if (ep.id == lastEpId) {
                            lastWatchedEpisode = ep
                        }
                    }
                    seasonsMap[key] = episodeList
                }

                // The button only appears after a reply has been parsed this far.
                btnResumeLast.visibility = View.VISIBLE
                if (lastWatchedEpisode != null) {
                    btnResumeLast.text = "REPRENDRE : ÉP. ${lastWatchedEpisode.episode_num}"
                    // The captured local is a var, so Kotlin cannot smart-cast it inside the
                    // lambda, hence the non-null assertion.
                    btnResumeLast.setOnClickListener { handleEpisodeClick(lastWatchedEpisode!!) }
                } else {
                    btnResumeLast.text = "COMMENCER"
                    btnResumeLast.setOnClickListener {
                        if (seasonsList.isNotEmpty()) {
                            // Starts with the first episode of the lowest-sorted season, and does
                            // nothing when the first season is empty.
                            seasonsMap[seasonsList[0]]?.firstOrNull()?.let { handleEpisodeClick(it) }
                        }
                    }
                }

                // Posting defers the focus request until the button has been laid out with its new
                // text.
                btnResumeLast.post { btnResumeLast.requestFocus() }

                // Utilisation du SeasonAdapter externe
                rvSeasons.adapter = SeasonAdapter(seasonsList) { selectedSeason -> 
                    updateEpisodeList(selectedSeason) 
                }

                if (seasonsList.isNotEmpty()) {
                    // Opens the screen on the first season's episodes before the user picks one.
                    updateEpisodeList(seasonsList[0])
                }

            } catch (e: Exception) { e.printStackTrace() }
        }, {})
        requestQueue.add(stringRequest)
    }

    internal fun updateEpisodeList(seasonId: String) {
        // An unknown season key returns early and leaves the current episode list in place.
        val list = seasonsMap[seasonId] ?: return
        rvEpisodes.adapter = EpisodeAdapter(list) { episode -> handleEpisodeClick(episode) }
    }

    private fun handleEpisodeClick(episode: Episode) {
        // Missing fields fall back to id 0, "Épisode", "mp4" and a zero duration.
        val epId = episode.id?.toLongOrNull() ?: 0L
        val title = episode.title ?: "Épisode"
        val ext = episode.container_extension ?: "mp4"
        val durationSecs = episode.info?.duration_secs ?: 0L
        // The player gets milliseconds: a 2700 s episode becomes 2,700,000 ms.
        val durationMs = durationSecs * 1000 
        
        val savedPos = PlaybackManager.getPosition(this, epId)
        
        // Only positions past 15 s prompt: 14,000 ms plays from the start at once, while 20,000 ms
        // asks whether to resume.
        if (savedPos > 15000L) {
            val msg = String.format(Locale.US, "Voulez-vous reprendre l'épisode à %s ?", formatMillis(savedPos))
            AlertDialog.Builder(this)
                .setTitle("Reprendre la lecture ?")
                .setMessage(msg)
                .setPositiveButton("REPRENDRE") { _, _ -> launchPlayer(epId, title, ext, durationMs, savedPos) }
                .setNegativeButton("RECOMMENCER") { _, _ -> launchPlayer(epId, title, ext, durationMs, 0L) }
                .show()
        } else {
            launchPlayer(epId, title, ext, durationMs, 0L)
        }
    }

    private fun launchPlayer(id: Long, title: String, ext: String, total: Long, startPos: Long) {
        // --- ENREGISTRE L'ÉPISODE RÉCENT ---
        val prefs = getSharedPreferences("IPTV_PREF", MODE_PRIVATE)
        // Saved on both dialog choices before the player starts, so the next load of this series
        // labels the button with this episode.
        prefs.edit().putString("LAST_EP_SERIES_$seriesId", id.toString()).apply()

        val intent = Intent(this, MoviePlayerActivity::class.java).apply {
            putExtra("USER_NAME", username)
            putExtra("PASSWORD", password)
            putExtra("STREAM_ID", id)
            putExtra("STREAM_NAME", title)
            putExtra("EXTENSION", ext)
            putExtra("TOTAL_DURATION", total)
            putExtra("STREAM_TYPE", "series")
            putExtra("START_POSITION", startPos)
        }
        startActivity(intent)
    }

    private fun formatMillis(ms: Long): String {
        // Seconds are dropped: 5,400,000 ms gives 1 hour and 90 % 60 = 30 minutes, "1h 30m", and
        // 600,000 ms gives "10 min".
        val minutes = (ms / (1000 * 60)) % 60
        val hours = ms / (1000 * 60 * 60)
        return if (hours > 0) String.format(Locale.US, "%dh %dm", hours, minutes)
        else String.format(Locale.US, "%d min", minutes)
    }
}
