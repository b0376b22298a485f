/*
 * Builds a TV guide grid from plain views: a channel column, a half-hour time header, one
 * horizontal row of programme cells per channel, and a vertical now line. All of it covers a
 * three-hour window that starts at the current half hour. Loading is a chain: live categories give
 * the allowed ids, then live streams give up to MAX_CHANNELS channels that have an EPG id. Each
 * channel row then fetches its listings, trying three sources in turn until one returns
 * programmes. Every horizontal size derives from pxPerMinute, which keeps header, rows and now
 * line aligned, and focusing a channel plays it in a LibVLC preview.
 */
package com.example.iptvpremium

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.SurfaceHolder
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.example.iptvpremium.databinding.ActivityTiviEpgGridBinding
import kotlinx.serialization.json.Json
import org.json.JSONArray
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Guide TV en grille : colonne des chaînes (avec id EPG), en-tête horaire par demi-heure,
 * une ligne de programmes par chaîne et la ligne « maintenant ». La chaîne qui a le focus joue dans
 * l'aperçu ; un clic sur une chaîne la lance.
 */
class TiviEpgGridActivity : AppCompatActivity(), SurfaceHolder.Callback {

    private lateinit var binding: ActivityTiviEpgGridBinding
    private lateinit var requestQueue: RequestQueue
    private var username = ""
    private var password = ""
    private var libVLC: LibVLC? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * The last requested preview id, kept so surfaceCreated can start it when focus arrived before
     * the surface was ready.
     */
    private var previewId: Long? = null

    /**
     * Loose parsing for EPG answers from three different sources; allowTrailingComma accepts a
     * comma before a closing bracket.
     */
    private val jsonEngine = Json { ignoreUnknownKeys = true; coerceInputValues = true; isLenient = true; allowTrailingComma = true }

    // Fenêtre affichée : de la demi-heure en cours, sur 3 heures (secondes Unix)
    private val windowStart = System.currentTimeMillis() / 1000 / 1800 * 1800
    /**
     * Three hours in seconds. A start of 1 700 001 000 ends at 1 700 011 800, which gives six
     * half-hour header cells.
     */
    private val windowEnd = windowStart + 3 * 3600
    /**
     * 4 dp per minute, so a half hour is 120 dp wide. Lazy because resources are usable only once
     * the activity is attached.
     */
    private val pxPerMinute by lazy { 4 * resources.displayMetrics.density }
    /**
     * The same height serves a channel cell and its programme row, so the two columns line up.
     */
    private val rowHeight by lazy { (56 * resources.displayMetrics.density).toInt() }

    /**
     * Cap on channel rows; each row sends its own EPG requests.
     */
    private companion object { const val MAX_CHANNELS = 50 }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTiviEpgGridBinding.inflate(layoutInflater)
        setContentView(binding.root)

        username = intent.getStringExtra("USER_NAME") ?: ""
        password = intent.getStringExtra("PASSWORD") ?: ""
        requestQueue = Volley.newRequestQueue(this)

        setupIconRail()
        buildTimeHeader()
        // L'en-tête et le corps défilent ensemble
        binding.scrollTiviBody.setOnScrollChangeListener { _, x, _, _, _ -> binding.scrollTiviHeader.scrollTo(x, 0); placeNowLine() }
        // scrollTo with an unchanged x fires no scroll callback, so the two listeners do not call
        // each other endlessly.
        binding.scrollTiviHeader.setOnScrollChangeListener { _, x, _, _, _ -> binding.scrollTiviBody.scrollTo(x, 0) }
        // Re-placed after each layout of the rows, for example when rows are added or cells
        // filled.
        binding.llTiviProgramRows.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> placeNowLine() }
        // Hidden until channels load; placeNowLine does nothing while the line is hidden.
        binding.vTiviNowLine.visibility = View.GONE
        binding.tiviPreviewSurface.holder.addCallback(this)
        libVLC = LibVLC(this, arrayListOf("--network-caching=3000", "--http-reconnect"))
        mediaPlayer = MediaPlayer(libVLC!!)
        // Either event ends the preview spinner; an error leaves the preview blank without a
        // message.
        mediaPlayer?.setEventListener { event ->
            if (event.type == MediaPlayer.Event.Playing || event.type == MediaPlayer.Event.EncounteredError)
                binding.pbTiviPreviewLoading.visibility = View.GONE
        }
        loadChannels()
    }

    /** Joue la chaîne [id] dans l'aperçu dès que la surface est prête. */
    private fun playPreview(id: Long?) {
        previewId = id
        // Before the surface is attached, only previewId is recorded. A null id plays nothing.
        if (mediaPlayer?.vlcVout?.areViewsAttached() != true || id == null) return
        binding.pbTiviPreviewLoading.visibility = View.VISIBLE
        val media = Media(libVLC!!, Uri.parse("${AppConfig.SERVER_URL}live/$username/$password/$id.ts"))
        // Each focus change replaces the previous preview stream.
        mediaPlayer?.stop()
        mediaPlayer?.setMedia(media)
        media.release()
        mediaPlayer?.play()
    }

    override fun surfaceCreated(h: SurfaceHolder) {
        mediaPlayer?.vlcVout?.setVideoView(binding.tiviPreviewSurface)
        mediaPlayer?.vlcVout?.attachViews()
        // Starts whichever channel got focus before the surface existed.
        playPreview(previewId)
    }

    override fun surfaceChanged(h: SurfaceHolder, f: Int, width: Int, height: Int) { mediaPlayer?.vlcVout?.setWindowSize(width, height) }
    override fun surfaceDestroyed(h: SurfaceHolder) { mediaPlayer?.vlcVout?.detachViews() }

    /**
     * Playback stops but previewId stays, and surfaceCreated replays it when the surface returns.
     */
    override fun onStop() { super.onStop(); mediaPlayer?.stop() }

    override fun onDestroy() {
        super.onDestroy()
        requestQueue.stop()
        mediaPlayer?.release()
        libVLC?.release()
    }

    private fun setupIconRail() {
        // Activated state marks the guide entry in the rail as the current screen.
        findViewById<TextView>(R.id.railGuide)?.isActivated = true
        findViewById<View>(R.id.railSearch)?.setOnClickListener {
            startActivity(Intent(this, ZenSearchActivity::class.java).apply {
                putExtra("USER_NAME", username); putExtra("PASSWORD", password)
                putExtra("SEARCH_TYPE", "live")
            })
        }
        // Live, VOD et Séries remplacent cet écran ; Favoris et Style restent empilés au-dessus
        for ((id, cls) in listOf(R.id.railLive to TiviLiveGridActivity::class.java, R.id.railVod to TiviVodGridActivity::class.java,
                R.id.railSeries to TiviSeriesGridActivity::class.java)) {
            findViewById<View>(id)?.setOnClickListener {
                startActivity(Intent(this, cls).apply { putExtra("USER_NAME", username); putExtra("PASSWORD", password) })
                finish()
            }
        }
        for ((id, cls) in listOf(R.id.railFavorites to TiviFavoritesActivity::class.java, R.id.railStyle to StyleChooserActivity::class.java)) {
            findViewById<View>(id)?.setOnClickListener {
                startActivity(Intent(this, cls).apply { putExtra("USER_NAME", username); putExtra("PASSWORD", password) })
            }
        }
    }

    private fun buildTimeHeader() {
        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
        // One label per half hour from windowStart inclusive to windowEnd exclusive, which gives
        // six labels for three hours.
        for (t in windowStart until windowEnd step 1800) {
            // Each label is 30 minutes wide, the width fillRow gives a 30-minute programme, so
            // labels sit over their slots.
            binding.llTiviTimeHeader.addView(TextView(this).apply {
                // Unix seconds times 1000 for Date, formatted in the device time zone.
                text = sdf.format(Date(t * 1000))
                setTextColor(Color.WHITE)
                setPadding(8, 0, 0, 0)
            }, LinearLayout.LayoutParams((30 * pxPerMinute).toInt(), LinearLayout.LayoutParams.WRAP_CONTENT))
        }
    }

    /** Place la ligne « maintenant » à l'heure actuelle, là où qu'elle soit dans la vue. */
    private fun placeNowLine() {
        val now = System.currentTimeMillis() / 1000
        // Does nothing before channels are shown or once the window has passed. Otherwise it
        // compares the line's on-screen position with where now should be.
        if (binding.vTiviNowLine.visibility != View.VISIBLE || now >= windowEnd) return
        val rows = IntArray(2).also { binding.llTiviProgramRows.getLocationInWindow(it) }
        val line = IntArray(2).also { binding.vTiviNowLine.getLocationInWindow(it) }
        // Example: 45 minutes into the window at 4 px per minute puts the target 180 px right of
        // the rows' left edge. That edge already reflects scrolling.
        val target = rows[0] + (now - windowStart) / 60f * pxPerMinute
        // Only the difference is added to translationX, so repeated calls settle on the target
        // wherever the line was laid out.
        binding.vTiviNowLine.translationX += target - line[0]
    }

    private fun loadChannels() {
        binding.pbTiviLoading.visibility = View.VISIBLE
        // A failure at either step of the chain ends in showEmpty.
        val catUrl = "${AppConfig.ADMIN_API_URL}?route=get_categories&username=${Uri.encode(username)}&password=${Uri.encode(password)}&type=live"
        requestQueue.getCached(this, catUrl, { response ->
            try {
                // Text before the first '[' is dropped. A response with no '[' throws into the
                // catch.
                val array = JSONArray(response.substring(response.indexOf("[")))
                val allowed = mutableSetOf<String>()
                for (i in 0 until array.length()) {
                    val obj = array.optJSONObject(i) ?: continue
                    val name = obj.optString("category_name", "")
                    // Catégories adultes et masquées écartées
                    if (!AdultContentFilter.isAdultCategoryName(name) && obj.optInt("is_hidden", 0) == 0) allowed.add(obj.optString("category_id", ""))
                }
                // Streams load only after categories because the allowed ids filter them. An empty
                // set excludes every stream and leads to the empty state.
                loadStreams(allowed)
            } catch (e: Exception) {
                Log.e("TIVI_EPG", "Erreur parsage cat: ${e.message}")
                showEmpty()
            }
        }, { showEmpty() })
    }

    private fun loadStreams(allowed: Set<String>) {
        val url = "${AppConfig.ADMIN_API_URL}?route=get_streams&username=${Uri.encode(username)}&password=${Uri.encode(password)}&type=live"
        requestQueue.getCached(this, url, { response ->
            try {
                val array = JSONArray(response.substring(response.indexOf("[")))
                val channels = mutableListOf<Movie>()
                for (i in 0 until array.length()) {
                    val obj = array.optJSONObject(i) ?: continue
                    // Normalized so "None", " NULL " and blank values all count as having no EPG
                    // id.
                    val epgId = obj.optString("epg_channel_id", "").trim().lowercase()
                    val catId = obj.optString("category_id", "")
                    // Only channels in an allowed category that also have a usable EPG id become
                    // rows.
                    if (catId !in allowed || epgId.isEmpty() || epgId == "none" || epgId == "null") continue
                    // A missing or non-numeric id becomes 0.
                    val streamId = obj.optString("stream_id", "0").toLongOrNull() ?: 0L
                    channels.add(Movie(id = streamId, stream_id = streamId, title = obj.optString("name"), category_id = catId))
                    // The count is taken after filtering, so the loop stops at the 50th kept
                    // channel.
                    if (channels.size >= MAX_CHANNELS) break
                }
                binding.pbTiviLoading.visibility = View.GONE
                if (channels.isEmpty()) { showEmpty(); return@getCached }
                channels.forEach { addChannelRow(it) }
                // Shown only now, so placeNowLine starts acting once rows exist.
                binding.vTiviNowLine.visibility = View.VISIBLE
                // Focusing the first channel also starts its preview through the focus listener.
                binding.llTiviChannelColumn.getChildAt(0)?.requestFocus()
            } catch (e: Exception) {
                Log.e("TIVI_EPG", "Erreur parsage chaînes: ${e.message}")
                showEmpty()
            }
        }, { showEmpty() })
    }

    private fun addChannelRow(channel: Movie) {
        binding.llTiviChannelColumn.addView(TextView(this).apply {
            text = channel.title
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER_VERTICAL
            setPadding(16, 0, 16, 0)
            setSingleLine(); ellipsize = TextUtils.TruncateAt.END
            isFocusable = true; isClickable = true
            setBackgroundResource(R.drawable.bg_category_normal)
            setOnFocusChangeListener { v, hasFocus ->
                v.setBackgroundResource(if (hasFocus) R.drawable.bg_category_focus else R.drawable.bg_category_normal)
                // Focus, not click, drives the preview, and the name label follows it.
                if (hasFocus) { binding.tvTiviPreviewName.text = channel.title; playPreview(channel.stream_id) }
            }
            setOnClickListener {
                startActivity(Intent(this@TiviEpgGridActivity, LivePlayerActivity::class.java).apply {
                    putExtra("USER_NAME", username); putExtra("PASSWORD", password)
                    putExtra("STREAM_ID", channel.stream_id)
                    putExtra("STREAM_NAME", channel.title)
                    // CATEGORY_ID lets LivePlayerActivity load this category's zapping list.
                    putExtra("CATEGORY_ID", channel.category_id)
                })
            }
        }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight))

        val row = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }
        // Row width covers the whole window: 180 minutes times pxPerMinute, for example 720 px at
        // density 1.
        binding.llTiviProgramRows.addView(row, LinearLayout.LayoutParams(((windowEnd - windowStart) / 60 * pxPerMinute).toInt(), rowHeight))

        // Les trois sources dans l'ordre d'EpgActivity : data table, short EPG, puis le repli par nom
        val base = AppConfig.SERVER_URL.replace("player_api.php", "").removeSuffix("/")
        // base has player_api.php and any trailing slash stripped from SERVER_URL, so the path is
        // added exactly once.
        val panel = "$base/player_api.php?username=${Uri.encode(username)}&password=${Uri.encode(password)}"
        // Order matters: loadEpg tries these left to right and stops at the first source that
        // returns programmes.
        loadEpg(row, listOf(
            "$panel&action=get_simple_data_table&stream_id=${channel.stream_id}",
            "$panel&action=get_short_epg&stream_id=${channel.stream_id}",
            EpgActivity.fallbackEpgUrl(channel.title ?: "")
        ))
    }

    private fun loadEpg(row: LinearLayout, urls: List<String>) {
        // Every source failed or came back empty, so the row stays blank.
        if (urls.isEmpty()) return
        requestQueue.getCached(this, urls[0], { response ->
            val programs = try { jsonEngine.decodeFromString<EpgResponse>(response.trim()).epgListings } catch (e: Exception) { emptyList() }
            // An empty list counts as a miss, just like a network error, so the next source is
            // tried.
            if (programs.isNotEmpty()) fillRow(row, programs) else loadEpg(row, urls.drop(1))
        }, { loadEpg(row, urls.drop(1)) })
    }

    /** Une cellule par programme, de largeur proportionnelle à sa durée, coupée à la fenêtre. */
    private fun fillRow(row: LinearLayout, programs: List<EpgProgram>) {
        val now = System.currentTimeMillis() / 1000
        // cursor is the time already covered in the row, starting at the window's left edge.
        var cursor = windowStart
        // Sorted so cells are appended left to right. A programme overlapping the previous one is
        // trimmed to start at the cursor.
        for (p in programs.sortedBy { it.startTimestamp }) {
            val start = maxOf(p.startTimestamp, cursor)
            val stop = minOf(p.stopTimestamp, windowEnd)
            // Skips programmes that end before the cursor, start after the window, or have no
            // length left after clipping.
            if (stop <= start) continue
            // A gap in the listings becomes an empty spacer of the same width, which keeps later
            // cells at their times.
            if (start > cursor) row.addView(View(this), LinearLayout.LayoutParams(((start - cursor) / 60f * pxPerMinute).toInt(), rowHeight))
            row.addView(TextView(this).apply {
                text = EpgAdapter.decode(p.title)
                // On-air status uses the full programme times, not the clipped ones.
                val onAir = p.startTimestamp <= now && now < p.stopTimestamp
                setTextColor(if (onAir) Color.parseColor("#FFD700") else Color.WHITE)
                gravity = Gravity.CENTER_VERTICAL
                setPadding(8, 0, 8, 0)
                setSingleLine(); ellipsize = TextUtils.TruncateAt.END
                setBackgroundResource(R.drawable.bg_category_normal)
            }, LinearLayout.LayoutParams(((stop - start) / 60f * pxPerMinute).toInt(), rowHeight))
            // Advances to where this cell ends.
            cursor = stop
        }
    }

    /**
     * Ends the loading state for any failure in the category or stream chain, and for a stream
     * list with no usable channels.
     */
    private fun showEmpty() {
        binding.pbTiviLoading.visibility = View.GONE
        binding.tvTiviEmpty.visibility = View.VISIBLE
    }
}
