/*
 * Shows a fixed list of Movie items as focusable poster cards, each with its title and a
 * Glide-loaded image that falls back to the movie drawable, and swaps the card background between
 * a normal and a focused drawable as D-pad focus moves. A click hands the bound Movie to onClick.
 */
package com.example.iptvpremium

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.iptvpremium.databinding.ItemMovieZenBinding

/**
 * Grille de posters (variante Tivi) : une carte item_movie_zen (image + titre) par élément, fond
 * `bg_tivi_poster_focus` au focus, `bg_tivi_card_normal` au repos.
 */
class TiviPosterAdapter(
    private val items: List<Movie>,
    private val onClick: (Movie) -> Unit
) : RecyclerView.Adapter<TiviPosterAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemMovieZenBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(ItemMovieZenBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        holder.itemView.isFocusable = true
        holder.itemView.isClickable = true
        /**
         * Set once at creation, since the focus listener below restores this drawable whenever
         * focus leaves and recycled holders keep it.
         */
        holder.itemView.setBackgroundResource(R.drawable.bg_tivi_card_normal)
        holder.itemView.setOnFocusChangeListener { v, hasFocus ->
            v.setBackgroundResource(if (hasFocus) R.drawable.bg_tivi_poster_focus else R.drawable.bg_tivi_card_normal)
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.tvMovieTitle.text = item.title
        Glide.with(holder.itemView.context)
            .load(item.cardImageUrl)
            .placeholder(R.drawable.movie)
            .error(R.drawable.movie)
            .centerCrop()
            .into(holder.binding.ivMoviePoster)
        // Rebound on every bind so a recycled card reports the item it shows now, not the one it
        // showed before.
        holder.itemView.setOnClickListener { onClick(item) }
    }

    override fun getItemCount() = items.size
}
