/*
 * Maps positions to movie cards plus, when showSeeAll is set, one trailing see-all card at
 * position movies.size. For example, four movies give five items, with position 4 as see-all.
 * Cards grow to 1.08 while they hold D-pad focus. Clicks go to onClick with the bound movie, or to
 * onSeeAll.
 */
package com.example.iptvpremium

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.iptvpremium.databinding.ItemMovieZenBinding
import com.example.iptvpremium.databinding.ItemSeeAllBinding

/**
 * Horizontal row (or grid) of item_movie_zen posters. The list is kept as given, so its owner can
 * refill it and notify. With showSeeAll, a last item_see_all card calls onSeeAll.
 */
class ZenMovieAdapter(
    private val movies: List<Movie>,
    private val showSeeAll: Boolean,
    private val onClick: (Movie) -> Unit,
    private val onSeeAll: () -> Unit = {}
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TYPE_MOVIE = 0
    private val TYPE_SEE_ALL = 1

    class MovieViewHolder(val binding: ItemMovieZenBinding) : RecyclerView.ViewHolder(binding.root)
    class SeeAllViewHolder(val binding: ItemSeeAllBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = movies.size + if (showSeeAll) 1 else 0

    override fun getItemViewType(position: Int): Int =
        if (showSeeAll && position == movies.size) TYPE_SEE_ALL else TYPE_MOVIE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder = if (viewType == TYPE_SEE_ALL) SeeAllViewHolder(ItemSeeAllBinding.inflate(inflater, parent, false))
        else MovieViewHolder(ItemMovieZenBinding.inflate(inflater, parent, false))
        // Both card kinds must take focus so a remote can reach them.
        holder.itemView.isFocusable = true
        holder.itemView.isClickable = true
        // Only D-pad navigation zooms. In touch mode, focus changes leave the scale alone.
        holder.itemView.setOnFocusChangeListener { v, hasFocus ->
            if (!v.isInTouchMode) {
                v.animate().scaleX(if (hasFocus) 1.08f else 1.0f).scaleY(if (hasFocus) 1.08f else 1.0f).setDuration(150).start()
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The see-all card has no data to bind, only its click.
        if (holder is SeeAllViewHolder) {
            holder.itemView.setOnClickListener { onSeeAll() }
            return
        }
        // The position is below movies.size here, because the see-all position returned above.
        val movie = movies[position]
        val binding = (holder as MovieViewHolder).binding
        binding.tvMovieTitle.text = movie.title
        Glide.with(holder.itemView.context)
            .load(movie.cardImageUrl)
            .placeholder(R.drawable.movie)
            .error(R.drawable.movie)
            .centerCrop()
            .into(binding.ivMoviePoster)
        // Reset on each bind so a recycled card reports its current movie.
        holder.itemView.setOnClickListener { onClick(movie) }
    }
}
