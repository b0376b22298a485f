/*
 * Exercises movie details, the movie player, the series home and series details under Robolectric.
 * Each test starts from freshApp and builds its screens through an ActivityController so they can
 * be paused and resumed. start merges the login pair with per-test extras; details and player
 * chain on it to open a movie, press play or resume, launch the recorded intent and hand the
 * player its surface. The player's MediaPlayer is read by reflection so that tests can drive its
 * time, tracks and aspect ratio. Saved positions are checked through PlaybackManager and
 * favourites through the DAO.
 */
package com.example.iptvpremium

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.videolan.libvlc.MediaPlayer
import java.time.Duration

/** Movie details, the player, series home and series details (jobs 9, 10, 12). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land")
class PlaybackTest {
    private val ctx get() = RuntimeEnvironment.getApplication()
    /**
     * Put first, so a per-test extra with the same key is written later and overwrites the login
     * value.
     */
    private val demo = listOf<Pair<String, Any>>("USER_NAME" to "demo", "PASSWORD" to "demo123")

    /**
     * Only Long keeps its type; any other value is put as its string, so an Int 3003 would arrive
     * as "3003".
     */
    private fun <T : Activity> start(cls: Class<T>, vararg extras: Pair<String, Any>): ActivityController<T> =
        Robolectric.buildActivity(cls, Intent(ctx, cls).apply {
            (demo + extras).forEach { (k, v) -> if (v is Long) putExtra(k, v) else putExtra(k, v.toString()) }
        }).setup()

    /** DetailsActivity as ZenMainActivity's banner opens it. */
    private fun details(id: Long) =
        start(DetailsActivity::class.java, "STREAM_ID" to id, "MOVIE_TITLE" to "Film $id", "MOVIE_POSTER" to "", "EXTENSION" to "mp4")

    /** Opens the movie's details, presses play (or resume), starts the player and gives it its surface. */
    private fun player(id: Long, resume: Boolean = false): Pair<ActivityController<MoviePlayerActivity>, MediaPlayer> {
        val d = details(id).get()
        (if (resume) d.findViewById<View>(R.id.btnResume) else d.findViewById(R.id.btnPlayFromStart)).performClick()
        // nextStarted(d) is the intent the play or resume click recorded; it is built into a real
        // player activity here.
        val c = Robolectric.buildActivity(MoviePlayerActivity::class.java, nextStarted(d)).setup()
        val holder = shadowOf(c.get().findViewById<SurfaceView>(R.id.videoSurface)).fakeSurfaceHolder
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        // Reflection reads the activity's private mediaPlayer after the surface callbacks. The
        // test then reads and sets that same object.
        val mp = MoviePlayerActivity::class.java.getDeclaredField("mediaPlayer").apply { isAccessible = true }.get(c.get())
        return c to mp as MediaPlayer
    }

    /**
     * Uses isShown, which also needs every ancestor visible and the view attached. A TextView is
     * tested before descent, and the first match in child order wins.
     */
    private fun find(v: View, text: String): View? = when {
        v is TextView && v.isShown && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }

    private fun Activity.shows(text: String) = find(window.decorView, text) != null

    /** Clicks the first view holding [text] or its nearest parent that listens to clicks. */
    private fun Activity.click(text: String) {
        assertTrue("« $text » shown", waitUntil { shows(text) })
        var v = find(window.decorView, text)
        // Climbs until a view with a click listener is found. The safe cast ends the climb with
        // null at the root, and v!! then throws when no ancestor listens.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

    private fun favs(type: String) =
        runBlocking(Dispatchers.IO) { AppDatabase.getDatabase(ctx).favoriteDao().getFavoritesByType(type) }

    /**
     * Fixed key order, so one list compares stream id, container, type, start and duration, for
     * example listOf(102L, "mkv", "movie", 0L, 5_880_000L).
     */
    private fun Intent.playerExtras() = listOf("STREAM_ID", "EXTENSION", "STREAM_TYPE", "START_POSITION", "TOTAL_DURATION")
        .map { extras!!.get(it) }

    @Test
    fun movieDetailsShowInfoPlayResumeAndFavourite() {
        freshApp()
        // 10 s is saved beforehand, a position too short to offer resume.
        PlaybackManager.savePosition(ctx, 102, 10_000, 0)
        val c = details(102)
        val a = c.get()
        assertTrue(waitUntil { a.findViewById<TextView>(R.id.tvDetailsYear).text == "1998" })
        assertEquals("★ 7.0", a.findViewById<TextView>(R.id.tvDetailsRating).text.toString())
        assertEquals("Jackie Chan, Chris Tucker", a.findViewById<TextView>(R.id.tvDetailsCast).text.toString())
        assertTrue(a.shows("Un inspecteur de Hong Kong et un policier de Los Angeles font équipe."))
        // 10 s saved: no resume; the container comes from get_vod_info (mkv), not the caller's mp4.
        assertEquals(View.GONE, a.findViewById<View>(R.id.btnResume).visibility)
        a.findViewById<View>(R.id.btnPlayFromStart).performClick()
        val play = nextStarted(a)!!
        assertEquals(MoviePlayerActivity::class.java.name, play.component!!.className)
        // 5_880_000 ms is 98 minutes. START_POSITION is 0 because play-from-start ignores the
        // saved time.
        assertEquals(listOf(102L, "mkv", "movie", 0L, 5_880_000L), play.playerExtras())
        assertEquals("demo", play.getStringExtra("USER_NAME"))
        // Back from the player with 60 s saved: resume is offered and starts there.
        PlaybackManager.savePosition(ctx, 102, 60_000, 0)
        // pause then resume reads the saved position again; 60 s offers resume where 10 s did not.
        c.pause().resume()
        a.findViewById<View>(R.id.btnResume).apply { assertEquals(View.VISIBLE, visibility) }.performClick()
        assertEquals(60_000L, nextStarted(a)!!.getLongExtra("START_POSITION", -1))
        // Favourite toggled twice: stored as a movie, then gone.
        val fav = a.findViewById<View>(R.id.btnFavorite)
        val status = a.findViewById<TextView>(R.id.tvFavStatus)
        fav.performClick()
        assertTrue(waitUntil { status.text == "Retirer" })
        // The stored name comes from the loaded info ("Rush Hour"), not the "Film 102" title the
        // caller passed.
        assertEquals(listOf(102L to "Rush Hour"), favs("movie").map { it.streamId to it.name })
        fav.performClick()
        assertTrue(waitUntil { status.text == "Ajouter" })
        assertTrue(favs("movie").isEmpty())
    }

    @Test
    fun playerResumesSeeksSwitchesTracksSavesAndClears() {
        freshApp()
        PlaybackManager.savePosition(ctx, 101, 60_000, 0)
        val (c, mp) = player(101, resume = true)
        val a = c.get()
        assertTrue(waitUntil { mp.isPlaying })
        assertEquals(View.GONE, a.findViewById<View>(R.id.loadingProgress).visibility)
        assertTrue("resumes at START_POSITION", waitUntil { mp.time == 60_000L })
        a.findViewById<View>(R.id.btnForward).apply { performClick(); performClick() }
        a.findViewById<View>(R.id.btnRewind).performClick()
        // 60 s + 10 + 10 − 10 = 70 s, so each skip moves 10 s.
        assertEquals(70_000L, mp.time)
        // The bar touched and let go without a move keeps the time; a skip made while paused stays when play resumes.
        val bar = a.findViewById<SeekBar>(R.id.vlcSeekBar)
        shadowOf(bar).onSeekBarChangeListener.run { onStartTrackingTouch(bar); onStopTrackingTouch(bar) }
        assertEquals(70_000L, mp.time)
        val clock = shadowOf(Looper.getMainLooper())
        clock.idleFor(Duration.ofMillis(1600)) // the refresh, back 1.5 s after the touch, notes 70 s
        val playPause = a.findViewById<View>(R.id.vlcBtnPlayPause)
        playPause.performClick()
        a.findViewById<View>(R.id.btnForward).performClick()
        playPause.performClick()
        assertTrue(waitUntil { mp.isPlaying })
        clock.idleFor(Duration.ofMillis(1500)) // past the 1.2 s a resume seek waits
        // Paused at 70 s, skipped to 80 s, then resumed: after the delay the time is still 80 s
        // rather than reset.
        assertEquals(80_000L, mp.time)
        // Back to 70 s, the value the pause below is expected to save.
        a.findViewById<View>(R.id.btnRewind).performClick()
        // Audio menu lists the stream's tracks; picking "VO" selects it in the player.
        a.findViewById<View>(R.id.btnAudioTrack).performClick()
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertEquals(listOf("VF", "VO"), (0 until list.adapter.count).map { list.adapter.getItem(it) })
        // Row 1 "VO" turns out as audio track id 2, so the dialog index is not the track id.
        list.performItemClick(null, 1, 1L)
        assertEquals(2, mp.audioTrack)
        val aspect = a.findViewById<View>(R.id.btnAspectRatio)
        aspect.performClick()
        assertEquals("16:9", mp.aspectRatio)
        aspect.performClick()
        // Each press moves to the next ratio: first 16:9, then 4:3.
        assertEquals("4:3", mp.aspectRatio)
        c.pause()
        assertEquals(70_000L, PlaybackManager.getPosition(ctx, 101))
        c.resume()
        // Setting the time to the length makes the film end; the activity then finishes and the
        // saved position is cleared to 0.
        mp.time = mp.length // the film reaches its end
        assertTrue(waitUntil { a.isFinishing })
        assertEquals(0L, PlaybackManager.getPosition(ctx, 101))
    }

    @Test
    fun playerFallsBackThroughExtensionsThenShowsError() {
        val server = freshApp()
        val (c, mkvOnly) = player(102)
        assertTrue(waitUntil { mkvOnly.isPlaying })
        assertTrue(mkvOnly.media.uri.toString().endsWith("/movie/demo/demo123/102.mkv"))
        // Two movie requests for 102: one container failed before mkv played.
        assertEquals(2, server.hits("movie"))
        c.pause() // at 0 s: under 15 s nothing is saved
        assertEquals(0L, PlaybackManager.getPosition(ctx, 102))
        // 999 plays in no container. After the two earlier requests, four more are made, the last
        // for .avi, and then the error toast shows; 2 + 4 = 6.
        val (_, none) = player(999)
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == "Erreur de lecture" })
        assertTrue(none.media.uri.toString().endsWith("/999.avi"))
        assertFalse(none.isPlaying)
        assertEquals(6, server.hits("movie"))
    }

    @Test
    fun seriesHomeRowsWithoutAdultOpenDetails() {
        freshApp()
        val a = start(SeriesCategoryActivity::class.java).get()
        assertTrue(waitUntil { a.shows("Séries Policières") && a.shows("Séries Comédie") })
        assertTrue(a.shows("Engrenages") && a.shows("Kaamelott"))
        // Neither the adult category nor its series is shown.
        assertFalse(a.shows("Séries Charme") || a.shows("Nuits Secrètes"))
        a.click("Lupin")
        val next = nextStarted(a)!!
        assertEquals(SeriesDetailActivity::class.java.name, next.component!!.className)
        assertEquals("201", next.getStringExtra("SERIES_ID"))
    }

    @Test
    fun seriesDetailSeasonsEpisodesPlayFavouriteResume() {
        freshApp()
        val a = start(SeriesDetailActivity::class.java, "SERIES_ID" to "201").get()
        assertTrue(waitUntil { a.shows("Lupin") && a.shows("Chapitre 1") })
        // Season 1's two episodes stand side by side on a 1280×720 screen
        val eps = a.findViewById<RecyclerView>(R.id.rvEpisodes)
        // Both children's right edges stay within the list width, so the two episodes lie on one
        // row instead of wrapping.
        assertTrue(waitUntil { eps.childCount == 2 && (0 until 2).all { eps.getChildAt(it).right <= eps.width } })
        assertTrue(a.shows("SAISON 1") && a.shows("SAISON 2") && a.shows("COMMENCER"))
        a.click("SAISON 2")
        // Choosing season 2 replaces season 1's episodes rather than adding to them.
        assertTrue(waitUntil { a.shows("Chapitre 6") && !a.shows("Chapitre 1") })
        a.click("Chapitre 6")
        val play = nextStarted(a)!!
        assertEquals(MoviePlayerActivity::class.java.name, play.component!!.className)
        // Chapitre 6 is stream 3003, lasting 2_940_000 ms (49 minutes), started from 0.
        assertEquals(listOf(3003L, "mkv", "series", 0L, 2_940_000L), play.playerExtras())
        val status = a.findViewById<TextView>(R.id.tvFavStatusSeries)
        a.findViewById<View>(R.id.btnFavoriteSeries).performClick()
        assertTrue(waitUntil { status.text == "Retirer" })
        assertEquals(listOf(201L to "Lupin"), favs("series").map { it.streamId to it.name })
        a.findViewById<View>(R.id.btnFavoriteSeries).performClick()
        assertTrue(waitUntil { status.text == "Ajouter" })
        assertTrue(favs("series").isEmpty())
        // Next visit: the last episode is offered, with its saved position behind a dialog.
        PlaybackManager.savePosition(ctx, 3003, 125_000, 0)
        // A new activity, so it reads the position saved just above.
        val b = start(SeriesDetailActivity::class.java, "SERIES_ID" to "201").get()
        b.click("REPRENDRE : ÉP. 1")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle(50) // the dialog hands the click over through the main looper
        // The dialog's positive button starts the episode at the saved 125_000 ms.
        assertEquals(listOf(3003L, "mkv", "series", 125_000L, 2_940_000L), nextStarted(b)!!.playerExtras())
    }
}
