/*
 * Fills the details title, subtitle and body from a Movie, using "Premium VOD" when the studio is
 * missing and the plot, then empty text, when the description is missing.
 */
package com.example.iptvpremium

import androidx.leanback.widget.AbstractDetailsDescriptionPresenter

class DetailsDescriptionPresenter : AbstractDetailsDescriptionPresenter() {
    override fun onBindDescription(viewHolder: ViewHolder, item: Any) {
        val movie = item as Movie
        viewHolder.title.text = movie.title
        viewHolder.subtitle.text = movie.studio ?: "Premium VOD"
        viewHolder.body.text = movie.description ?: movie.plot ?: ""
    }
}
