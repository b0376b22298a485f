/*
 * Shows the user's locally stored favorites, split into films, series and channels, in a two-panel
 * screen. onCreate wires the views and the type list. onResume and each type click (through
 * selectType) call loadFavorites, which reads the database off the main thread, turns the entries
 * into Movie objects and installs a fresh poster adapter. selectedType is shared state: it marks
 * the highlighted row, filters the query, discards stale results and is passed on to search. The
 * login extras received in the intent are forwarded to every screen this activity opens.
 */
package com.example.iptvpremium

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Écran de liste des favoris style Tivimate (icône ⭐ du rail).
 *
 * Réutilise le layout `activity_tivi_vod_grid` :
 *  • Panneau gauche avec rail vertical et RecyclerView de types
 *    (Films / Séries / Chaînes) — réutilise TiviCategoryAdapter.
 *  • Panneau droit avec grille de posters (5 colonnes via TiviPosterAdapter).
 *  • ProgressBar + TextView vide.
 *
 * Au changement de type sélectionné, lit `AppDatabase.favoriteDao()
 * .getFavoritesByType(selectedType)`, mappe les `FavoriteItem` ⇒
 * `Movie` pour réutiliser `TiviPosterAdapter`.
 *
 * Au clic sur un poster : navigation typée selon le type :
 *  - "series" ⇒ SeriesDetailActivity (clé "SERIES_ID")
 *  - "live"   ⇒ LivePlayerActivity
 *  - sinon    ⇒ DetailsActivity (avec MOVIE_POSTER)
 */
class TiviFavoritesActivity : AppCompatActivity() {

    private lateinit var rvTypes: RecyclerView
    private lateinit var rvItems: RecyclerView
    private lateinit var pbLoading: ProgressBar
    private lateinit var tvEmpty: TextView

    private var username: String = ""
    private var password: String = ""

    /**
     * Parent of every coroutine launched here; cancelling it in onDestroy stops pending database
     * reads from touching views after the activity is gone.
     */
    private val activityJob = Job()
    private val activityScope = CoroutineScope(Dispatchers.Main + activityJob)

    /**
     * Each id here doubles as the type key given to getFavoritesByType and matched in
     * onItemClicked, and the list order gives the row positions used for focus in selectType.
     */
    private val types = listOf(
        TiviVodCategory("movie", "🎬 Films"),
        TiviVodCategory("series", "📚 Séries"),
        TiviVodCategory("live", "📡 Chaînes")
    )

    /**
     * onCreate never reads savedInstanceState, so a recreated activity starts on films again.
     */
    private var selectedType: String = "movie"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tivi_vod_grid)

        // Missing extras become empty strings, which are then forwarded unchanged to every
        // launched screen.
        username = intent.getStringExtra("USER_NAME") ?: ""
        password = intent.getStringExtra("PASSWORD") ?: ""

        rvTypes = findViewById(R.id.rvTiviCategories)
        rvItems = findViewById(R.id.rvTiviPosters)
        pbLoading = findViewById(R.id.pbTiviVodLoading)
        tvEmpty = findViewById(R.id.tvTiviVodEmpty)

        // Ajustement dynamique du header de droite (réutilisation du layout
        // activity_tivi_vod_grid).
        findViewById<TextView?>(R.id.tvTiviVodHeaderTitle)?.text = "⭐ Favoris"
        tvEmpty.text = "Aucun favori de ce type pour l'instant"

        rvTypes.layoutManager = LinearLayoutManager(this)
        rvItems.layoutManager = GridLayoutManager(this, 5)

        val adapter = TiviCategoryAdapter(types) { type ->
            selectType(type.id)
        }
        rvTypes.adapter = adapter
        // Highlights the initial row before any click; since the previous selection is null,
        // setSelected finds index -1 for it and refreshes only the "movie" row.
        adapter.setSelected(selectedType)

        setupIconRail()
        // Les items sont chargés dans onResume(), déclenché après onCreate.
    }

    override fun onDestroy() {
        super.onDestroy()
        activityJob.cancel()
    }

    /**
     * Pilote les icônes du rail vertical.
     * Comme c'est l'écran de liste des favoris, l'icône ⭐ est
     * marquée comme active.
     */
    private fun setupIconRail() {
        // Search and style open on top of this screen, so back returns here, while live, guide,
        // VOD and series call finish() and replace it.
        findViewById<TextView?>(R.id.railFavorites)?.isActivated = true
        findViewById<View?>(R.id.railSearch)?.setOnClickListener {
            val intent = Intent(this, ZenSearchActivity::class.java).apply {
                putExtra("USER_NAME", username)
                putExtra("PASSWORD", password)
                // Search starts filtered on whichever type is currently shown, e.g. "series" after
                // the user picked Séries.
                putExtra("SEARCH_TYPE", selectedType)
            }
            startActivity(intent)
        }
        findViewById<View?>(R.id.railLive)?.setOnClickListener {
            val intent = Intent(this, TiviLiveGridActivity::class.java).apply {
                putExtra("USER_NAME", username)
                putExtra("PASSWORD", password)
            }
            startActivity(intent)
            finish()
        }
        findViewById<View?>(R.id.railGuide)?.setOnClickListener {
            val intent = Intent(this, TiviEpgGridActivity::class.java).apply {
                putExtra("USER_NAME", username)
                putExtra("PASSWORD", password)
            }
            startActivity(intent)
            finish()
        }
        findViewById<View?>(R.id.railVod)?.setOnClickListener {
            val intent = Intent(this, TiviVodGridActivity::class.java).apply {
                putExtra("USER_NAME", username)
                putExtra("PASSWORD", password)
            }
            startActivity(intent)
            finish()
        }
        findViewById<View?>(R.id.railSeries)?.setOnClickListener {
            val intent = Intent(this, TiviSeriesGridActivity::class.java).apply {
                putExtra("USER_NAME", username)
                putExtra("PASSWORD", password)
            }
            startActivity(intent)
            finish()
        }
        findViewById<View?>(R.id.railStyle)?.setOnClickListener {
            val intent = Intent(this, StyleChooserActivity::class.java).apply {
                putExtra("USER_NAME", username)
                putExtra("PASSWORD", password)
            }
            startActivity(intent)
        }
    }

    /**
     * selectedType changes before loading, so a load still running for the old type fails its
     * guard and drops its result.
     */
    private fun selectType(type: String) {
        selectedType = type
        (rvTypes.adapter as? TiviCategoryAdapter)?.setSelected(type)
        loadFavorites(type)

        // Réassigne le focus sur la ligne cliquée.
        val targetIndex = types.indexOfFirst { it.id == type }
        if (targetIndex >= 0) {
            // Focus is deferred with post so it runs after the rebind queued by setSelected; if
            // the row is off screen, the view holder is null and nothing is focused.
            rvTypes.post {
                rvTypes.findViewHolderForAdapterPosition(targetIndex)?.itemView?.requestFocus()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-charge au retour d'un sous-écran (DetailsActivity, etc.) pour
        // refléter immédiatement d'éventuels ajouts/retraits de favoris.
        loadFavorites(selectedType)
    }

    /**
     * Each call starts a new coroutine, so loads can overlap, for example onResume followed
     * quickly by a click. Only results whose type still equals selectedType are shown. Two loads
     * for the same type both apply, and the later one replaces the adapter.
     */
    private fun loadFavorites(type: String) {
        pbLoading.visibility = View.VISIBLE
        tvEmpty.visibility = View.GONE

        activityScope.launch {
            val entries = withContext(Dispatchers.IO) {
                AppDatabase.getDatabase(this@TiviFavoritesActivity)
                    .favoriteDao()
                    .getFavoritesByType(type)
            }
            // Ignore le résultat si l'utilisateur a déjà choisi un autre type.
            if (type != selectedType) return@launch

            // The favorite's streamId fills both stream_id and id, its name fills title and its
            // icon fills cardImageUrl, so the poster adapter can render favorites like films.
            val movies = entries.map { fav ->
                Movie().apply {
                    stream_id = fav.streamId
                    id = fav.streamId
                    title = fav.name
                    cardImageUrl = fav.icon
                }
            }

            // Reached only for the current type; a discarded result leaves the spinner visible
            // until the newer load clears it.
            pbLoading.visibility = View.GONE
            tvEmpty.visibility = if (movies.isEmpty()) View.VISIBLE else View.GONE

            // The click lambda captures the type this list was loaded for, not selectedType at
            // click time, so navigation matches the posters on screen.
            rvItems.adapter = TiviPosterAdapter(movies) { movie ->
                onItemClicked(type, movie)
            }
        }
    }

    private fun onItemClicked(type: String, item: Movie) {
        val target: Intent = when (type) {
            "series" -> Intent(this, SeriesDetailActivity::class.java).apply {
                putExtra("USER_NAME", username)
                putExtra("PASSWORD", password)
                // The series id is sent as text, whereas the other branches put stream_id
                // unchanged.
                putExtra("SERIES_ID", item.stream_id.toString())
            }
            "live" -> Intent(this, LivePlayerActivity::class.java).apply {
                putExtra("USER_NAME", username)
                putExtra("PASSWORD", password)
                putExtra("STREAM_ID", item.stream_id)
                putExtra("STREAM_NAME", item.title)
            }
            else -> Intent(this, DetailsActivity::class.java).apply {
                putExtra("USER_NAME", username)
                putExtra("PASSWORD", password)
                putExtra("STREAM_ID", item.stream_id)
                putExtra("MOVIE_TITLE", item.title)
                putExtra("MOVIE_POSTER", item.cardImageUrl)
            }
        }
        startActivity(target)
    }
}
