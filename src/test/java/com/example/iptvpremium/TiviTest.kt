/*
 * Tests the second UI style's screens under Robolectric against the local panel server: category
 * and poster grids for live, films and series, the favourites grouped by type, and the TV guide
 * with its live preview. The grid helper runs the common path. It launches with the demo
 * credentials, waits for the first category's posters, clicks another category, waits for its
 * posters and clicks one. The test then checks the intent that click queued. The guide test also
 * compares the screen with the catalog file and drives the preview's media player through a faked
 * surface.
 */
package com.example.iptvpremium

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.videolan.libvlc.MediaPlayer
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs

/** The second UI style: live/VOD/series grids with the icon rail, favourites by type, TV guide grid. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land")
class TiviTest {
    private val ctx get() = RuntimeEnvironment.getApplication()

    /** As HomeRouter and the rail start these screens. */
    private fun start(cls: Class<*>) = launch(Intent(ctx, cls).putExtra("USER_NAME", "demo").putExtra("PASSWORD", "demo123"))
    /**
     * Takes only the children already laid out, so each list is read as the screen placed it.
     */
    private fun rows(a: Activity, id: Int) = a.findViewById<RecyclerView>(id).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
    /**
     * Each row becomes its visible texts joined with a comma and a space, so a row with one text
     * compares equal to that text.
     */
    private fun shown(a: Activity, id: Int) = rows(a, id).map { texts(it).joinToString() }
    /**
     * Clicks the first row with a text exactly equal to the given one, and throws if no row has
     * one.
     */
    private fun click(a: Activity, id: Int, text: String) = rows(a, id).first { text in texts(it) }.performClick()
    /**
     * Takes the next started intent off the queue and checks its target class.
     */
    private fun opened(a: Activity, cls: Class<*>): Intent = nextStarted(a)!!.also { assertEquals(cls.name, it.component!!.className) }

    /** Categories listed, the first one's posters shown, [pick]'s posters after a click, then [poster] clicked. */
    private fun grid(cls: Class<*>, cats: List<String>, first: List<String>, pick: String, posters: List<String>, poster: String): Activity {
        val a = start(cls)
        assertTrue(waitUntil { shown(a, R.id.rvTiviPosters) == first })
        assertEquals(cats, shown(a, R.id.rvTiviCategories))
        click(a, R.id.rvTiviCategories, pick)
        assertTrue(waitUntil { shown(a, R.id.rvTiviPosters) == posters })
        // The loading indicator is hidden once the second category's posters are in.
        assertEquals(View.GONE, a.findViewById<View>(R.id.pbTiviVodLoading).visibility)
        click(a, R.id.rvTiviPosters, poster)
        return a
    }

    @Test
    fun liveGridOpensPlayerAndRailOpensEverySibling() {
        freshApp()
        val a = grid(TiviLiveGridActivity::class.java, listOf("FR : TNT", "Sport FR", "UK Entertainment", "Ma Playlist M3U"),
            listOf("M6 FHD", "France 2 HD", "TF1 HD", "Arte", "France 24"), "UK Entertainment", listOf("BBC One"), "BBC One")
        val play = opened(a, LivePlayerActivity::class.java)
        // The chosen channel opens the live player with its stream id and its category.
        assertEquals(507L, play.getLongExtra("STREAM_ID", 0))
        assertEquals("62", play.getStringExtra("CATEGORY_ID"))
        // Every rail button opens its sibling screen and passes the credentials on.
        for ((rail, cls) in listOf(R.id.railVod to TiviVodGridActivity::class.java, R.id.railSeries to TiviSeriesGridActivity::class.java,
                R.id.railGuide to TiviEpgGridActivity::class.java, R.id.railFavorites to TiviFavoritesActivity::class.java,
                R.id.railSearch to ZenSearchActivity::class.java, R.id.railStyle to StyleChooserActivity::class.java)) {
            a.findViewById<View>(rail).performClick()
            assertEquals("demo123", opened(a, cls).getStringExtra("PASSWORD"))
        }
    }

    @Test
    fun vodGridOpensDetails() {
        freshApp()
        val a = grid(TiviVodGridActivity::class.java, listOf("Films Action", "Comédies Françaises", "Sagas", "Sagas : Marvel", "Sagas : Star Wars"),
            listOf("Equalizer 3", "Rush Hour", "The Beekeeper 2 (2026)", "Fast & Furious X (2025)"), "Sagas : Marvel",
            listOf("Avengers: Endgame"), "Avengers: Endgame")
        val i = opened(a, DetailsActivity::class.java)
        // The film's stream id and container extension reach the details screen.
        assertEquals(107L, i.getLongExtra("STREAM_ID", 0))
        assertEquals("mp4", i.getStringExtra("EXTENSION"))
    }

    @Test
    fun seriesGridOpensSeriesDetail() {
        freshApp()
        val a = grid(TiviSeriesGridActivity::class.java, listOf("Séries Policières", "Séries Comédie"), listOf("Lupin", "Engrenages"),
            "Séries Comédie", listOf("Kaamelott"), "Kaamelott")
        // Series pass their id as a string extra, unlike the long STREAM_ID of films and channels.
        assertEquals("203", opened(a, SeriesDetailActivity::class.java).getStringExtra("SERIES_ID"))
    }

    @Test
    fun favoritesShowEachTypeAndOpenItsScreen() {
        freshApp()
        val dao = AppDatabase.getDatabase(ctx).favoriteDao()
        // The favourites are written on a separate thread that the test joins, so they are stored
        // before the screen queries them.
        Thread {
            dao.insert(FavoriteItem(101, "Equalizer 3", "", "movie"))
            dao.insert(FavoriteItem(201, "Lupin", "", "series"))
            dao.insert(FavoriteItem(501, "TF1 HD", "", "live"))
        }.apply { start(); join() }
        val a = start(TiviFavoritesActivity::class.java)
        // The films tab is selected at start, so only the favourite film shows.
        assertTrue(waitUntil { shown(a, R.id.rvTiviPosters) == listOf("Equalizer 3") })
        assertEquals(listOf("🎬 Films", "📚 Séries", "📡 Chaînes"), shown(a, R.id.rvTiviCategories))
        // Each list is destructured into five values. Its elements are typed Any, hence the casts
        // below.
        for ((type, title, cls, key, id) in listOf(
                listOf("📚 Séries", "Lupin", SeriesDetailActivity::class.java, "SERIES_ID", "201"),
                listOf("📡 Chaînes", "TF1 HD", LivePlayerActivity::class.java, "STREAM_ID", "501"),
                listOf("🎬 Films", "Equalizer 3", DetailsActivity::class.java, "STREAM_ID", "101"))) {
            click(a, R.id.rvTiviCategories, type as String)
            assertTrue(waitUntil { shown(a, R.id.rvTiviPosters) == listOf(title) })
            click(a, R.id.rvTiviPosters, title as String)
            // extras.get gives a Long for STREAM_ID and a String for SERIES_ID, and toString lets
            // one comparison cover both.
            assertEquals(id, opened(a, cls as Class<*>).extras!!.get(key as String).toString())
        }
    }

    @Test
    fun guideGridFromRailShowsChannelsProgrammesAndNowLine() {
        val server = freshApp()
        // Taken before the guide starts, as the basis for the window start the guide should use.
        val before = System.currentTimeMillis() / 1000
        val live = start(TiviLiveGridActivity::class.java)
        live.findViewById<View>(R.id.railGuide).performClick()
        // nextStarted only records the intent, so the guide is launched from it by hand.
        val a = launch(opened(live, TiviEpgGridActivity::class.java))
        val col = a.findViewById<LinearLayout>(R.id.llTiviChannelColumn)
        val rows = a.findViewById<LinearLayout>(R.id.llTiviProgramRows)
        // The TextView cells of programme row r; other child views are skipped.
        fun cells(r: Int) = (rows.getChildAt(r) as ViewGroup).let { row -> (0 until row.childCount).mapNotNull { row.getChildAt(it) as? TextView } }
        // Only channels with an EPG id, adult and hidden categories dropped; each row filled from one of the three sources
        val names = listOf("M6 FHD", "France 2 HD", "TF1 HD", "Arte", "L'Equipe HD", "BBC One")
        assertTrue(waitUntil { rows.childCount == names.size && names.indices.all { cells(it).isNotEmpty() } })
        assertEquals(names, texts(col))
        // Reads the live channels and their programmes straight from the catalog file under
        // stubs/panel.
        val catalog = Json.parseToJsonElement(File("stubs/panel/catalog.json").readText()).jsonObject["live"]!!.jsonArray.map { it.jsonObject }
        names.forEachIndexed { r, name ->
            val titles = catalog.first { it["name"]!!.jsonPrimitive.content == name }["programmes"]!!.jsonArray.map { it.jsonArray[0].jsonPrimitive.content }
            assertTrue(name, cells(r).all { it.text.toString() in titles })
            assertTrue(name, cells(r).any { it.currentTextColor == Color.parseColor("#FFD700") })
        }
        // Rounds down to a multiple of 1800 s: a before of 1000000123 gives 555555 × 1800 =
        // 999999000.
        val windowStart = before / 1800 * 1800
        val header = texts(a.findViewById(R.id.llTiviTimeHeader))
        // Six time labels, the first being the window start formatted in the default locale.
        assertEquals(6, header.size)
        assertEquals(SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(windowStart * 1000)), header[0])
        settle()
        val now = System.currentTimeMillis() / 1000
        val nowLine = a.findViewById<View>(R.id.vTiviNowLine)
        assertEquals(View.VISIBLE, nowLine.visibility)
        val line = IntArray(2).also { nowLine.getLocationInWindow(it) }
        val origin = IntArray(2).also { rows.getLocationInWindow(it) }
        val density = a.resources.displayMetrics.density
        // The now line sits 4 dp per minute to the right of the rows' left edge. For example, 20
        // minutes after the window start at density 2 gives 160 px, and up to 3 dp of difference
        // is allowed.
        assertTrue(abs(line[0] - origin[0] - (now - windowStart) / 60f * 4 * density) <= 3 * density)
        // Preview name and stream follow focus once the surface is up; a channel opens the live player
        val preview = a.findViewById<TextView>(R.id.tvTiviPreviewName)
        // Before the surface exists, the preview already names the first channel.
        assertEquals("M6 FHD", preview.text.toString())
        val holder = shadowOf(a.findViewById<SurfaceView>(R.id.tiviPreviewSurface)).fakeSurfaceHolder
        // Robolectric never creates the surface itself, so each registered callback is called by
        // hand. The loop runs over a copy in case a callback changes the list.
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        // The player is private to the activity and is read by reflection.
        val mp = TiviEpgGridActivity::class.java.getDeclaredField("mediaPlayer").apply { isAccessible = true }.get(a) as MediaPlayer
        val spinner = a.findViewById<View>(R.id.pbTiviPreviewLoading)
        assertEquals(View.VISIBLE, spinner.visibility)
        assertTrue(waitUntil { mp.isPlaying && spinner.visibility == View.GONE })
        // The preview plays the first channel's stream from the live path, with the credentials in
        // it.
        assertTrue(mp.media.uri.toString().endsWith("/live/demo/demo123/503.ts"))
        // Focusing the fourth channel switches both the preview's name and its stream.
        col.getChildAt(3).requestFocus()
        assertEquals("Arte", preview.text.toString())
        assertTrue(waitUntil { mp.isPlaying && mp.media.uri.toString().endsWith("/live/demo/demo123/504.ts") })
        // One live request for each channel previewed.
        assertEquals(2, server.hits("live"))
        // Clicking the sixth channel opens the live player for it.
        col.getChildAt(5).performClick()
        val play = opened(a, LivePlayerActivity::class.java)
        assertEquals(507L, play.getLongExtra("STREAM_ID", 0))
        assertEquals("62", play.getStringExtra("CATEGORY_ID"))
    }

    @Test
    fun refusedCredentialsShowTheEmptyStates() {
        freshApp()
        // A refused password must end with each screen's empty-state view visible.
        for ((cls, empty) in listOf(TiviLiveGridActivity::class.java to R.id.tvTiviVodEmpty, TiviEpgGridActivity::class.java to R.id.tvTiviEmpty)) {
            val a = launch(Intent(ctx, cls).putExtra("USER_NAME", "demo").putExtra("PASSWORD", "wrong"))
            assertTrue(cls.name, waitUntil { a.findViewById<View>(empty).visibility == View.VISIBLE })
        }
    }
}
