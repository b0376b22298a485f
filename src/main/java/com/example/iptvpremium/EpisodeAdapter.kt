/*
 * Binds a fixed list of episodes to item_episode rows in a RecyclerView, filling in the title,
 * episode number, duration, plot and a still image loaded with Glide. Every tap target in a row,
 * and the Enter or D-pad centre key, leads to the same onClick callback with that row's episode.
 * When the row gains or loses focus, it is scaled during key navigation and its play button is
 * recoloured. Holding the centre key past a delay triggers the row's long click instead of a
 * click.
 */
package com.example.iptvpremium

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class EpisodeAdapter(
    private val episodes: List<Episode>,
    private val onClick: (Episode) -> Unit
) : RecyclerView.Adapter<EpisodeAdapter.ViewHolder>() {

    /**
     * Looks up the five row views once when the holder is created, so binding does not search the
     * layout again.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameOverlay: TextView = view.findViewById(R.id.tvEpisodeNameOverlay)
        val info: TextView = view.findViewById(R.id.tvEpisodeInfo)
        val plot: TextView = view.findViewById(R.id.tvEpisodePlot)
        val still: ImageView = view.findViewById(R.id.ivEpisodeStill)
        val btnPlay: TextView = view.findViewById(R.id.btnPlayEpisode)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing the parent with attachToRoot false applies the layout's params while leaving the
        // RecyclerView to add the view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_episode, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val episode = episodes[position]
        val context = holder.itemView.context
        
        // A null title falls back to a label built from episode_num.
        holder.nameOverlay.text = episode.title ?: "Épisode ${episode.episode_num}"
        val durationSecs = episode.info?.duration_secs ?: 0L
        // Integer division truncates: 125 seconds gives 2 minutes, and anything under 60 seconds
        // gives 0, which leaves the duration part blank.
        val durationMin = durationSecs / 60
        val durationText = if (durationMin > 0) "$durationMin minutes" else ""
        holder.info.text = "E${episode.episode_num}  $durationText"
        // An empty plot is treated like a missing one, so the default text shows in both cases.
        holder.plot.text = episode.info?.plot?.takeIf { it.isNotEmpty() } ?: "Aucune description disponible pour cet épisode."
        
        // With a null image URL Glide shows the error drawable; the same drawable also shows while
        // loading.
        Glide.with(context)
            .load(episode.info?.movie_image)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.movie)
            .error(R.drawable.movie)
            .centerCrop()
            .into(holder.still)
            
        holder.itemView.isFocusable = true
        holder.itemView.isClickable = true
        
        // One shared listener, so clicks on the row, still, play button or title overlay all call
        // onClick with this position's episode.
        val playAction = View.OnClickListener { onClick(episode) }
        holder.itemView.setOnClickListener(playAction)
        holder.still.setOnClickListener(playAction)
        holder.btnPlay.setOnClickListener(playAction)
        holder.nameOverlay.setOnClickListener(playAction)

        // Focus effects
        holder.itemView.setOnFocusChangeListener { v, hasFocus ->
            if (!v.isInTouchMode) {
                // Scaling and elevation apply only outside touch mode, that is during key
                // navigation; the play button colours below change in both modes.
                val scale = if (hasFocus) 1.05f else 1.0f
                val elevation = if (hasFocus) 10f else 0f
                v.animate()
                    .scaleX(scale)
                    .scaleY(scale)
                    .translationZ(elevation)
                    .setDuration(200)
                    .start()
            }
            
            if (hasFocus) {
                holder.btnPlay.setBackgroundColor(Color.parseColor("#5A35FF"))
                holder.btnPlay.setTextColor(Color.WHITE)
            } else {
                holder.btnPlay.setBackgroundColor(Color.parseColor("#333333"))
                holder.btnPlay.setTextColor(Color.WHITE)
            }
        }

        // Télécommande longpress
        val handler = Handler(Looper.getMainLooper())
        // Captured by the key listener below; each bind creates a fresh handler, runnable slot and
        // flag for this row.
        var longPressRunnable: Runnable? = null
        var isLongPressFired = false

        holder.itemView.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    // Auto-repeat events while the key is held have repeatCount above zero and are
                    // consumed without rescheduling, so the timer starts once per press.
                    if (event.repeatCount == 0) {
                        isLongPressFired = false
                        longPressRunnable = Runnable {
                            isLongPressFired = true
                            v.performLongClick()
                        }
                        // Holding for 800 ms fires the runnable at 600 ms, so the release performs
                        // no click; releasing at 300 ms cancels it and clicks instead.
                        handler.postDelayed(longPressRunnable!!, 600)
                    }
                    return@setOnKeyListener true
                } else if (event.action == KeyEvent.ACTION_UP) {
                    // Cancelling the pending runnable on release stops a late long click after a
                    // short press.
                    longPressRunnable?.let { handler.removeCallbacks(it) }
                    if (!isLongPressFired) {
                        v.performClick()
                    }
                    return@setOnKeyListener true
                }
            }
            // Other keys return false so navigation keys still get their default handling.
            false
        }
    }

    override fun getItemCount(): Int = episodes.size
}
