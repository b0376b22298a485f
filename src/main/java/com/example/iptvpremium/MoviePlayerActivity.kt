/*
 * Plays one stream full-screen with LibVLC, building its URL from intent extras and trying a list
 * of file extensions in turn until one plays. onCreate reads the extras and creates the LibVLC
 * instance and player, but playback starts only when the surface exists: surfaceCreated attaches
 * the video output and calls playUrl. All timing runs on one main-thread handler: a one-second
 * update task records the position and refreshes labels and seek bar, a 200 ms runnable drives
 * held-button or held-key seeking, and a five-second runnable hides the controls. The isSeeking
 * flag keeps the updater from overwriting the progressive seek's display.
 */
package com.example.iptvpremium

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer

/**
 * Acts as its own SurfaceHolder.Callback, so the surface lifecycle decides when the video output
 * is attached and when playUrl runs.
 */
class MoviePlayerActivity : AppCompatActivity(), SurfaceHolder.Callback {

    private var libVLC: LibVLC? = null
    private var mediaPlayer: MediaPlayer? = null
    private var videoSurface: SurfaceView? = null
    private var loading: ProgressBar? = null
    
    private var seekBar: SeekBar? = null
    private var tvCurrent: TextView? = null
    private var tvTotal: TextView? = null
    private var btnPlayPause: ImageButton? = null
    private var btnRewind: ImageButton? = null
    private var btnForward: ImageButton? = null
    private var controlsContainer: View? = null
    private var tvTitleOverlay: TextView? = null
    
    /**
     * Stays -1 when the extra is missing; it is used both in the stream URL and in the
     * PlaybackManager calls.
     */
    private var streamId: Long = -1
    /**
     * Fallback total duration, used wherever the player's own length is not yet positive.
     */
    private var durationFromApi: Long = 0  
    /**
     * Written by updateTask once a second while playing; a media started by an extension retry
     * resumes here on its first Playing event.
     */
    private var lastKnownPositionMs: Long = 0L 
    /**
     * Taken from START_POSITION, consumed and zeroed on the first Playing event, so it applies at
     * most once.
     */
    private var currentPositionToResume: Long = 0
    private var username: String = ""
    private var password: String = ""
    private var streamType: String = "movie" 

    // Extensions essayées dans l'ordre
    private val extensionsToTry = listOf("mp4", "mkv", "ts", "avi")
    /**
     * Only ever increases and is never reset, so an extension that failed is not tried again, even
     * when the surface is recreated.
     */
    private var currentExtIndex = 0

    private val handler = Handler(Looper.getMainLooper())
    private val hideControlsRunnable = Runnable { hideControls() }
    private var isSeeking = false
    /**
     * Signed step in ms: the sign sets the direction, and each tick of progressiveSeekRunnable
     * grows the magnitude.
     */
    private var seekDelta = 10000L 

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideSystemBars()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_vlc_player)

        username = intent.getStringExtra("USER_NAME") ?: ""
        password = intent.getStringExtra("PASSWORD") ?: ""
        streamType = intent.getStringExtra("STREAM_TYPE") ?: "movie" 
        streamId = intent.getLongExtra("STREAM_ID", -1)
        durationFromApi = intent.getLongExtra("TOTAL_DURATION", 0)
        currentPositionToResume = intent.getLongExtra("START_POSITION", 0)

        videoSurface = findViewById(R.id.videoSurface)
        loading = findViewById(R.id.loadingProgress)
        seekBar = findViewById(R.id.vlcSeekBar)
        tvCurrent = findViewById(R.id.vlcTvCurrentTime)
        tvTotal = findViewById(R.id.vlcTvTotalTime)
        btnPlayPause = findViewById(R.id.vlcBtnPlayPause)
        btnRewind = findViewById(R.id.btnRewind)
        btnForward = findViewById(R.id.btnForward)
        controlsContainer = findViewById(R.id.vlcControlsContainer)
        
        tvTitleOverlay = findViewById(R.id.tvMovieTitleOverlay)
        tvTitleOverlay?.text = intent.getStringExtra("STREAM_NAME") ?: "Vidéos"

        // Registering here is what eventually starts playback, because playUrl is only called from
        // surfaceCreated.
        videoSurface?.holder?.addCallback(this)

        // OPTIONS VLC AVEC CACHE DE 3s
        val options = arrayListOf(
            "--file-caching=3000",
            "--network-caching=3000",
            "--http-reconnect",
            "--avcodec-hw=any"
        )
        
        libVLC = LibVLC(this, options)
        // The non-null assertion holds because libVLC was assigned on the line above.
        mediaPlayer = MediaPlayer(libVLC!!)

        setupUI()
    }

    private fun setupUI() {
        videoSurface?.setOnClickListener {
            if (controlsContainer?.visibility == View.VISIBLE) hideControls() else showControls()
        }

        btnPlayPause?.setOnClickListener {
            // The icon shows the action the next tap will perform.
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.pause()
                btnPlayPause?.setImageResource(android.R.drawable.ic_media_play)
            } else {
                mediaPlayer?.play()
                btnPlayPause?.setImageResource(android.R.drawable.ic_media_pause)
            }
            showControls()
        }

        // A single tap adds 10 000 ms to the player time directly, without the progressive ramp.
        btnForward?.setOnClickListener { showControls(); mediaPlayer?.let { it.time += 10000 } }
        
        btnForward?.setOnLongClickListener { 
            showControls()
            isSeeking = true
            seekDelta = 10000L
            // Removing first keeps a second long press from starting another chain of ticks at the
            // same time.
            handler.removeCallbacks(progressiveSeekRunnable)
            handler.post(progressiveSeekRunnable)
            // Returning true consumes the long click, so the short-tap listener does not also jump
            // 10 s.
            true
        }

        btnRewind?.setOnClickListener { showControls(); mediaPlayer?.let { it.time -= 10000 } }
        
        btnRewind?.setOnLongClickListener { 
            showControls()
            isSeeking = true
            seekDelta = -10000L
            handler.removeCallbacks(progressiveSeekRunnable)
            handler.post(progressiveSeekRunnable)
            true
        }

        val touchListener = View.OnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_OUTSIDE) stopProgressiveSeek()
            // Returning false lets the button still handle the event as a click or long click.
            false
        }
        btnForward?.setOnTouchListener(touchListener)
        btnRewind?.setOnTouchListener(touchListener)

        findViewById<ImageButton>(R.id.btnAudioTrack)?.setOnClickListener { showControls(); showAudioMenu() }

        findViewById<TextView>(R.id.btnAspectRatio)?.let { view ->
            view.setOnClickListener {
                showControls()
                val current = mediaPlayer?.getAspectRatio()
                // Any ratio other than "16:9", including null, becomes 16:9; only 16:9 switches to
                // 4:3.
                mediaPlayer?.setAspectRatio(if (current == "16:9") "4:3" else "16:9")
            }
        }

        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            var userPos = 0f
            override fun onProgressChanged(s: SeekBar?, p: Int, u: Boolean) { 
                if(u) { 
                    // With the SeekBar's default maximum of 100, p maps to a fraction: p = 25 on a
                    // 7 200 000 ms film shows 00:30:00.
                    userPos = p/100f
                    val len = if(mediaPlayer?.length ?: 0L > 0) mediaPlayer?.length ?: 0L else durationFromApi
                    tvCurrent?.text = formatMillis((len * userPos).toLong())
                    showControls() 
                } 
            }
            // Refresh stops during a drag so the thumb isn't pulled back. It resumes 1.5 s after
            // release to let the seek land. A touch let go without a move seeks nowhere.
            override fun onStartTrackingTouch(s: SeekBar?) { handler.removeCallbacks(updateTask); userPos = -1f }
            override fun onStopTrackingTouch(s: SeekBar?) {
                if (userPos >= 0f) mediaPlayer?.setPosition(userPos, true)
                handler.postDelayed(updateTask, 1500)
            }
        })
    }

    private fun playUrl() {
        loading?.visibility = View.VISIBLE
        // A server URL ending in player_api.php loses that name and then at most one trailing
        // slash.
        val base = AppConfig.SERVER_URL.replace("player_api.php", "").removeSuffix("/")
        // On tente l'extension courante, puis la suivante en cas d'erreur
        val ext = extensionsToTry[currentExtIndex]
        // For example, stream 42 on the second attempt requests .../movie/user/pass/42.mkv.
        val url = "$base/$streamType/$username/$password/$streamId.$ext"
        
        val media = Media(libVLC!!, Uri.parse(url))
        mediaPlayer?.setMedia(media)
        // The local reference is released once the player has been given the media.
        media.release()

        // Only the first Playing event of this media seeks; a later one (play after pause) is
        // already where the user left it.
        var awaitingFirstPlaying = true
        // Each call replaces the listener, so after a retry the new listener's flag starts as true
        // again.
        mediaPlayer?.setEventListener { event ->
            when (event.type) {
                MediaPlayer.Event.Playing -> {
                    loading?.visibility = View.GONE
                    handler.post(updateTask)
                    // START_POSITION from the intent wins only on the first Playing event and is
                    // then cleared. Later media, after a retry or a restart, resume from the last
                    // position the update task recorded.
                    val targetPos = if (!awaitingFirstPlaying) 0L else if (currentPositionToResume > 0) currentPositionToResume else lastKnownPositionMs
                    awaitingFirstPlaying = false
                    currentPositionToResume = 0
                    if (targetPos > 0) {
                        // The seek is delayed 1.2 s after Playing instead of being applied at
                        // once.
                        handler.postDelayed({ mediaPlayer?.time = targetPos }, 1200)
                    }
                }
                MediaPlayer.Event.EncounteredError -> {
                    // With four extensions, errors on indices 0 to 2 move to the next one; an
                    // error on index 3 ends with the toast.
                    if (currentExtIndex < extensionsToTry.size - 1) {
                        currentExtIndex++
                        playUrl() 
                    } else {
                        loading?.visibility = View.GONE
                        Toast.makeText(this, "Erreur de lecture", Toast.LENGTH_SHORT).show()
                    }
                }
                MediaPlayer.Event.EndReached -> {
                    // Reaching the end clears the saved position for this stream and closes the
                    // player.
                    PlaybackManager.clearPosition(this, streamId)
                    finish()
                }
            }
        }
        mediaPlayer?.play()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        showControls()
        // Only repeated key events, meaning a held key, start progressive seeking; the isSeeking
        // guard keeps a single chain of ticks per hold.
        if ((event?.repeatCount ?: 0) > 0) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> { if (!isSeeking) { isSeeking = true; seekDelta = -10000L; handler.post(progressiveSeekRunnable) }; return true }
                KeyEvent.KEYCODE_DPAD_RIGHT -> { if (!isSeeking) { isSeeking = true; seekDelta = 10000L; handler.post(progressiveSeekRunnable) }; return true }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // Releasing either direction, center or Enter stops a running progressive seek.
            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER -> stopProgressiveSeek()
            KeyEvent.KEYCODE_ENTER -> stopProgressiveSeek()
        }
        return super.onKeyUp(keyCode, event)
    }

    private fun showControls() { 
        controlsContainer?.visibility = View.VISIBLE
        tvTitleOverlay?.visibility = View.VISIBLE
        handler.removeCallbacks(hideControlsRunnable)
        // Every interaction restarts the five-second countdown rather than adding another one.
        handler.postDelayed(hideControlsRunnable, 5000) 
    }
    
    private fun hideControls() { 
        controlsContainer?.visibility = View.GONE
        tvTitleOverlay?.visibility = View.GONE
        hideSystemBars()
    }

    private val updateTask = object : Runnable {
        override fun run() {
            mediaPlayer?.let {
                // Skipped while paused or seeking, so the position the progressive seek shows is
                // not overwritten.
                if (it.isPlaying && !isSeeking) {
                    val current = it.time
                    lastKnownPositionMs = current
                    val total = if (it.length > 0) it.length else durationFromApi
                    tvCurrent?.text = formatMillis(current)
                    if (total > 0) {
                        tvTotal?.text = formatMillis(total)
                        // The player's position is a 0 to 1 fraction; 0.375 becomes progress 37.
                        seekBar?.progress = (it.position * 100).toInt()
                    }
                }
            }
            // Reposts itself every second even when nothing was updated, until onStop or a drag
            // removes it.
            handler.postDelayed(this, 1000)
        }
    }

    private val progressiveSeekRunnable = object : Runnable {
        override fun run() {
            // A tick already queued when seeking stops exits without moving the player.
            if (!isSeeking) return
            mediaPlayer?.let { player ->
                player.time += seekDelta
                val total = if (player.length > 0) player.length else durationFromApi
                if (total > 0) {
                    // Example: time 600 000 of 1 200 000 gives progress 50; the clamp keeps
                    // overshoot inside 0 to 100.
                    val progress = (player.time / total.toFloat() * 100).toInt().coerceIn(0, 100)
                    seekBar?.progress = progress
                    tvCurrent?.text = formatMillis(player.time.coerceIn(0L, total))
                }
                // The step grows by 2 000 per tick from 10 000 and stops growing at 60 000,
                // reached on the 26th tick, 5 s into the hold.
                if (Math.abs(seekDelta) < 60000) seekDelta += if(seekDelta > 0) 2000L else -2000L
                handler.postDelayed(this, 200)
            }
        }
    }

    /**
     * Clears the flag and any queued tick, so the runnable stops both ways.
     */
    private fun stopProgressiveSeek() { isSeeking = false; handler.removeCallbacks(progressiveSeekRunnable) }

    private fun formatMillis(ms: Long): String {
        // Hours are not wrapped: 3 725 000 ms formats as 01:02:05.
        val s = ms / 1000 % 60
        val m = ms / (1000 * 60) % 60
        val h = ms / (1000 * 60 * 60)
        return String.format(Locale.US, "%02d:%02d:%02d", h, m, s)
    }

    override fun surfaceCreated(h: SurfaceHolder) {
        // A recreated surface calls playUrl again, reloading the stream with the current
        // extension.
        mediaPlayer?.vlcVout?.setVideoView(videoSurface)
        mediaPlayer?.vlcVout?.attachViews()
        playUrl()
    }

    override fun surfaceChanged(h: SurfaceHolder, f: Int, width: Int, height: Int) { mediaPlayer?.vlcVout?.setWindowSize(width, height) }
    override fun surfaceDestroyed(h: SurfaceHolder) { mediaPlayer?.vlcVout?.detachViews() }
    
    override fun onPause() { 
        super.onPause()
        stopProgressiveSeek()
        // Positions of 15 s or less are not saved, so 14 000 ms leaves the stored value untouched.
        mediaPlayer?.let { if (it.time > 15000) PlaybackManager.savePosition(this, streamId, it.time, it.length) }
    }

    override fun onStop() {
        super.onStop()
        stopProgressiveSeek()
        mediaPlayer?.stop()
        // Clearing with null drops every pending task: update, hide, progressive seek and any
        // delayed resume seek.
        handler.removeCallbacksAndMessages(null)
    }
    
    /**
     * The player is released before the LibVLC instance it was created from.
     */
    override fun onDestroy() { super.onDestroy(); mediaPlayer?.release(); libVLC?.release() }
    private fun showAudioMenu() {
        val tracks = mediaPlayer?.audioTracks ?: return
        // The chosen index w selects the track whose id is applied; tracks without a name are
        // listed as "Piste".
        AlertDialog.Builder(this).setTitle("Audio").setItems(tracks.map { it.name ?: "Piste" }.toTypedArray()) { _, w -> mediaPlayer?.setAudioTrack(tracks[w].id) }.show()
    }
}
