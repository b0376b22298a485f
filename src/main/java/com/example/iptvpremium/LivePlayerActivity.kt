/*
 * Plays a live channel full-screen with LibVLC and offers a zapping list of the channels in the
 * same category. The player is built in onCreate, but playback starts only in surfaceCreated, once
 * the video view is attached. switchChannel later reuses the same player with a new stream id. The
 * URL is DIRECT_URL when one is given, otherwise it is built from server, credentials and stream
 * id; switching channel clears the direct URL, so built URLs are used from then on. onStop stops
 * playback, and onDestroy releases the player before the LibVLC instance.
 */
package com.example.iptvpremium

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.SurfaceHolder
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.example.iptvpremium.databinding.ActivityVlcPlayerBinding
import org.json.JSONArray
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer

// Lecteur TV en direct : joue une chaîne (ou DIRECT_URL) avec LibVLC ; OK / un appui sur l'image
// ouvre la liste de zapping des chaînes de la même catégorie.
class LivePlayerActivity : AppCompatActivity(), SurfaceHolder.Callback {

    private lateinit var binding: ActivityVlcPlayerBinding
    private lateinit var requestQueue: RequestQueue
    private var libVLC: LibVLC? = null
    private var mediaPlayer: MediaPlayer? = null

    private var username = ""
    private var password = ""
    private var streamId = 0L
    private var directUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideSystemBars()
        // Keeps the screen awake while video plays.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = ActivityVlcPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val active = AccountManager(this).getActiveAccount()
        username = intent.getStringExtra("USER_NAME") ?: active?.username ?: ""
        password = intent.getStringExtra("PASSWORD") ?: active?.password ?: ""
        // STREAM_ID arrive en Long, Int ou String selon l'écran appelant.
        streamId = intent.extras?.get("STREAM_ID")?.toString()?.toLongOrNull() ?: 0L
        directUrl = intent.getStringExtra("DIRECT_URL")
        // CHANNEL_NAME is preferred, and STREAM_NAME is accepted from callers that send that one
        // instead.
        binding.tvMovieTitleOverlay.text = intent.getStringExtra("CHANNEL_NAME") ?: intent.getStringExtra("STREAM_NAME") ?: ""
        requestQueue = Volley.newRequestQueue(this)

        // Pas de barre de progression en direct.
        binding.vlcControlsContainer.visibility = View.GONE
        binding.zappingMenuContainer.visibility = View.GONE
        binding.rvZappingList.layoutManager = LinearLayoutManager(this)
        // Touch path to the same zapping list that OK opens through onKeyDown.
        binding.videoSurface.setOnClickListener { showZapping() }
        binding.videoSurface.holder.addCallback(this)

        // LibVLC options: network caching in milliseconds and HTTP reconnection.
        libVLC = LibVLC(this, arrayListOf("--network-caching=3000", "--http-reconnect"))
        mediaPlayer = MediaPlayer(libVLC!!)
        // Only Playing and EncounteredError change the UI, and both hide the spinner that play
        // shows.
        mediaPlayer?.setEventListener { event ->
            when (event.type) {
                MediaPlayer.Event.Playing -> binding.loadingProgress.visibility = View.GONE
                MediaPlayer.Event.EncounteredError -> {
                    binding.loadingProgress.visibility = View.GONE
                    Toast.makeText(this, "Chaîne indisponible", Toast.LENGTH_SHORT).show()
                }
            }
        }

        // Read through toString, so a numeric or string extra both work. Without a non-empty
        // CATEGORY_ID the list is never loaded and the panel opens empty.
        intent.extras?.get("CATEGORY_ID")?.toString()?.takeIf { it.isNotEmpty() }?.let { loadZappingList(it) }
    }

    private fun play() {
        binding.loadingProgress.visibility = View.VISIBLE
        // Built from parts: stream 42 gives SERVER_URL + "live/" + username + "/" + password +
        // "/42.ts".
        val url = directUrl ?: "${AppConfig.SERVER_URL}live/$username/$password/$streamId.ts"
        val media = Media(libVLC!!, Uri.parse(url))
        mediaPlayer?.setMedia(media)
        // The local reference is released right after setMedia, because the player keeps the media
        // it was given.
        media.release()
        mediaPlayer?.play()
    }

    private fun loadZappingList(categoryId: String) {
        val url = "${AppConfig.ADMIN_API_URL}?route=get_streams&username=${Uri.encode(username)}&password=${Uri.encode(password)}&category_id=${Uri.encode(categoryId)}&type=live"
        requestQueue.getCached(this, url, { response ->
            try {
                // Text before the first '[' is dropped before parsing. A response with no '['
                // makes substring throw into the catch.
                val array = JSONArray(response.substring(response.indexOf("[")))
                val channels = (0 until array.length()).mapNotNull { array.optJSONObject(it) }.map {
                    // Non-numeric ids become null, and switchChannel ignores those entries.
                    LiveStream(it.optString("stream_id").toLongOrNull(), it.optString("name"), it.optString("stream_icon"))
                }
                binding.rvZappingList.adapter = ZappingAdapter(channels) { channel -> switchChannel(channel) }
            } catch (e: Exception) {
                Log.e("LIVE_PLAYER", "Erreur zapping: ${e.message}")
            }
        }, {})
    }

    private fun switchChannel(channel: LiveStream) {
        binding.zappingMenuContainer.visibility = View.GONE
        // The panel closes even for an entry without an id, and playback then stays on the current
        // channel.
        val id = channel.stream_id ?: return
        streamId = id
        directUrl = null
        binding.tvMovieTitleOverlay.text = channel.name ?: ""
        // The current stream is stopped before play sets the new media.
        mediaPlayer?.stop()
        play()
    }

    private fun showZapping() {
        binding.zappingMenuContainer.visibility = View.VISIBLE
        binding.rvZappingList.requestFocus()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // OK opens the list only while it is hidden; when the list is already shown, the key is
        // left to default handling.
        if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) &&
            binding.zappingMenuContainer.visibility != View.VISIBLE) {
            showZapping()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back first closes the zapping panel; only a second Back leaves the player.
        if (binding.zappingMenuContainer.visibility == View.VISIBLE) {
            binding.zappingMenuContainer.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }

    override fun surfaceCreated(h: SurfaceHolder) {
        mediaPlayer?.vlcVout?.setVideoView(binding.videoSurface)
        mediaPlayer?.vlcVout?.attachViews()
        // Starting here guarantees an attached view. It also replays whenever the surface is
        // recreated, for example after onStop stopped playback.
        play()
    }

    override fun surfaceChanged(h: SurfaceHolder, f: Int, width: Int, height: Int) { mediaPlayer?.vlcVout?.setWindowSize(width, height) }
    /**
     * Views are detached when the surface goes, matching the attach in surfaceCreated.
     */
    override fun surfaceDestroyed(h: SurfaceHolder) { mediaPlayer?.vlcVout?.detachViews() }

    override fun onStop() { super.onStop(); mediaPlayer?.stop() }

    override fun onDestroy() {
        super.onDestroy()
        requestQueue.stop()
        // The player is released before the LibVLC instance it was created from.
        mediaPlayer?.release()
        libVLC?.release()
    }
}
