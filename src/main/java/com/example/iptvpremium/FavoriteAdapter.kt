/*
 * Binds favourite items to poster cards, choosing the layout once for the whole adapter from
 * isSeries. The ViewHolder keeps the poster and title views found in whichever layout was
 * inflated, so binding code is the same for both cases. A click hands the bound item to onClick.
 */
package com.example.iptvpremium

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/**
 * One poster card per favourite: item_movie_zen for movies, item_series for series.
 */
class FavoriteAdapter(
    private val items: List<Movie>,
    private val isSeries: Boolean,
    private val onClick: (Movie) -> Unit
) : RecyclerView.Adapter<FavoriteAdapter.ViewHolder>() {

    class ViewHolder(view: View, val poster: ImageView, val title: TextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        /**
         * The two layouts use different view ids, so each branch looks up its own poster and
         * title.
         */
        val holder = if (isSeries) {
            val view = inflater.inflate(R.layout.item_series, parent, false)
            ViewHolder(view, view.findViewById(R.id.ivSeriesCover), view.findViewById(R.id.tvSeriesTitle))
        } else {
            val view = inflater.inflate(R.layout.item_movie_zen, parent, false)
            ViewHolder(view, view.findViewById(R.id.ivMoviePoster), view.findViewById(R.id.tvMovieTitle))
        }
        holder.itemView.isFocusable = true
        holder.itemView.isClickable = true
        holder.itemView.setOnFocusChangeListener { v, hasFocus ->
            if (!v.isInTouchMode) {
                v.animate().scaleX(if (hasFocus) 1.08f else 1.0f).scaleY(if (hasFocus) 1.08f else 1.0f).setDuration(150).start()
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        Glide.with(holder.itemView.context)
            .load(item.cardImageUrl)
            .placeholder(R.drawable.movie)
            .error(R.drawable.movie)
            .centerCrop()
            .into(holder.poster)
        // Rebound on every bind so a recycled card opens its current item.
        holder.itemView.setOnClickListener { onClick(item) }
    }

    override fun getItemCount() = items.size
}
