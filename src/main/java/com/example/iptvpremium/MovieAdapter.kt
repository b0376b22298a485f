/*
 * Shows movies as flip cards with a poster, title and resume bar, and opens them through the
 * supplied click callback. A touch long press, or holding OK/Enter on a remote, opens a menu. From
 * the menu the user can flip the card to a back face with the rating and plot, or toggle the movie
 * as a favorite. A missing plot is fetched from the server with Volley while the card turns, and
 * the result is written back into the Movie object. Favorites are read and written in the database
 * on an IO coroutine. In the favorites list, a removed favorite also leaves the shared items list.
 */
package com.example.iptvpremium

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import org.json.JSONObject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * isFavList decides whether removing a favorite also removes its row, and onClick runs only when
 * an unflipped card is clicked.
 */
class MovieAdapter(
    movieList: List<Movie>,
    private val isFavList: Boolean = false,
    private val onClick: (Movie) -> Unit
) : RecyclerView.Adapter<MovieAdapter.MovieViewHolder>() {

    /**
     * The caller's list itself when it is mutable, so the caller can refill it and notify (MovieListActivity's filter).
     */
    private val items = movieList as? MutableList<Movie> ?: movieList.toMutableList()
    /**
     * Created on the first detail fetch and reused for every later one by this adapter; built from
     * the application context so it does not keep an activity alive.
     */
    private var sharedRequestQueue: RequestQueue? = null

    constructor(movieList: List<Movie>, isFavList: Boolean, streamType: String, onClick: (Movie) -> Unit) :
        this(movieList, isFavList, onClick)

    /**
     * This form always builds a non-favorites adapter, so removing a favorite here never removes a
     * row.
     */
    constructor(movieList: List<Movie>, streamType: String, onClick: (Movie) -> Unit) :
        this(movieList, false, onClick)

    private fun getRequestQueue(context: Context): RequestQueue {
        if (sharedRequestQueue == null) {
            sharedRequestQueue = Volley.newRequestQueue(context.applicationContext)
        }
        return sharedRequestQueue!!
    }

    /**
     * isFlipped records whether the back face is showing; flipCard, the menu and the click
     * listeners all read it.
     */
    class MovieViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: FrameLayout = view.findViewById(R.id.flipContainer)
        val frontSide: View = view.findViewById(R.id.cardFront)
        val backSide: View = view.findViewById(R.id.cardBack)
        val poster: ImageView = view.findViewById(R.id.ivMoviePoster)
        val title: TextView = view.findViewById(R.id.tvMovieTitle)
        val pbProgress: ProgressBar = view.findViewById(R.id.pbMovieProgress)
        val tvBackTitle: TextView = view.findViewById(R.id.tvBackTitle)
        val tvBackDetails: TextView = view.findViewById(R.id.tvBackDetails)
        var isFlipped = false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MovieViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_movie, parent, false)
        val scale = view.resources.displayMetrics.density
        // Camera distance is scaled by screen density so the rotationY flip does not look
        // distorted; at density 2.0 this gives 30000.
        view.cameraDistance = 15000 * scale
        return MovieViewHolder(view)
    }

    override fun onBindViewHolder(holder: MovieViewHolder, position: Int) {
        val movie = items[position]
        val ctx = holder.itemView.context

        holder.title.text = movie.title ?: ""
        holder.tvBackTitle.text = movie.title ?: ""
        // The back text is filled now, so a plot loaded earlier shows as soon as the card flips.
        updateBackText(movie, holder)

        // A recycled holder may still be flipped from its previous movie, so the front face and
        // rotation are reset on every bind.
        holder.container.rotationY = 0f
        holder.frontSide.alpha = 1f
        holder.backSide.alpha = 0f
        holder.isFlipped = false

        val position = PlaybackManager.getPosition(ctx, movie.stream_id)
        val duration = PlaybackManager.getDuration(ctx, movie.stream_id)

        // The bar appears only once position passes 15000 and a duration is known; position 30000
        // with duration 120000 gives 25.
        if (position > 15000 && duration > 0) {
            holder.pbProgress.visibility = View.VISIBLE
            holder.pbProgress.progress = ((position.toFloat() / duration.toFloat()) * 100).toInt()
        } else {
            holder.pbProgress.visibility = View.GONE
        }

        Glide.with(ctx)
            .load(movie.cardImageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.movie)
            .centerCrop()
            .into(holder.poster)

        // Scaling on focus applies only outside touch mode, that is for D-pad navigation; losing
        // focus always turns a flipped card back.
        holder.container.setOnFocusChangeListener { v, hasFocus ->
            if (!v.isInTouchMode) {
                val scale = if (hasFocus) 1.08f else 1.0f
                v.animate().scaleX(scale).scaleY(scale).translationZ(if (hasFocus) 10f else 0f).setDuration(200).start()
            }
            if (!hasFocus && holder.isFlipped) flipCard(holder, false)
        }

        holder.itemView.setOnClickListener {
            // Clicking a flipped card turns it back instead of opening the movie.
            if (holder.isFlipped) flipCard(holder, false) else onClick(movie)
        }

        holder.itemView.setOnLongClickListener {
            showActionMenu(ctx, movie, holder)
            // Returning true consumes the long press so no click follows it.
            true
        }

        // This handler and state are new on each bind and are captured only by the key listener
        // set below, which replaces the previous one.
        val handler = Handler(Looper.getMainLooper())
        var longPressRunnable: Runnable? = null
        var isLongPressFired = false

        // Remote control: holding OK/Enter triggers a long click, a short press a normal click
        holder.itemView.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                // The first ACTION_DOWN schedules a long click after 600 ms, and repeat events are
                // consumed without scheduling again. On ACTION_UP the pending runnable is
                // cancelled. If released at 300 ms, the card gets a click; if released at 800 ms,
                // the long click has already fired and no click follows.
                if (event.action == KeyEvent.ACTION_DOWN) {
                    if (event.repeatCount == 0) {
                        isLongPressFired = false
                        longPressRunnable = Runnable {
                            isLongPressFired = true
                            v.performLongClick()
                        }
                        handler.postDelayed(longPressRunnable!!, 600L)
                    }
                    true
                } else if (event.action == KeyEvent.ACTION_UP) {
                    longPressRunnable?.let { handler.removeCallbacks(it) }
                    if (!isLongPressFired) {
                        v.performClick()
                    }
                    true
                } else false
            } else false
        }
    }

    private fun showActionMenu(ctx: Context, movie: Movie, holder: MovieViewHolder) {
        // The first label follows the current flip state, so the same item both shows and hides
        // the summary.
        val options = arrayOf(
            if (holder.isFlipped) "📖 Cacher le résumé" else "📖 Voir le résumé",
            "⭐ Ajouter / Retirer des favoris"
        )

        AlertDialog.Builder(ctx)
            .setTitle(movie.title)
            .setItems(options) { dialog, which ->
                when (which) {
                    0 -> {
                        // A fetch starts only when opening the back face with no usable plot,
                        // where the literal "null" counts as missing. The card flips at once and
                        // shows the loading text until the response arrives.
                        if (!holder.isFlipped && (movie.plot.isNullOrEmpty() || movie.plot == "null")) {
                            fetchMovieDetails(ctx, movie, holder)
                        }
                        flipCard(holder, !holder.isFlipped)
                    }
                    1 -> toggleFavorite(ctx, movie)
                }
                dialog.dismiss()
            }
            .show()
    }

    private fun updateBackText(movie: Movie, holder: MovieViewHolder) {
        // A rating of "0.0", which is what the fetch stores when none is known, is shown as N/A.
        val rate = if (!movie.rating.isNullOrEmpty() && movie.rating != "0.0") "⭐ ${movie.rating}/10" else "⭐ N/A"
        val summary = if (!movie.plot.isNullOrEmpty() && movie.plot != "null") movie.plot else "Chargement du résumé..."
        holder.tvBackDetails.text = "$rate\n\n$summary"
    }

    private fun fetchMovieDetails(ctx: Context, movie: Movie, holder: MovieViewHolder) {
        // Credentials come from the hosting activity's intent extras and are empty when the
        // context is not an Activity.
        val activity = ctx as? Activity
        val user = activity?.intent?.getStringExtra("USER_NAME") ?: ""
        val pass = activity?.intent?.getStringExtra("PASSWORD") ?: ""

        var baseUrl = AppConfig.SERVER_URL
        // A trailing slash is ensured first, so a base URL that already ends in player_api.php
        // loses that segment and player_api.php is not doubled below.
        if (!baseUrl.endsWith("/")) baseUrl += "/"
        if (baseUrl.endsWith("player_api.php/")) baseUrl = baseUrl.replace("player_api.php/", "")

        // Uri.encode escapes the credentials so special characters cannot break the query string.
        val url = "${baseUrl}player_api.php?username=${Uri.encode(user)}&password=${Uri.encode(pass)}&action=get_vod_info&vod_id=${movie.stream_id}"

        val request = StringRequest(Request.Method.GET, url,
            { response ->
                try {
                    val cleanResponse = response.trim()
                    // An array response carries no info object. A placeholder plot is stored so
                    // later menu opens do not fetch again.
                    if (cleanResponse.startsWith("[")) {
                        movie.plot = "Aucun résumé disponible."
                        movie.rating = "0.0"
                        // Only refresh if the holder still shows this movie
                        if (holder.title.text == movie.title) updateBackText(movie, holder)
                        return@StringRequest
                    }

                    // Details are read from "info", or from "movie_data" when "info" is absent. If
                    // neither exists, nothing changes and the loading text stays.
                    val jsonObj = JSONObject(cleanResponse)
                    val infoObj = jsonObj.optJSONObject("info") ?: jsonObj.optJSONObject("movie_data")

                    if (infoObj != null) {
                        // "description" is used when "plot" is blank or the literal string "null",
                        // and the placeholder when both are.
                        val rawPlot = infoObj.optString("plot").takeIf { it.isNotBlank() && it != "null" } 
                            ?: infoObj.optString("description").takeIf { it.isNotBlank() && it != "null" } ?: "Aucun résumé disponible."
                        
                        // fromHtml turns markup and entities in the plot into plain text;
                        // FROM_HTML_MODE_LEGACY is only available from API 24.
                        movie.plot = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Html.fromHtml(rawPlot, Html.FROM_HTML_MODE_LEGACY).toString().trim()
                        } else {
                            @Suppress("DEPRECATION")
                            Html.fromHtml(rawPlot).toString().trim()
                        }
                        
                        movie.rating = infoObj.optString("rating", "0.0")
                        // The holder may have been rebound while the request ran. Titles are
                        // compared, so the Movie is always updated but the view only when it still
                        // shows a movie with the same title.
                        if (holder.title.text == movie.title) updateBackText(movie, holder)
                    }
                } catch (e: Exception) { 
                    e.printStackTrace() 
                    // A parse failure stores the placeholder and leaves the rating unchanged.
                    movie.plot = "Aucun résumé disponible."
                    if (holder.title.text == movie.title) updateBackText(movie, holder)
                }
            },
            {}
        )
        // The error listener does nothing. After a network failure the plot stays empty, the
        // loading text remains, and the next flip fetches again.
        getRequestQueue(ctx).add(request)
    }

    override fun getItemCount() = items.size

    fun flipCard(holder: MovieViewHolder, showBack: Boolean) {
        // Asking for the state the card is already in does nothing, so repeated flips never
        // restart the animation.
        if (holder.isFlipped == showBack) return
        holder.isFlipped = showBack
        val rotateAngle = if (showBack) 180f else 0f

        holder.container.animate().rotationY(rotateAngle).setDuration(300).setUpdateListener {
            val fraction = it.animatedFraction
            // The faces swap past the halfway point, when the card is edge-on, so the face turning
            // away is hidden before it would appear mirrored.
            if (fraction > 0.5f) {
                holder.frontSide.alpha = if (showBack) 0f else 1f
                holder.backSide.alpha = if (showBack) 1f else 0f
            }
        }.start()
    }

    private fun toggleFavorite(context: Context, movie: Movie) {
        // The lookup and write run on the IO dispatcher; only the list changes and toasts go back
        // to the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val db = AppDatabase.getDatabase(context)
                val id = movie.stream_id
                // A favorite is matched by stream id among the entries of type "movie", so the
                // same call adds it or removes it.
                val existing = db.favoriteDao().getFavoritesByType("movie").firstOrNull { it.streamId == id }

                if (existing != null) {
                    db.favoriteDao().delete(existing)
                    withContext(Dispatchers.Main) {
                        // Rows are removed only in the favorites list. The row is looked up now,
                        // as the list may have changed since the menu opened.
                        val row = items.indexOfFirst { it === movie }
                        if (isFavList && row != -1) {
                            items.removeAt(row)
                            notifyItemRemoved(row)
                            // Rows after the removed one are rebound so their positions stay
                            // current.
                            notifyItemRangeChanged(row, items.size)
                        }
                        Toast.makeText(context, "❌ Retiré des favoris", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // A missing title is stored as "Inconnu" and a missing image as an empty
                    // string.
                    db.favoriteDao().insert(FavoriteItem(id, movie.title ?: "Inconnu", movie.cardImageUrl ?: "", "movie"))
                    withContext(Dispatchers.Main) {
                        Toast.makeText(context, "⭐ Ajouté aux favoris", Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure during lookup, delete or insert ends here, and only a short error
                // toast is shown.
                withContext(Dispatchers.Main) { Toast.makeText(context, "Erreur favoris", Toast.LENGTH_SHORT).show() }
            }
        }
    }
}
