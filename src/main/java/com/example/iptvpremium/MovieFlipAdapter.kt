/*
 * RecyclerView adapter that hands view creation and binding to a CardPresenter and reports card
 * clicks back as Movie callbacks.
 */
package com.example.iptvpremium

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class MovieFlipAdapter(
    private val items: List<Movie>,
    private val presenter: CardPresenter,
    private val onClick: (Movie) -> Unit
) : RecyclerView.Adapter<MovieFlipAdapter.ViewHolder>() {

    class ViewHolder(val presenterVH: CardPresenter.FlipViewHolder) : RecyclerView.ViewHolder(presenterVH.view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * The cast requires the presenter to create FlipViewHolder instances; any other type
         * throws ClassCastException.
         */
        val vh = presenter.onCreateViewHolder(parent) as CardPresenter.FlipViewHolder
        return ViewHolder(vh)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        presenter.onBindViewHolder(holder.presenterVH, items[position])
        // The listener is replaced on each bind and captures this bind's position, so a recycled
        // view reports its current item.
        holder.itemView.setOnClickListener { onClick(items[position]) }
    }

    override fun getItemCount() = items.size
}
