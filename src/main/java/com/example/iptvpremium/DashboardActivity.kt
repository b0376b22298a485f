/*
 * Runs the main dashboard: it reads the credentials passed in the launching intent and forwards
 * them to every section screen opened from its buttons. At start it makes two independent Volley
 * requests on one queue. One request fills a featured carousel that has page dots and
 * auto-advances through a main-thread Handler. The other reads server settings, which can block on
 * expiry, repoint AppConfig.SERVER_URL, start a full catalogue sync, or show a banner. The loading
 * overlay stays visible until settings processing or both sync callbacks hide it.
 */
package com.example.iptvpremium

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import org.json.JSONArray
import org.json.JSONObject

class DashboardActivity : AppCompatActivity() {

    private lateinit var requestQueue: RequestQueue
    private lateinit var syncManager: SyncManager

    private lateinit var loadingOverlay: LinearLayout
    private lateinit var tvLoadingStatus: TextView

    private lateinit var viewPagerFeatured: ViewPager2
    private lateinit var layoutDots: LinearLayout
    /**
     * Filled only by the featured response; setupViewPager, setupDots and the auto-scroll modulo
     * all read its size, so they run only after it is non-empty.
     */
    private val featuredList = mutableListOf<FeaturedMovie>()
    /**
     * One indicator per featured item, rebuilt by setupDots; it starts empty so the page callback
     * loops over nothing before any data arrives.
     */
    private var dots: Array<ImageView?> = arrayOfNulls(0)

    /**
     * Bound to the main looper so the scroll runnable can touch the ViewPager2 directly.
     */
    private val autoScrollHandler = Handler(Looper.getMainLooper())
    private var autoScrollRunnable: Runnable? = null

    private var user = ""
    private var pass = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)

        // Missing extras become empty strings, and those values are passed on unchanged to child
        // screens and sync URLs.
        user = intent.getStringExtra("USER_NAME") ?: ""
        pass = intent.getStringExtra("PASSWORD") ?: ""

        requestQueue = Volley.newRequestQueue(this)
        syncManager = SyncManager(this)

        loadingOverlay = findViewById(R.id.loadingOverlay)
        tvLoadingStatus = findViewById(R.id.tvLoadingStatus)
        viewPagerFeatured = findViewById(R.id.viewPagerFeatured)
        layoutDots = findViewById(R.id.layoutDots)

        // Runs before checkWelcomeMessage, whose callbacks consult DataManager.isMoviesLoaded() to
        // decide whether a sync is needed.
        DataManager.loadAll(this)

        setupButtons()
        checkWelcomeMessage(user, pass)
        fetchFeaturedMovies()
        setupAllFocusEffects()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the pending scroll runnable so it cannot fire against this activity's pager
        // after destruction.
        stopAutoScroll()
        requestQueue.stop()
        syncManager.destroy()
    }

    private fun setupButtons() {
        findViewById<View>(R.id.btnLive)?.setOnClickListener {
            startActivity(Intent(this, CategoryActivity::class.java).apply { putExtra("USER_NAME", user); putExtra("PASSWORD", pass) })
        }
        findViewById<View>(R.id.btnMovies)?.setOnClickListener {
            startActivity(Intent(this, ZenMainActivity::class.java).apply { putExtra("USER_NAME", user); putExtra("PASSWORD", pass) })
        }
        findViewById<View>(R.id.btnSeries)?.setOnClickListener {
            startActivity(Intent(this, SeriesCategoryActivity::class.java).apply { putExtra("USER_NAME", user); putExtra("PASSWORD", pass) })
        }
        findViewById<View>(R.id.btnSync)?.setOnClickListener {
            startFullSync(user, pass)
        }
        findViewById<View>(R.id.btnAccountDetails)?.setOnClickListener {
            startActivity(Intent(this, AccountDetailsActivity::class.java).apply { putExtra("USER_NAME", user); putExtra("PASSWORD", pass) })
        }
    }

    /**
     * The response must be a JSON array; missing fields become empty strings, and a parse failure
     * only prints the stack trace, leaving the carousel empty.
     */
    private fun fetchFeaturedMovies() {
        val request = StringRequest(Request.Method.GET, "${AppConfig.ADMIN_API_URL}?route=get_featured",
            { response ->
                try {
                    val jsonArray = JSONArray(response)
                    // Clearing first means a repeat fetch replaces the items instead of appending
                    // duplicates.
                    featuredList.clear()
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject = jsonArray.getJSONObject(i)
                        featuredList.add(FeaturedMovie(
                            id = jsonObject.optString("stream_id", ""),
                            title = jsonObject.optString("title", ""),
                            backdropUrl = jsonObject.optString("backdrop_url", "")
                        ))
                    }
                    // With no items, nothing is set up and auto-scroll never starts, which keeps
                    // the modulo in the runnable from dividing by zero.
                    if (featuredList.isNotEmpty()) {
                        setupViewPager()
                        setupDots()
                        startAutoScroll()
                    }
                } catch (e: Exception) { e.printStackTrace() }
            }, {})
        requestQueue.add(request)
    }

    private fun setupViewPager() {
        val adapter = FeaturedAdapter(featuredList) { movie ->
            Toast.makeText(this, "Lecture : ${movie.title}", Toast.LENGTH_SHORT).show()
        }
        viewPagerFeatured.adapter = adapter
        viewPagerFeatured.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Repaints every dot so exactly the one at the selected position shows as active.
                for (i in dots.indices) {
                    val drawableId = if (i == position) R.drawable.dot_active else R.drawable.dot_inactive
                    dots[i]?.setImageDrawable(ContextCompat.getDrawable(applicationContext, drawableId))
                }
            }
        })
    }

    private fun setupDots() {
        layoutDots.removeAllViews()
        // The array is sized to the list, so dot indices line up with pager positions.
        dots = arrayOfNulls(featuredList.size)
        for (i in dots.indices) {
            dots[i] = ImageView(this).apply {
                setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.dot_inactive))
                layoutParams = LinearLayout.LayoutParams(20, 20).apply { setMargins(8, 0, 8, 0) }
            }
            layoutDots.addView(dots[i])
        }
        // Page 0 is shown first, and onPageSelected has not yet repainted the dots, so the first
        // dot is marked active by hand.
        if (dots.isNotEmpty()) dots[0]?.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.dot_active))
    }

    private fun startAutoScroll() {
        // Clearing any earlier runnable keeps repeated calls, such as focus leaving a banner
        // several times, from stacking several 5-second loops.
        stopAutoScroll()
        autoScrollRunnable = Runnable {
            // Wraps around: with 3 items and the current item at 2, (2 + 1) % 3 gives 0, so the
            // carousel returns to the first banner.
            val nextItem = (viewPagerFeatured.currentItem + 1) % featuredList.size
            viewPagerFeatured.setCurrentItem(nextItem, true)
            // The runnable reschedules itself, so the loop keeps running until stopAutoScroll
            // removes it.
            autoScrollHandler.postDelayed(autoScrollRunnable!!, 5000)
        }
        autoScrollHandler.postDelayed(autoScrollRunnable!!, 5000)
    }

    private fun stopAutoScroll() {
        autoScrollRunnable?.let { autoScrollHandler.removeCallbacks(it) }
    }

    // ─── SYNC & CHECK ─────────────────────────────────────────────
    private fun checkWelcomeMessage(user: String, pass: String) {
        // An is_expired response blocks the app; otherwise xtream_url, force_sync and app_message
        // are applied in that order. Any network or parse error falls back to fallbackInitialSync.
        val request = StringRequest(Request.Method.GET,
            "${AppConfig.ADMIN_API_URL}?route=get_settings&username=$user",
            { response ->
                try {
                    val obj = JSONObject(response)
                    // Returning here skips the server URL update, the sync and the banner, leaving
                    // only the non-cancelable dialog.
                    if (obj.optBoolean("is_expired", false)) { showExpiredDialog(); return@StringRequest }

                    val apiUrl = obj.optString("xtream_url", "")
                    // A trailing slash is added when absent, so "abc" becomes "abc/" and
                    // startFullSync can append "player_api.php" directly.
                    if (apiUrl.isNotEmpty()) AppConfig.SERVER_URL = if (!apiUrl.endsWith("/")) "$apiUrl/" else apiUrl

                    // A sync runs when the server forces one with "1" or when no movies are loaded
                    // yet; otherwise the overlay is hidden at once.
                    if (obj.optString("force_sync", "0") == "1" || !DataManager.isMoviesLoaded()) {
                        startFullSync(user, pass)
                    } else {
                        loadingOverlay.visibility = View.GONE
                    }

                    val message = obj.optString("app_message", "")
                    if (message.isNotEmpty()) showAnimatedBanner(message)

                } catch (e: Exception) {
                    fallbackInitialSync(user, pass)
                }
            }, { fallbackInitialSync(user, pass) })
        requestQueue.add(request)
    }

    private fun startFullSync(user: String, pass: String) {
        loadingOverlay.visibility = View.VISIBLE
        tvLoadingStatus.text = "Synchronisation du catalogue..."
        // Shows the overlay, clears NetworkCache, then launches the movie and series syncs
        // together.
        NetworkCache.clear(this)
        // Credentials are URL-encoded here, and both sync actions share this base URL.
        val playerApiUrl = AppConfig.SERVER_URL + "player_api.php?username=${Uri.encode(user)}&password=${Uri.encode(pass)}"
        // Both callbacks capture these locals and report both flags each time, so the call from
        // whichever sync finishes second sees true and true.
        var moviesDone = false; var seriesDone = false

        syncManager.syncMovies(user, pass, "$playerApiUrl&action=get_vod_streams") { moviesDone = true; checkAllSyncDone(moviesDone, seriesDone) }
        syncManager.syncSeries(user, pass, "$playerApiUrl&action=get_series") { seriesDone = true; checkAllSyncDone(moviesDone, seriesDone) }
    }

    public fun checkAllSyncDone(moviesDone: Boolean, seriesDone: Boolean) {
        if (moviesDone && seriesDone) {
            // The view changes go through runOnUiThread, so they happen on the UI thread whichever
            // thread the sync callback runs on.
            runOnUiThread {
                loadingOverlay.visibility = View.GONE
                Toast.makeText(this, "Mise à jour terminée ✔️", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun fallbackInitialSync(user: String, pass: String) {
        // With no settings available, a sync runs only when nothing is loaded, so cached data
        // still lets the user in.
        if (!DataManager.isMoviesLoaded()) startFullSync(user, pass) else loadingOverlay.visibility = View.GONE
    }

    /**
     * Cancelable is false and the only button calls finishAffinity, which closes this task's
     * activities.
     */
    private fun showExpiredDialog() {
        AlertDialog.Builder(this)
            .setTitle("Abonnement Expiré")
            .setMessage("Contactez streamhub sur snapchat.")
            .setCancelable(false)
            .setPositiveButton("Quitter") { _, _ -> finishAffinity() }
            .show()
    }

    private fun showAnimatedBanner(message: String) {
        val banner = findViewById<TextView?>(R.id.topBanner) ?: return
        banner.text = message; banner.visibility = View.VISIBLE
        // Slides in over 800 ms, stays 5 seconds, then slides up by 500 pixels and is hidden; if
        // topBanner is absent from the layout, nothing happens.
        banner.animate().translationY(0f).setDuration(800).withEndAction {
            banner.postDelayed({ banner.animate().translationY(-500f).setDuration(800).withEndAction { banner.visibility = View.GONE }.start() }, 5000)
        }.start()
    }

    private fun setupAllFocusEffects() {
        // Each listed button grows to 1.05× while focused and returns to 1.0× when focus leaves.
        val buttons = listOf(R.id.btnLive, R.id.btnMovies, R.id.btnSeries, R.id.btnSync)
        buttons.forEach { id ->
            findViewById<View?>(id)?.setOnFocusChangeListener { v, hasFocus ->
                val s = if (hasFocus) 1.05f else 1.0f
                v.animate().scaleX(s).scaleY(s).setDuration(150).start()
            }
        }
    }

    // ─── ADAPTER INTERNE ──────────────────────────────────────────
    inner class FeaturedAdapter(
        private val list: List<FeaturedMovie>,
        private val onClick: (FeaturedMovie) -> Unit
    ) : RecyclerView.Adapter<FeaturedAdapter.ViewHolder>() {

        /**
         * An inner class, so focus changes on a banner can call the activity's stopAutoScroll and
         * startAutoScroll.
         */
        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val ivBackdrop: ImageView = view.findViewById(R.id.ivFeaturedBackdrop)
            val tvTitle: TextView = view.findViewById(R.id.tvFeaturedTitle)

            init {
                view.isFocusable = true
                view.isClickable = true
                // Focused banner zooms and pauses the carousel
                view.setOnFocusChangeListener { v, hasFocus ->
                    v.animate()
                        .scaleX(if (hasFocus) 1.02f else 1.0f)
                        .scaleY(if (hasFocus) 1.02f else 1.0f)
                        .setDuration(150)
                        .start()
                    // While a banner has focus the carousel holds still, and losing focus restarts
                    // the 5-second delay from zero.
                    if (hasFocus) stopAutoScroll() else startAutoScroll()
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_featured_banner, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val movie = list[position]
            holder.tvTitle.text = movie.title

            // Glide loads the backdrop URL into the holder's image, and an empty URL yields no
            // remote image.
            Glide.with(holder.itemView.context)
                .load(movie.backdropUrl)
                .into(holder.ivBackdrop)

            // A click passes the bound movie to onClick, which the activity uses to show a toast
            // with the title.
            holder.itemView.setOnClickListener { onClick(movie) }
        }

        /**
         * The size of the list the adapter was built with, which is featuredList itself, so the
         * count follows the activity's list.
         */
        override fun getItemCount() = list.size
    }
}
