/*
 * Robolectric tests for adapters, presenters, helpers and models, each starting from freshApp and
 * driving views directly: keys, clicks and focus go to laid-out RecyclerViews. The paused main
 * looper is moved forward by idle, so delays and posted work run at chosen times. Network checks
 * read from the server that freshApp returns, through URLs built from its baseUrl and adminApiUrl.
 */
package com.example.iptvpremium

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.*
import android.view.KeyEvent.*
import android.widget.*
import androidx.leanback.widget.*
import androidx.recyclerview.widget.*
import com.android.volley.toolbox.Volley
import kotlinx.coroutines.*
import kotlinx.serialization.json.Json
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.io.File
import java.net.URL
import java.time.*
import java.util.concurrent.*

@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    private val app get() = RuntimeEnvironment.getApplication()
    // Advances the paused main looper's clock by ms and runs every task that falls due. idle()
    // with 0 runs only what is already due.
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    // Depth first, each view before its children, so searches meet outer views first.
    private fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
    // A bare Activity taken through create, start and resume, used only to host views.
    private fun host(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    // Measures and lays out at exactly 1280 by 720, so child views and view holders exist without
    // a real frame. Calling it again swaps the adapter on the same view.
    private fun RecyclerView.laidOut(a: Activity, adapter: RecyclerView.Adapter<*>) = apply {
        this.adapter = adapter
        layoutManager = LinearLayoutManager(a)
        a.setContentView(this)
        measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1280, 720)
    }
    // The category defaults to "10".
    private fun movie(id: Long, title: String, cat: String = "10") = Movie(stream_id = id, title = title, category_id = cat)
    // A blocking read of the whole body, decoded with the receiving Json's settings, so each call
    // shows how that configuration treats the answer.
    private inline fun <reified T> Json.fetch(url: String): T = decodeFromString(URL(url).readText())
    // Sends one key event straight to the view, DPAD_CENTER unless told otherwise.
    private fun View.key(action: Int, code: Int = KEYCODE_DPAD_CENTER) = dispatchKeyEvent(KeyEvent(action, code))

    @Test
    fun browseRowsOpenDetailsThenErrorAfterSpinner() {
        freshApp()
        // Three movies over two categories, stored before the screen starts so the rows come from
        // this data.
        DataManager.saveMovies(app, listOf(movie(101, "Equalizer 3"), movie(102, "Rush Hour"), movie(105, "Les Visiteurs", "11")))
        val intent = Intent(app, BrowseErrorActivity::class.java).putExtra("USER_NAME", "demo").putExtra("PASSWORD", "demo123")
        val a = Robolectric.buildActivity(BrowseErrorActivity::class.java, intent).setup().get()
        idle()
        val fragments = { a.supportFragmentManager.fragments }
        val rows = (fragments().filterIsInstance<MainFragment>().single().adapter as ArrayObjectAdapter).unmodifiableList<ListRow>()
        // One row per category id in order, with the id as the header name.
        assertEquals(listOf("10" to listOf("Equalizer 3", "Rush Hour"), "11" to listOf("Les Visiteurs")),
            rows.map { r -> r.headerItem.name to (r.adapter as ArrayObjectAdapter).unmodifiableList<Movie>().map { it.title } })
        // Spinner first, no error yet
        assertTrue(fragments().any { it is BrowseErrorActivity.SpinnerFragment && it.view is ProgressBar })
        assertFalse(a.shownTexts().contains("Une erreur est survenue"))
        // A CardPresenter card click opens the details with the account and the movie
        all(a.window.decorView).filterIsInstance<ImageCardView>().first { it.titleText == "Rush Hour" }.let { (it.parent as View).performClick() }
        // The test clicks the card's parent view, which carries the click handler.
        val next = nextStarted(a)!!
        // The test movies set no extension, and mp4 arrives.
        assertEquals(listOf(DetailsActivity::class.java.name, 102L, "demo", "mp4"), listOf(next.component!!.className,
            next.getLongExtra("STREAM_ID", 0), next.getStringExtra("USER_NAME"), next.getStringExtra("EXTENSION")))
        // After 3 s: spinner gone, message and a dismiss button that removes the error
        idle(3000)
        assertFalse(fragments().any { it is BrowseErrorActivity.SpinnerFragment })
        assertTrue(a.shownTexts().containsAll(listOf("Une erreur est survenue", "Fermer")))
        // Dismissing must remove the ErrorFragment itself, not just hide its views.
        all(a.window.decorView).filterIsInstance<Button>().first { it.text == "Fermer" }.performClick()
        idle()
        assertFalse(fragments().any { it is ErrorFragment })

        // Turned within the 3 s: the old screen's timer is gone, one error and one spinner, then the message
        val c = Robolectric.buildActivity(BrowseErrorActivity::class.java, intent).setup()
        idle(1000)
        // Recreated one second in, so the old instance's pending timer would still fall due two
        // seconds later if it survived.
        val turned = c.recreate().get()
        idle(3000)
        val kept = turned.supportFragmentManager.fragments
        // Exactly one ErrorFragment and no spinner: neither instance added a duplicate.
        assertEquals(listOf(1, 0), listOf(kept.count { it is ErrorFragment }, kept.count { it is BrowseErrorActivity.SpinnerFragment }))
        assertTrue(turned.shownTexts().contains("Une erreur est survenue"))
        // Left for another app within the 3 s: the spinner still goes, and the message is there on return
        val away = Robolectric.buildActivity(BrowseErrorActivity::class.java, intent).setup()
        // The timer falls due while the activity is stopped, and resuming must still show the
        // message.
        away.pause().stop()
        idle(3000)
        away.start().resume()
        idle()
        assertFalse(away.get().supportFragmentManager.fragments.any { it is BrowseErrorActivity.SpinnerFragment })
        assertTrue(away.get().shownTexts().contains("Une erreur est survenue"))
    }

    @Test
    fun flipCardsAndDescriptionShowTheMovie() {
        freshApp()
        val presenter = CardPresenter()
        val picked = mutableListOf<Long>()
        val movies = listOf(movie(101, "Equalizer 3"), movie(102, "Rush Hour"))
        val a = host()
        val rv = RecyclerView(ContextThemeWrapper(a, androidx.leanback.R.style.Theme_Leanback))
            .laidOut(a, MovieFlipAdapter(movies, presenter) { picked += it.stream_id })
        val vh = (rv.findViewHolderForAdapterPosition(1) as MovieFlipAdapter.ViewHolder).presenterVH
        // Before any detail loads, the back face shows the title and a loading text.
        assertEquals(listOf("Rush Hour", "Rush Hour", "Chargement..."), listOf(vh.frontSide.titleText, vh.tvBackTitle.text, vh.tvBackDetails.text).map { "$it" })
        vh.view.performClick()
        assertEquals(listOf(102L), picked)
        val faces = { listOf(vh.container.rotationY, vh.frontSide.alpha, vh.backSide.alpha, vh.isFlipped) }
        presenter.flipCard(vh, true)
        // 600 ms lets the flip animation finish before the faces are read.
        idle(600)
        // Flipped means the container is turned 180 degrees, the front is hidden and the back is
        // shown.
        assertEquals(listOf(180f, 0f, 1f, true), faces())
        presenter.onBindViewHolder(vh, movies[0]) // a rebind shows the front again
        assertEquals(listOf(0f, 1f, 0f, false), faces())

        val desc = DetailsDescriptionPresenter()
        val dvh = desc.onCreateViewHolder(FrameLayout(ContextThemeWrapper(app, androidx.leanback.R.style.Theme_Leanback)))
            as AbstractDetailsDescriptionPresenter.ViewHolder
        val shown = { listOf(dvh.title.text, dvh.subtitle.text, dvh.body.text).map { "$it" } }
        desc.onBindViewHolder(dvh, Movie(title = "Rush Hour", plot = "Hong Kong"))
        // With no studio, the subtitle falls back to a fixed label, and with no description the
        // body uses plot.
        assertEquals(listOf("Rush Hour", "Premium VOD", "Hong Kong"), shown())
        desc.onBindViewHolder(dvh, Movie(title = "X", studio = "Gaumont", description = "Desc", plot = "Plot"))
        // A studio fills the subtitle, and description wins over plot when both exist.
        assertEquals(listOf("X", "Gaumont", "Desc"), shown())
    }

    // Blocks the test thread while the favourite DAO is read on the IO dispatcher, and returns the
    // stream ids of the live favourites.
    private fun liveFavs() = runBlocking(Dispatchers.IO) { AppDatabase.getDatabase(app).favoriteDao().getFavoritesByType("live").map { it.streamId } }

    // Opens the row's menu, picks its first entry, which toggles the favourite, and waits for the
    // confirming toast.
    private fun toggleThroughMenu(row: View, toast: String, longPress: (View) -> Unit) {
        longPress(row)
        shadowOf(ShadowAlertDialog.getLatestAlertDialog().also { assertTrue(it.isShowing) }).clickOnItem(0)
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == toast })
    }

    @Test
    fun liveListsToggleFavouritesByLongPress() {
        freshApp()
        val streams = listOf(LiveStream(501, "TF1 HD"), LiveStream(502, "France 2 HD"))
        val clicked = mutableListOf<String?>()
        val a = host()
        val rv = RecyclerView(a).laidOut(a, StreamAdapter(streams, onClick = { clicked += it.name }, onFocus = {}))
        val row = rv.getChildAt(0)
        assertTrue(row.requestFocus()) // the remote's OK goes to the focused row
        // OK held 600 ms opens the menu and does not start the channel; a short OK starts it
        val okHeld: (View) -> Unit = { it.key(ACTION_DOWN); idle(650); it.key(ACTION_UP) }
        // okHeld keeps OK down for 650 ms, past the 600 ms threshold, so the menu opens instead of
        // the channel.
        toggleThroughMenu(row, "⭐ Ajouté aux favoris", okHeld)
        assertEquals(listOf(501L), liveFavs())
        assertTrue(clicked.isEmpty())
        // ENTER acts as OK here too.
        row.key(ACTION_DOWN, KEYCODE_ENTER); row.key(ACTION_UP, KEYCODE_ENTER); idle(700)
        assertEquals(listOf("TF1 HD"), clicked)
        toggleThroughMenu(row, "❌ Retiré des favoris", okHeld)
        assertEquals(listOf(emptyList<Long>(), 2), listOf(liveFavs(), rv.adapter!!.itemCount)) // not the favourites list: the row stays

        // Favourites list: removing drops the row
        val fav = PlayerStreamAdapter(streams, isFavList = true) { clicked += it.name }
        rv.laidOut(a, fav)
        // A long click on the second row opens the same menu as a held OK.
        toggleThroughMenu(rv.getChildAt(1), "⭐ Ajouté aux favoris") { it.performLongClick() }
        assertEquals(listOf(502L), liveFavs())
        toggleThroughMenu(rv.getChildAt(1), "❌ Retiré des favoris") { it.performLongClick() }
        assertEquals(listOf(emptyList<Long>(), listOf("TF1 HD")), listOf(liveFavs(), fav.items.map { it.name }))
        // The remaining row still clicks through to onClick.
        rv.getChildAt(0).performClick()
        assertEquals("TF1 HD", clicked.last())
    }

    @Test
    fun categoryListsReportClicksAndFocus() {
        freshApp()
        val a = host()
        val picked = mutableListOf<String>()
        val rv = RecyclerView(a).laidOut(a, CategoryAdapter(listOf(LiveCategory("60", "FR || TNT"), LiveCategory("61", "Sport FR"))) { picked += it.category_id })
        assertEquals(listOf("FR || TNT", "Sport FR"), texts(rv))
        // Set on the class, not the instance; the click below clears it.
        CategoryAdapter.isSearchActive = true
        rv.getChildAt(0).requestFocus()
        assertTrue(picked.isEmpty()) // focus selects nothing while searching
        rv.getChildAt(1).performClick()
        assertFalse(CategoryAdapter.isSearchActive)
        rv.getChildAt(1).requestFocus()
        // One report comes from the click and one from focus once search is off.
        assertEquals(listOf("61", "61"), picked)

        val clicks = mutableListOf<String>(); val focus = mutableListOf<String>()
        rv.laidOut(a, VodCategoryAdapter(listOf(VodCategory("10", "Films Action"), VodCategory("11", "Comédies")), { clicks += it.category_id }, { focus += it.category_id }))
        val (r0, r1) = rv.getChildAt(0) to rv.getChildAt(1)
        r0.requestFocus(); idle(300)
        // Focus on the first row lasted 300 ms, under the 400 ms delay, so its report was dropped.
        // The second row has waited 399 ms, still short.
        r1.requestFocus(); idle(399)
        assertTrue(focus.isEmpty())
        // Now the second row has held focus for 409 ms, past 400, so it is reported.
        idle(10)
        assertEquals(listOf("11"), focus) // only where focus stayed 400 ms
        r0.requestFocus(); r0.performClick(); idle(500)
        assertEquals(listOf(listOf("10"), listOf("11")), listOf(clicks, focus)) // a click cancels the pending focus report
    }

    @Test
    fun virtualCategoriesAndTitleFilters() {
        freshApp()
        assertEquals(VodCategory("CAT_BACK", "⬅ Retour"), CategoryActors.getActorList(app)[0])
        assertEquals(listOf("CLAVIER", "WASHINGTON", "STATHAM", "STALLONE", "JOHNSON", "CHAN").map { "ACTEUR_$it" },
            CategoryActors.getActorList(app).drop(1).map { it.category_id })
        assertEquals(listOf("⬅ Retour", "Marvel", "Star Wars", "Harry Potter", "Le Seigneur des Anneaux", "Fast & Furious"),
            CategorySaga.getSagaList(app).map { it.category_name })
        // clean lowercases the title, drops accents, spaces and punctuation, and maps null to an
        // empty string.
        assertEquals(listOf("asterixobelixmissioncleopatre", ""), listOf(FilterActors.clean("Astérix & Obélix : Mission Cléopâtre"), FilterActors.clean(null)))
        // An actor tag matches a cleaned title from that actor's list, and an unknown tag matches
        // nothing.
        assertEquals(listOf(true, false), listOf("ACTEUR_CLAVIER", "ACTEUR_INCONNU").map { FilterActors.matchesActorFilter("asterixobelixmissioncleopatre", it) })
        // Saga tags match by title, and a virt_ tag matches only the year written in the title.
        val fast = "Fast & Furious X (2025)"
        assertEquals(listOf(true, true, false, true, false), listOf(fast to "SAGA_FAST", fast to "virt_2025", fast to "virt_2026",
            "James Bond 007" to "SAGA_BOND", "Avengers: Endgame" to "SAGA_HP").map { (t, tag) -> FilterSaga.matchesSagaFilter(t, tag) })

        val library = listOf(movie(101, "Equalizer 3"), movie(102, "Rush Hour"), movie(200, "Titre local").apply { cleanTitle = "trainingday" })
        // filterByActor answers through a callback, so the latch waits up to 5 s for it.
        val done = CountDownLatch(1)
        var result: List<Movie> = emptyList()
        ActorFilterHelper.filterByActor("ACTEUR_WASHINGTON", library) { result = it; done.countDown() }
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals(listOf(101L, 200L), result.map { it.stream_id }) // cleanTitle wins over the title
    }

    @Test
    fun networkCacheLayersAndPlaybackAndFilters() {
        val server = freshApp()
        // Reflection reaches the private in-memory map so it can be emptied, which forces the next
        // read from disk.
        val memory = NetworkCache::class.java.getDeclaredField("memoryCache").apply { isAccessible = true }.get(NetworkCache) as MutableMap<*, *>
        NetworkCache.put(app, "k", "v1")
        assertEquals("v1", NetworkCache.get(app, "k"))
        // Sleeping 30 ms makes the entry older than the 10 ms this caller accepts.
        Thread.sleep(30)
        assertNull(NetworkCache.get(app, "k", maxAgeMs = 10)) // too old for this caller
        memory.clear()
        assertEquals("v1", NetworkCache.get(app, "k")) // from disk
        // A disk entry reloaded keeps its file age: 5 min old is still refused at 4 min after the reload
        File(app.cacheDir, "netcache_" + "k".hashCode()).setLastModified(System.currentTimeMillis() - 5 * 60_000)
        // The file, named netcache_ plus the key's hashCode, was just backdated five minutes.
        // Clearing memory makes the next read reload it from disk with that age.
        memory.clear()
        assertEquals("v1", NetworkCache.get(app, "k"))
        assertNull(NetworkCache.get(app, "k", maxAgeMs = 4 * 60_000))
        NetworkCache.clear(app)
        assertNull(NetworkCache.get(app, "k"))

        val queue = Volley.newRequestQueue(app)
        var errors = 0; val answers = mutableListOf<String>()
        val bad = "${server.baseUrl}movie/demo/demo123/999.mp4"
        // waitUntil must see errors reach n + 1 before the next try, so the two attempts run one
        // after the other.
        repeat(2) { n -> queue.getCached(app, bad, { answers += it }, { errors++ }); assertTrue(waitUntil { errors == n + 1 }) }
        assertEquals(2, server.hits("movie")) // errors are never cached
        val good = "${server.baseUrl}player_api.php?username=demo&password=demo123&action=get_vod_streams"
        queue.getCached(app, good, { answers += it }, { errors++ })
        assertTrue(waitUntil { answers.size == 1 })
        queue.getCached(app, good, { answers += it }, { errors++ })
        assertEquals(1, answers.size) // delivered later, like a network answer
        idle()
        // The same body twice with a single server hit shows that the second answer came from the
        // cache.
        assertEquals(listOf(answers[0], 1), listOf(answers[1], server.hits("get_vod_streams")))

        val pm = PlaybackManager
        fun saved(id: Long) = listOf(pm.getPosition(app, id), pm.getDuration(app, id))
        // Ids 0 and -5 store nothing, so both read back 0 for position and duration, while 101
        // keeps 5000 and 9000.
        listOf(0L, -5L, 101L).forEach { pm.savePosition(app, it, 5000, 9000) }
        assertEquals(listOf(0L, 0L, 0L, 0L, 5000L, 9000L), saved(0) + saved(-5) + saved(101))
        pm.clearPosition(app, 101)
        assertEquals(listOf(0L, 0L), saved(101))

        // Adult ids of each type, from the panel's answer even behind a stray prefix; no array, none
        assertEquals(listOf(setOf("99"), setOf("48"), setOf("63"), emptySet()), listOf("movie", "series", "live").map {
            AdultContentFilter.parseAdultCategoryIds("\uFEFF" + URL("${server.adminApiUrl}?route=get_categories&type=$it").readText())
        } + listOf(AdultContentFilter.parseAdultCategoryIds("<html>erreur</html>")))

        AppConfig.SERVER_URL = "http://a/"; AppConfig.ADMIN_API_URL = "http://b/"; AppState.hasCompletedInitialSync = true
        // reset restores the built-in defaults of both AppConfig URLs and clears the sync flag.
        AppConfig.reset(); AppState.reset()
        assertEquals(listOf("http://stream-host.example/", "https://admin-panel.example/admin/api/api.php", false),
            listOf(AppConfig.SERVER_URL, AppConfig.ADMIN_API_URL, AppState.hasCompletedInitialSync))
    }

    @Test
    fun jsonModelsDecodePanelAnswers() {
        val server = freshApp()
        val api = "${server.baseUrl}player_api.php?username=demo&password=demo123"
        val admin = "${server.adminApiUrl}?route=get_categories&type="
        val loginJson = Json { ignoreUnknownKeys = true; isLenient = true }                                // LoginActivity
        val detailsJson = Json { ignoreUnknownKeys = true; coerceInputValues = true; isLenient = true }   // DetailsActivity
        // Decodes only the user_info object of the login answer.
        fun userInfo(url: String) = loginJson.decodeFromString<UserInfo>(JSONObject(URL(url).readText()).getJSONObject("user_info").toString())

        // The expiry is expected as the epoch seconds of UTC midnight, in string form.
        val exp = LocalDate.parse("2027-06-30").atStartOfDay(ZoneOffset.UTC).toEpochSecond().toString()
        assertEquals(UserInfo(1, "Active", exp, "0", "1"), userInfo(api))
        // A wrong password gives auth 0, with status and expiry null.
        assertEquals(UserInfo(0, null, null, "0", "1"), userInfo("${server.baseUrl}player_api.php?username=demo&password=bad"))

        // DataManager's configuration
        val movies = Json { ignoreUnknownKeys = true }.fetch<List<Movie>>("$api&action=get_vod_streams&category_id=10")
        assertEquals(listOf(101L, 102L, 103L, 104L), movies.map { it.stream_id })
        // Image URLs are built on the server's baseUrl, and rating and cast arrive as strings.
        assertEquals(listOf("Rush Hour", "${server.baseUrl}img/movie_102.png", "mkv", "10", "7.0", "Jackie Chan, Chris Tucker"),
            movies[1].run { listOf(title, cardImageUrl, container_extension, category_id, rating, cast) })

        val detail = detailsJson.fetch<MovieDetailResponse>("$api&action=get_vod_info&vod_id=102")
        assertEquals(listOf("Rush Hour", "01:38:00", "1998-09-18", listOf("${server.baseUrl}img/backdrop_102.png")),
            detail.info!!.run { listOf(name, duration, releasedate, backdrop_path) })
        assertEquals(MovieData(102, "Rush Hour", "mkv"), detail.movieData)
        assertThrows(Exception::class.java) { // unknown id: the panel answers [], DetailsActivity falls back
            detailsJson.fetch<MovieDetailResponse>("$api&action=get_vod_info&vod_id=999")
        }

        val series = detailsJson.fetch<SeriesDetailResponse>("$api&action=get_series_info&series_id=201")
        assertEquals(listOf("Lupin", "${server.baseUrl}img/series_201.png", "Omar Sy", "2021-01-08", "7.5"),
            series.info!!.run { listOf(name, cover, cast, releaseDate, rating) })
        // Episodes are grouped in a map keyed by season number as a string.
        assertEquals(listOf("1", "2"), series.episodes.keys.sorted())
        assertEquals(Episode("3003", "1", "Chapitre 6", "mkv", EpisodeInfo("${server.baseUrl}img/episode_3003.png", 2940, "Raoul a disparu.")),
            series.episodes.getValue("2").single())

        // The last live category is the M3U playlist, whose id carries the m3u_cat_ prefix that
        // ZenGridActivity checks.
        assertEquals(LiveCategory("m3u_cat_1", "Ma Playlist M3U", 0), detailsJson.fetch<List<LiveCategory>>(admin + "live").last())
        val vod = detailsJson.fetch<List<VodCategory>>(admin + "movie")
        assertEquals(listOf(VodCategory("10", "Films Action", "0"), VodCategory("21", "Sagas || Marvel", "20")), listOf(vod[0], vod[3]))

        // Missing keys take the defaults; an explicit null stays null
        assertEquals(MovieData(0, null, "mp4"), detailsJson.decodeFromString<MovieData>("""{"name":null}"""))
    }
}
