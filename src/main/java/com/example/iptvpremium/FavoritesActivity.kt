/*
 * Shows the saved favorites as two horizontal rows, movies and series, read from the local
 * database. onCreate reads the credentials from the launching intent, binds the views and wires
 * the top bar. onResume reloads the favorites each time the screen returns, so changes made on
 * other screens appear. Loading runs on activityScope, queries on the IO dispatcher and then
 * updates each row on the main thread, giving it a click handler that opens a detail screen with
 * the same credentials.
 */
package com.example.iptvpremium

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FavoritesActivity : AppCompatActivity() {

    private lateinit var rvFavMovies: RecyclerView
    private lateinit var rvFavSeries: RecyclerView
    private lateinit var tvNoFavMovies: TextView
    private lateinit var tvNoFavSeries: TextView

    /**
     * Filled from intent extras in onCreate; an empty string when the extra is missing, and
     * forwarded unchanged to every screen this one opens.
     */
    var username: String = ""
    var password: String = ""

    // Activity-scoped coroutine — cancelled when activity is destroyed
    private val activityJob = Job()
    /**
     * Main dispatcher lets launched blocks touch views directly; sharing activityJob ties their
     * lifetime to onDestroy.
     */
    private val activityScope = CoroutineScope(Dispatchers.Main + activityJob)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideSystemBars()
        setContentView(R.layout.activity_favorites)

        username = intent.getStringExtra("USER_NAME") ?: ""
        password = intent.getStringExtra("PASSWORD") ?: ""

        // Bind views
        rvFavMovies  = findViewById(R.id.rvFavMovies)
        rvFavSeries  = findViewById(R.id.rvFavSeries)
        tvNoFavMovies = findViewById(R.id.tvNoFavMovies)
        tvNoFavSeries = findViewById(R.id.tvNoFavSeries)

        rvFavMovies.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvFavSeries.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        setupTopBar()
    }

    override fun onResume() {
        super.onResume()
        // Runs on first show and on every return, so the rows are rebuilt from fresh queries
        // rather than kept from onCreate.
        loadFavorites()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops a load still in progress from writing to views of a destroyed
        // activity.
        activityJob.cancel()
    }

    // ── Convert FavoriteItem → Movie for reuse with FavoriteAdapter ───────────
    private fun FavoriteItem.toMovie(): Movie {
        // streamId is copied into both stream_id and id, so the adapter and the click handlers can
        // read either field.
        val movie = Movie()
        movie.stream_id = this.streamId
        movie.id = this.streamId
        movie.title = this.name
        movie.cardImageUrl = this.icon
        return movie
    }

    // ── Load favorites from the database ──────────────────────────────────────
    private fun loadFavorites() {
        val dao = AppDatabase.getDatabase(this).favoriteDao()
        // The two queries run one after the other on IO; the UI code below runs only after both
        // lists have been read.
        activityScope.launch {
            val movies = withContext(Dispatchers.IO) {
                dao.getFavoritesByType("movie").map { it.toMovie() }
            }
            val series = withContext(Dispatchers.IO) {
                dao.getFavoritesByType("series").map { it.toMovie() }
            }

            // ── Movies row ─────────────────────────────────────────────────
            if (movies.isNotEmpty()) {
                tvNoFavMovies.visibility = View.GONE
                rvFavMovies.visibility   = View.VISIBLE
                // A new adapter is created on every resume, replacing the previous one.
                rvFavMovies.adapter = FavoriteAdapter(movies, false) { movie ->
                    val intent = Intent(this@FavoritesActivity, DetailsActivity::class.java).apply {
                        putExtra("USER_NAME", username)
                        putExtra("PASSWORD", password)
                        // Movies pass the stream id as-is under STREAM_ID, along with the title
                        // and poster.
                        putExtra("STREAM_ID", movie.stream_id)
                        putExtra("MOVIE_TITLE", movie.title)
                        putExtra("MOVIE_POSTER", movie.cardImageUrl)
                    }
                    startActivity(intent)
                }
            } else {
                tvNoFavMovies.visibility = View.VISIBLE
                rvFavMovies.visibility   = View.GONE
            }

            // ── Series row ─────────────────────────────────────────────────
            if (series.isNotEmpty()) {
                tvNoFavSeries.visibility = View.GONE
                rvFavSeries.visibility   = View.VISIBLE
                rvFavSeries.adapter = FavoriteAdapter(series, true) { item ->
                    val intent = Intent(this@FavoritesActivity, SeriesDetailActivity::class.java).apply {
                        putExtra("USER_NAME", username)
                        putExtra("PASSWORD", password)
                        // Series pass the same id converted to a String under SERIES_ID, unlike
                        // STREAM_ID above.
                        putExtra("SERIES_ID", item.stream_id.toString())
                    }
                    startActivity(intent)
                }
            } else {
                tvNoFavSeries.visibility = View.VISIBLE
                rvFavSeries.visibility   = View.GONE
            }
        }
    }

    // ── Top nav bar ────────────────────────────────────────────────────────────
    private fun setupTopBar() {
        findViewById<TextView>(R.id.nav_live)?.setOnClickListener {
            val intent = Intent(this, CategoryActivity::class.java).apply {
                putExtra("USER_NAME", username); putExtra("PASSWORD", password)
            }
            // finish() after each switch keeps only one top-level screen on the back stack.
            startActivity(intent); finish()
        }
        findViewById<TextView>(R.id.nav_series)?.setOnClickListener {
            val intent = Intent(this, SeriesCategoryActivity::class.java).apply {
                putExtra("USER_NAME", username); putExtra("PASSWORD", password)
            }
            startActivity(intent); finish()
        }
        findViewById<TextView>(R.id.nav_movies)?.setOnClickListener {
            val intent = Intent(this, ZenMainActivity::class.java).apply {
                putExtra("USER_NAME", username); putExtra("PASSWORD", password)
            }
            startActivity(intent); finish()
        }
        findViewById<TextView>(R.id.nav_epg)?.setOnClickListener {
            val intent = Intent(this, EpgActivity::class.java).apply {
                putExtra("USER_NAME", username); putExtra("PASSWORD", password)
            }
            startActivity(intent); finish()
        }
        // nav_favorites: current page, no click action

        listOf(R.id.nav_live, R.id.nav_series, R.id.nav_movies, R.id.nav_epg, R.id.nav_favorites)
            .forEach { id ->
                findViewById<TextView>(id)?.apply {
                    // Focus then comes only from key or remote navigation, not from touch.
                    isFocusableInTouchMode = false
                    setOnFocusChangeListener { v, hasFocus ->
                        val tv = v as TextView
                        if (hasFocus) {
                            // A focused item grows to 110% over 150 ms and turns white.
                            tv.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start()
                            tv.setTextColor(Color.WHITE)
                        } else {
                            tv.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150).start()
                            // nav_favorites is skipped on focus loss, so it keeps its current
                            // color, which is white once it has been focused.
                            if (id != R.id.nav_favorites) {
                                tv.setTextColor(Color.parseColor("#B3B3B3"))
                            }
                        }
                    }
                }
            }
    }
}
