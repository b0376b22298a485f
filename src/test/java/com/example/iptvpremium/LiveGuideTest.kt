/*
 * Drives the live-TV home, the channel player, the programme guide and the favourites screen under
 * Robolectric on a 1280×720 landscape screen. Each test starts from freshApp and opens its screen
 * with the login pair built by start. It waits on asynchronous loading with waitUntil, then checks
 * the intents that clicks record and the request counts the server reports per path. find and
 * clickRow locate a row by its visible text and click the item view that holds it. playerUp
 * launches the player intent and fires the surface callbacks.
 */
package com.example.iptvpremium

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.KeyEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Live TV (CategoryActivity, LivePlayerActivity), the guide (EpgActivity) and favourites (FavoritesActivity). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land")
class LiveGuideTest {
    /**
     * A getter rather than a stored value, so every access returns the application Robolectric set
     * up for the running test.
     */
    private val ctx get() = RuntimeEnvironment.getApplication()

    /**
     * Only builds the Intent with the shared login extras; it still has to be launched or built
     * into an activity.
     */
    private fun start(cls: Class<*>) = Intent(ctx, cls).putExtra("USER_NAME", "demo").putExtra("PASSWORD", "demo123")

    /**
     * Depth-first search returning the first visible TextView whose text equals text exactly, or
     * null. A view that is not VISIBLE ends the search for its whole subtree, so rows inside
     * hidden containers are never matched.
     */
    private fun find(v: View, text: String): View? {
        if (v.visibility != View.VISIBLE) return null
        if (v is TextView && v.text.toString() == text) return v
        // Children are tried in index order, so when two rows show the same text the earlier child
        // wins.
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Clicks the list row (the child of a RecyclerView) that shows [text]. */
    private fun clickRow(a: Activity, text: String) {
        var v: View = find(a.window.decorView, text) ?: error("no row '$text' in ${a.shownTexts()}")
        // Climbs to the direct child of the RecyclerView, the item view, because that is the view
        // that gets the click. The text must therefore sit inside a list item.
        while (v.parent !is RecyclerView) v = v.parent as View
        v.performClick()
    }

    /** Starts the player as the host would: the surface comes up, then the stand-in engine answers. */
    private fun playerUp(intent: Intent): Activity {
        val player = launch(intent)
        val surface = player.findViewById<SurfaceView>(R.id.videoSurface)
        val holder = shadowOf(surface).fakeSurfaceHolder
        // The callbacks are copied with toList before being called, so a callback that adds or
        // removes holders during surfaceCreated cannot disturb the loop.
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        return player
    }

    /**
     * True only for GONE; an INVISIBLE view does not count as gone.
     */
    private fun Activity.gone(id: Int) = findViewById<View>(id).visibility == View.GONE

    // Rows come in the order the panel answers: a tall screen shows them all.
    @Test
    @Config(qualifiers = "w1280dp-h3000dp")
    fun liveRowsOpenThePlayerWhichPlaysAndZaps() {
        val server = freshApp()
        val live = launch(start(CategoryActivity::class.java))
        val rows = live.findViewById<RecyclerView>(R.id.rvLiveVertical)
        // The m3u special row, then FR : TNT, Sport FR, UK Entertainment: no row for the adult or the hidden category.
        assertTrue(waitUntil { rows.adapter!!.itemCount == 4 && live.shownTexts().containsAll(listOf("FR : TNT", "Sport FR", "Ma Playlist M3U")) })
        // settle lets any late answer land, and the count is checked again so that a fifth row
        // arriving afterwards would still fail.
        settle()
        assertEquals(4, rows.adapter!!.itemCount)
        val shown = live.shownTexts()
        // Each name doubles as the assertion message, so a failure shows which hidden item leaked
        // into the screen.
        listOf("Adultes", "Radios", "Canal Privé", "Radio Classique").forEach { assertFalse(it, it in shown) }

        clickRow(live, "TF1 HD")
        val tf1 = nextStarted(live)!!
        assertEquals(LivePlayerActivity::class.java.name, tf1.component!!.className)
        assertEquals(501L, tf1.getLongExtra("STREAM_ID", 0))
        // TF1 HD is a panel channel: the player gets its stream id 501 and no DIRECT_URL.
        // Finishing its loading costs exactly one live request.
        assertNull(tf1.getStringExtra("DIRECT_URL"))
        val p1 = playerUp(tf1)
        assertTrue(waitUntil { p1.gone(R.id.loadingProgress) })
        assertEquals(1, server.hits("live"))

        // An m3u playlist: special row → grid → channel with its own URL, then the zapping list of its category.
        clickRow(live, "Ma Playlist M3U")
        // The special row only records the intent for the grid; the grid has to be launched by
        // hand before its rows can be clicked.
        val grid = launch(nextStarted(live)!!)
        assertTrue(waitUntil { find(grid.window.decorView, "Chaîne Locale") != null })
        clickRow(grid, "Chaîne Locale")
        val m3u = nextStarted(grid)!!
        // The m3u channel carries its full URL under the server's base address, so its playback is
        // counted under direct, not live.
        assertEquals("${server.baseUrl}direct/510.ts", m3u.getStringExtra("DIRECT_URL"))
        val p2 = playerUp(m3u)
        assertTrue(waitUntil { p2.gone(R.id.loadingProgress) })
        assertEquals(1, server.hits("direct"))

        // DPAD_CENTER sent straight to the player activity opens the zapping overlay. The overlay
        // then lists the channels of the m3u channel's category.
        p2.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        assertFalse(p2.gone(R.id.zappingMenuContainer))
        assertTrue(waitUntil { find(p2.findViewById(R.id.rvZappingList), "Web TV Musique") != null })
        clickRow(p2, "Web TV Musique")
        assertTrue(p2.gone(R.id.zappingMenuContainer))
        assertEquals("Web TV Musique", p2.findViewById<TextView>(R.id.tvMovieTitleOverlay).text.toString())
        // The zapped channel plays in the same player and is fetched through the live path,
        // raising that count from 1 to 2.
        assertTrue(waitUntil { p2.gone(R.id.loadingProgress) && server.hits("live") == 2 })
    }

    @Test
    fun guideListsFrenchChannelsAndReadsTheThreeEpgSources() {
        val server = freshApp()
        val epg = launch(start(EpgActivity::class.java))
        val programs = epg.findViewById<RecyclerView>(R.id.rvEpgPrograms)
        // The first channel's programmes load without any click.
        assertTrue(waitUntil { "Le Journal de 13h" in texts(programs) })
        // TNT order, whatever order the panel lists them in.
        assertEquals(listOf("TF1 HD", "France 2 HD", "M6 FHD", "Arte", "L'Equipe HD"),
            texts(epg.findViewById(R.id.rvEpgChannels)))
        // Exactly one programme is on air: its progress bar shows and its title is gold.
        val onAir = (0 until programs.childCount).map { programs.getChildAt(it) }
            .filter { it.findViewById<ProgressBar>(R.id.pbEpgProgress).visibility == View.VISIBLE }
        assertEquals(1, onAir.size)
        assertEquals(Color.parseColor("#FFD700"), onAir[0].findViewById<TextView>(R.id.tvEpgTitle).currentTextColor)
        // TF1 HD's programmes came without a single get_short_epg request.
        assertEquals(0, server.hits("get_short_epg"))

        clickRow(epg, "France 2 HD")
        assertTrue(waitUntil { "Télématin" in texts(programs) })
        assertEquals(1, server.hits("get_short_epg"))
        clickRow(epg, "Arte")
        assertTrue(waitUntil { "Documentaire : Les Alpes" in texts(programs) })
        // Counts per source after three channels: TF1 used get_simple_data_table only, France 2
        // also needed get_short_epg, and Arte went through all three. That gives 3, 2 and 1.
        assertEquals(listOf(3, 2, 1), listOf("get_simple_data_table", "get_short_epg", "epg_fallback").map { server.hits(it) })
        assertEquals("Arte", epg.findViewById<TextView>(R.id.tvEpgSelectedChannelName).text.toString())

        epg.findViewById<View>(R.id.btnWatchChannel).performClick()
        val watch = nextStarted(epg)!!
        assertEquals(LivePlayerActivity::class.java.name, watch.component!!.className)
        assertEquals(504L, watch.getLongExtra("STREAM_ID", 0))
        // The watch button passes Arte's stream id as a Long (504) and its category id as the
        // string "60".
        assertEquals("60", watch.getStringExtra("CATEGORY_ID"))

        // Arte, then France 2 at once: Arte's later answers do not replace France 2's programmes.
        clickRow(epg, "TF1 HD")
        assertTrue(waitUntil { "Le Journal de 13h" in texts(programs) })
        clickRow(epg, "Arte")
        // Arte is clicked and France 2 right after, so Arte's answers, going through all three
        // sources, arrive while France 2 is already selected.
        clickRow(epg, "France 2 HD")
        assertTrue(waitUntil { "Télématin" in texts(programs) })
        // Waits past Arte's remaining answers before checking that the list and header still show
        // France 2.
        settle()
        assertTrue("Télématin" in texts(programs) && "Documentaire : Les Alpes" !in texts(programs))
        assertEquals("France 2 HD", epg.findViewById<TextView>(R.id.tvEpgSelectedChannelName).text.toString())
    }

    @Test
    fun favouritesShowRoomRowsAndOpenTheirDetails() {
        freshApp()
        // Built through a controller rather than launch, so that pause().resume() can later bring
        // the screen back to the front.
        val controller = Robolectric.buildActivity(FavoritesActivity::class.java, start(FavoritesActivity::class.java)).setup()
        val fav = controller.get()
        // On an empty database both empty-state labels show.
        assertTrue(waitUntil { fav.findViewById<View>(R.id.tvNoFavMovies).visibility == View.VISIBLE &&
            fav.findViewById<View>(R.id.tvNoFavSeries).visibility == View.VISIBLE })

        val dao = AppDatabase.getDatabase(ctx).favoriteDao()
        // The inserts run on Dispatchers.IO because Room rejects queries on the main thread by
        // default.
        runBlocking(Dispatchers.IO) {
            dao.insert(FavoriteItem(101, "Equalizer 3", "", "movie"))
            dao.insert(FavoriteItem(201, "Lupin", "", "series"))
            dao.insert(FavoriteItem(501, "TF1 HD", "", "live"))
        }
        // The rows inserted behind the screen's back show only after it is paused and resumed.
        controller.pause().resume()
        assertTrue(waitUntil { fav.shownTexts().containsAll(listOf("Equalizer 3", "Lupin")) })
        assertTrue(fav.gone(R.id.tvNoFavMovies) && fav.gone(R.id.tvNoFavSeries))
        // A favourite of type live is stored but appears in neither the movies list nor the series
        // list.
        assertFalse("TF1 HD" in fav.shownTexts())

        clickRow(fav, "Equalizer 3")
        val movie = nextStarted(fav)!!
        assertEquals(DetailsActivity::class.java.name, movie.component!!.className)
        assertEquals(101L, movie.getLongExtra("STREAM_ID", 0))
        clickRow(fav, "Lupin")
        val series = nextStarted(fav)!!
        assertEquals(SeriesDetailActivity::class.java.name, series.component!!.className)
        // The series id is passed as a String, unlike the movie's Long STREAM_ID.
        assertEquals("201", series.getStringExtra("SERIES_ID"))
    }
}
