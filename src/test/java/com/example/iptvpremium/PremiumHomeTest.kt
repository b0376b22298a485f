/*
 * Drives the premium home and the screens it leads to through Robolectric against a local panel
 * server started by freshApp, on a landscape 1280×720 dp configuration. Each test launches an
 * activity with the demo credentials and pumps the main looper with waitUntil while network
 * answers arrive. It then reads the laid-out views, the intents the screen queued and the server's
 * hit counters. Some tests copy the catalog file with one field rewritten, start a second server
 * on it and stop that server in a finally block so it never outlives its step. AppConfig, AppState
 * and DataManager keep their state between steps, so tests call freshApp before each phase that
 * needs a clean start.
 */
package com.example.iptvpremium

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import panel.PanelServer
import java.io.File
import java.time.Duration
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land")
class PremiumHomeTest {
    /**
     * A getter, so each use asks Robolectric for the application of the test that is running now.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Every screen here expects the demo credentials in USER_NAME and PASSWORD. Extra pairs are
     * added after them, so a pair with one of those keys would replace the credential.
     */
    private fun intentFor(cls: Class<*>, vararg extras: Pair<String, String>) = Intent(app, cls).apply {
        putExtra("USER_NAME", "demo"); putExtra("PASSWORD", "demo123")
        extras.forEach { (k, v) -> putExtra(k, v) }
    }

    /** Lays out a list tall enough for all its rows and gives its children. */
    private fun rows(rv: RecyclerView): List<View> {
        // Measures at exactly 1280 by 6000 px rather than the 720 dp screen height. The
        // RecyclerView then binds and lays out every row instead of only those that fit, and
        // getChildAt sees them all.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1280, 6000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    private fun favouriteIds(): List<Long> {
        var ids = emptyList<Long>()
        // The DAO query runs on its own thread and join waits for it, so ids holds the result when
        // it is returned.
        thread { ids = AppDatabase.getDatabase(app).favoriteDao().getFavoritesByType("movie").map { it.streamId } }.join()
        return ids
    }

    @Test
    fun homeSettingsGateSyncAndLaterStarts() {
        var server = freshApp()
        // Points the app at an address with no panel. The paid launch below must replace it with
        // the panel's own address, which the SERVER_URL check then proves.
        AppConfig.SERVER_URL = "http://127.0.0.1:9/"
        val home = intentFor(ZenMainActivity::class.java)
        // Unpaid: the expired dialog, no sync.
        launch(home)
        assertTrue(waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Abonnement Expiré"))
        // Gives any sync that might start time to reach the server before the counters are read.
        settle()
        assertEquals(0, server.hits("get_vod_streams") + server.hits("get_series"))
        assertFalse(DataManager.isMoviesLoaded())

        // Paid: xtream_url applied, catalog synced (adult movie dropped), app_message banner.
        server.markPaid("demo")
        val a = launch(home)
        assertTrue(waitUntil { AppState.hasCompletedInitialSync })
        assertEquals(server.baseUrl, AppConfig.SERVER_URL)
        // Sorted, because only which ids are present is checked here, not the order DataManager
        // keeps them in.
        assertEquals((101L..109L).toList(), DataManager.movies.map { it.stream_id }.sorted())
        assertEquals("Bienvenue sur IPTV Premium !", a.findViewById<TextView>(R.id.topBanner).text.toString())
        assertEquals(View.GONE, a.findViewById<View>(R.id.loadingOverlay).visibility)

        // A later start reads the saved catalog and skips the full sync.
        server = freshApp(); server.markPaid("demo")
        launch(home)
        assertTrue(waitUntil { AppState.hasCompletedInitialSync })
        assertTrue(DataManager.isMoviesLoaded())
        assertEquals(0, server.hits("get_vod_streams"))

        // force_sync "1" (a catalog whose settings ask for it) syncs again although the catalog is loaded.
        val forced = File.createTempFile("catalog", ".json").apply {
            // Copies the catalog with only the force_sync setting changed, so the second server
            // differs from the first in that value alone.
            writeText(File("stubs/panel/catalog.json").readText().replace("\"force_sync\": \"0\"", "\"force_sync\": \"1\""))
        }
        val forcing = PanelServer.start(forced.path)
        try {
            // Only the admin API moves to the new server. AppState.reset clears the completed-sync
            // flag, so the wait below waits for this launch's own sync. The user is marked paid on
            // this server, which keeps its own paid list.
            AppConfig.ADMIN_API_URL = forcing.adminApiUrl; AppState.reset(); forcing.markPaid("demo")
            launch(home)
            assertTrue(waitUntil { AppState.hasCompletedInitialSync })
            assertEquals(1, forcing.hits("get_vod_streams"))
        } finally { forcing.stop() }

        // No category list to tell the adult films by: the sync fails and keeps the catalog it had.
        AppConfig.ADMIN_API_URL = "http://127.0.0.1:9/admin/api/api.php"
        var synced: Int? = null
        // Calls the sync directly with a full player_api URL. The callback receives an Int,
        // expected here to be -1, and the catalog loaded by earlier steps must stay as it was.
        SyncManager(app).syncMovies("demo", "demo123", "${server.baseUrl}player_api.php?username=demo&password=demo123&action=get_vod_streams") { synced = it }
        assertTrue(waitUntil { synced != null })
        assertEquals(-1, synced)
        assertEquals((101L..109L).toList(), DataManager.movies.map { it.stream_id }.sorted())
    }

    @Test
    fun homeShowsBannerSpecialRowCategoryRowsAndTopBar() {
        freshApp().markPaid("demo")
        // Kept as a controller rather than launched, so the test can later pause, stop and destroy
        // this very activity.
        val home = Robolectric.buildActivity(ZenMainActivity::class.java, intentFor(ZenMainActivity::class.java)).setup()
        val a = home.get()
        val rv = a.findViewById<RecyclerView>(R.id.rvMainVertical)
        // Waits for four vertical rows, the finished sync and a featured pager with three pages.
        // The pager is reached through the first row, which exists only once the list has been
        // laid out.
        assertTrue(waitUntil {
            rv.adapter!!.itemCount == 4 && AppState.hasCompletedInitialSync &&
                rows(rv)[0].findViewById<ViewPager2>(R.id.viewPagerFeatured)?.adapter?.itemCount == 3
        })
        val views = rows(rv)
        val shown = views.flatMap { texts(it) }
        assertEquals(3, views[0].findViewById<ViewPager2>(R.id.viewPagerFeatured).adapter!!.itemCount)
        // Passes the shown texts as the message, so a failure prints what the screen actually
        // held.
        assertTrue(shown.toString(), shown.containsAll(listOf("Equalizer 3", "Catégories Spéciales", "Sagas", "Films Action", "Comédies Françaises", "Rush Hour", "Les Visiteurs")))
        // Hidden and adult categories, their films and the special row's sub-categories must not
        // appear among the home rows.
        assertTrue(shown.none { it in listOf("Archives", "XXX Adultes", "Nosferatu (2025)", "Soirée Privée", "Sagas : Marvel") })

        // Special row → sub-categories of "Sagas"; a row's last card ("see all") → its grid with the adult ids.
        val special = views.first { texts(it).contains("Catégories Spéciales") }
        // The first card of the special row is the Sagas parent. Its children travel as a JSON
        // array in CHILDREN_JSON.
        rows(special.findViewById(R.id.rvMoviesHorizontal))[0].performClick()
        val sub = nextStarted(a)!!
        assertEquals(ZenSubCategoryActivity::class.java.name, sub.component!!.className)
        assertEquals("Sagas", sub.getStringExtra("PARENT_NAME"))
        assertEquals(listOf("21", "22"), JSONArray(sub.getStringExtra("CHILDREN_JSON")).let { j -> (0 until j.length()).map { j.getJSONObject(it).getString("id") } })
        val action = views.first { texts(it).contains("Films Action") }
        val cards = rows(action.findViewById(R.id.rvMoviesHorizontal))
        // The grid test shows this category holds four films, so these are four film cards plus a
        // fifth, final card, the see-all card clicked next.
        assertEquals(5, cards.size)
        cards.last().performClick()
        val grid = nextStarted(a)!!
        assertEquals("10", grid.getStringExtra("CATEGORY_ID"))
        // The grid receives the adult category ids so that it can drop them itself.
        assertEquals(listOf("99"), grid.getStringArrayListExtra("ADULT_BANNED_IDS"))

        a.findViewById<View>(R.id.nav_live).performClick()
        val live = nextStarted(a)!!
        assertEquals(CategoryActivity::class.java.name, live.component!!.className)
        // The credentials go along to the live category screen.
        assertEquals("demo", live.getStringExtra("USER_NAME"))

        // Home left for good: the banner stops turning its pages.
        val pager = views[0].findViewById<ViewPager2>(R.id.viewPagerFeatured)
        // The pager was fetched before the activity is torn down. After destroy the looper clock
        // moves 12 seconds, and an unchanged currentItem shows that no page change was left to run
        // later.
        home.pause().stop().destroy()
        val page = pager.currentItem
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12))
        assertEquals(page, pager.currentItem)
    }

    @Test
    fun gridListsCategoryDropsAdultIdsAndOpensItems() {
        val server = freshApp()
        // Launches the grid for one category with an optional TYPE and a single banned id. It then
        // waits until the grid lists items or shows a toast; the wait's result is not checked,
        // only the assertions after it are.
        fun grid(id: String, type: String?, banned: String) = launch(intentFor(ZenGridActivity::class.java, "CATEGORY_ID" to id).apply {
            type?.let { putExtra("TYPE", it) }; putStringArrayListExtra("ADULT_BANNED_IDS", arrayListOf(banned))
        }).also { g -> waitUntil { g.findViewById<RecyclerView>(R.id.rvGridMovies).adapter!!.itemCount > 0 || ShadowToast.shownToastCount() > 0 } }

        val movies = grid("10", null, "99")
        val cards = rows(movies.findViewById(R.id.rvGridMovies))
        // texts(it)[0] is the first visible text of each card, taken as its title, in the grid's
        // own order.
        assertEquals(listOf("Equalizer 3", "Rush Hour", "The Beekeeper 2 (2026)", "Fast & Furious X (2025)"), cards.map { texts(it)[0] })
        cards[1].performClick()
        val details = nextStarted(movies)!!
        assertEquals(DetailsActivity::class.java.name, details.component!!.className)
        // The second card leads to the film with id 102 and its container extension.
        assertEquals(102L, details.getLongExtra("STREAM_ID", 0)); assertEquals("mkv", details.getStringExtra("EXTENSION"))

        val live = grid("m3u_cat_1", "live", "63")
        rows(live.findViewById(R.id.rvGridMovies))[0].performClick()
        // Items from the M3U playlist category open with a full DIRECT_URL built on the server's
        // base address rather than a stream id.
        assertEquals("${server.baseUrl}direct/510.ts", nextStarted(live)!!.getStringExtra("DIRECT_URL"))

        // The requested category is itself in the banned list, so the grid stays empty and says so
        // in a toast.
        val adult = grid("48", "series", "48")
        assertEquals(0, adult.findViewById<RecyclerView>(R.id.rvGridMovies).adapter!!.itemCount)
        assertEquals("Aucun contenu dans cette catégorie", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun subCategoriesListChildrenAndOpenGridWithSameType() {
        freshApp()
        val children = """[{"id":"21","name":"Sagas : Marvel"},{"id":"22","name":"Sagas : Star Wars"}]"""
        // TYPE series must be passed unchanged to the grid that a child opens.
        val a = launch(intentFor(ZenSubCategoryActivity::class.java, "PARENT_NAME" to "Sagas", "CHILDREN_JSON" to children, "TYPE" to "series"))
        val items = rows(a.findViewById(R.id.rvSubCategories))
        assertEquals(listOf("Sagas : Marvel", "Sagas : Star Wars"), items.map { texts(it)[0] })
        // The parent name appears among the texts the screen shows.
        assertTrue(a.shownTexts().contains("Sagas"))
        items[1].performClick()
        val grid = nextStarted(a)!!
        assertEquals(ZenGridActivity::class.java.name, grid.component!!.className)
        assertEquals("22", grid.getStringExtra("CATEGORY_ID")); assertEquals("series", grid.getStringExtra("TYPE"))
        assertEquals("demo", grid.getStringExtra("USER_NAME"))
    }

    @Test
    fun searchNeedsThreeCharsDropsAdultAndOpensDetails() {
        val server = freshApp()
        val a = launch(intentFor(ZenSearchActivity::class.java))
        // Waits for the one category request the search screen makes at start, then lets its
        // answer settle before typing.
        assertTrue(waitUntil { server.hits("get_categories") == 1 }); settle(200)
        val input = a.findViewById<EditText>(R.id.etSearchInput)
        val status = a.findViewById<TextView>(R.id.tvSearchStatus)
        val results = a.findViewById<RecyclerView>(R.id.rvSearchResults)
        // With two characters the status counts down the one still missing, and no search request
        // is sent even after 800 ms.
        input.setText("ab"); settle(800)
        assertEquals("Tapez encore 1 caractère(s)...", status.text.toString())
        assertEquals(0, server.hits("search"))

        // A term that matches only adult content gives no result.
        input.setText("Privée")
        assertTrue(waitUntil { status.text.startsWith("Aucun résultat") })
        input.setText("(202")
        // The partial year gives three results. Only these two terms reached the server, so the
        // two-character one never did.
        assertTrue(waitUntil { status.text == "3 résultat(s) trouvé(s)" })
        assertEquals(2, server.hits("search"))
        rows(results)[0].performClick()
        val details = nextStarted(a)!!
        assertEquals(DetailsActivity::class.java.name, details.component!!.className)
        // Results keep their order, so the first one is the film with id 103.
        assertEquals(103L, details.getLongExtra("STREAM_ID", 0))
    }

    @Test
    fun movieListFiltersFlipsAndTogglesFavourite() {
        freshApp()
        lateinit var card: View
        // Long-clicks the current card and picks item which in the dialog: 0 flips the card and 1
        // toggles the favourite.
        fun menu(which: Int) { card.performLongClick(); shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which) }
        /** Lists the action films, keeps Rush Hour and flips its card: its back. */
        fun rushHourBack(): TextView {
            val a = launch(intentFor(MovieListActivity::class.java, "CATEGORY_ID" to "10", "CATEGORY_NAME" to "Films Action"))
            val rv = a.findViewById<RecyclerView>(R.id.rvMovies)
            assertTrue(waitUntil { (rv.adapter?.itemCount ?: 0) == 4 })
            // The filter matches regardless of case, so the upper-case term leaves exactly one
            // card.
            a.findViewById<EditText>(R.id.etSearch).setText("RUSH")
            assertEquals(listOf("Rush Hour"), rows(rv).map { it.findViewById<TextView>(R.id.tvMovieTitle).text.toString() })
            card = rows(rv)[0]
            menu(0)
            return card.findViewById(R.id.tvBackDetails)
        }
        val back = rushHourBack()
        // The back fills in once the details arrive, and cardBack's alpha reaching 1 marks the
        // back face as fully shown.
        assertTrue(waitUntil { back.text.contains("Un inspecteur de Hong Kong") && card.findViewById<View>(R.id.cardBack).alpha == 1f })
        assertTrue(back.text.startsWith("⭐ 7.0/10"))
        // The same item twice: it first adds the film to the favourites, then removes it, each
        // time confirmed by a toast and by the database.
        menu(1)
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == "⭐ Ajouté aux favoris" })
        assertEquals(listOf(102L), favouriteIds())
        menu(1)
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == "❌ Retiré des favoris" })
        assertEquals(emptyList<Long>(), favouriteIds())

        // Details with neither a plot nor a description: the back says so instead of loading for ever.
        val noPlot = File.createTempFile("catalog", ".json").apply {
            // Blanks the plot of that one film in a copy of the catalog.
            writeText(File("stubs/panel/catalog.json").readText().replace("\"plot\": \"Un inspecteur de Hong Kong et un policier de Los Angeles font équipe.\"", "\"plot\": \"\""))
        }
        val bare = PanelServer.start(noPlot.path)
        try {
            // Only the player address moves to this server, which serves the details fetched when
            // the card flips.
            AppConfig.SERVER_URL = bare.baseUrl
            val bareBack = rushHourBack()
            assertTrue(waitUntil { bareBack.text.endsWith("Aucun résumé disponible.") })
        } finally { bare.stop() }
    }

    @Test
    fun dashboardCarouselButtonsAndSync() {
        // Marks the demo user paid before the dashboard starts its load.
        val server = freshApp().apply { markPaid("demo") }
        val a = launch(intentFor(DashboardActivity::class.java))
        val pager = a.findViewById<ViewPager2>(R.id.viewPagerFeatured)
        assertTrue(waitUntil { pager.adapter?.itemCount == 3 && DataManager.isMoviesLoaded() })
        // The start-up load fetched the film list once.
        assertEquals(1, server.hits("get_vod_streams"))
        a.findViewById<View>(R.id.btnSync).performClick()
        // The sync button fetches films and series again. Both counters now stand at 2 and two
        // toasts have been shown.
        assertTrue(waitUntil { server.hits("get_series") == 2 && ShadowToast.shownToastCount() == 2 })
        assertEquals(2, server.hits("get_vod_streams"))
        // Each dashboard button opens its own screen with the credentials, and btnMovies leads to
        // the premium home.
        for ((id, cls) in listOf(R.id.btnLive to CategoryActivity::class.java, R.id.btnMovies to ZenMainActivity::class.java,
                R.id.btnSeries to SeriesCategoryActivity::class.java, R.id.btnAccountDetails to AccountDetailsActivity::class.java)) {
            a.findViewById<View>(id).performClick()
            val next = nextStarted(a)!!
            assertEquals(cls.name, next.component!!.className)
            assertEquals("demo123", next.getStringExtra("PASSWORD"))
        }
    }

    /**
     * This local overload keeps the ShadowAlertDialog type; menu uses it to click a dialog item.
     */
    private fun shadowOf(d: android.app.AlertDialog): ShadowAlertDialog = org.robolectric.Shadows.shadowOf(d)
}
