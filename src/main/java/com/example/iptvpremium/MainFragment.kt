/*
 * Builds a leanback browse screen from the movie list DataManager holds after loadAll, with one
 * row per category_id. Rows are built once in onCreate, so later catalog changes appear only when
 * the fragment is recreated. A click forwards the host activity's USER_NAME and PASSWORD extras to
 * DetailsActivity, together with the movie's id, title, poster and extension.
 */
package com.example.iptvpremium

import android.content.Intent
import android.os.Bundle
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener

/**
 * Leanback browse screen: one row per category of the synced catalog (DataManager), headed by the
 * category id, cards drawn by CardPresenter. A card opens DetailsActivity.
 */
class MainFragment : BrowseSupportFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.browse_title)
        headersState = HEADERS_ENABLED

        // Reads the catalog files here, on the main thread. A missing or empty catalog yields no
        // rows.
        DataManager.loadAll(requireContext())
        val rowsAdapter = ArrayObjectAdapter(ListRowPresenter())
        val cardPresenter = CardPresenter()
        // Movies without category_id share one row headed by an empty string. groupBy keeps
        // first-seen order, and the row index becomes the header id.
        DataManager.movies.groupBy { it.category_id ?: "" }.entries.forEachIndexed { index, (categoryId, movies) ->
            val listRowAdapter = ArrayObjectAdapter(cardPresenter)
            listRowAdapter.addAll(0, movies)
            rowsAdapter.add(ListRow(HeaderItem(index.toLong(), categoryId), listRowAdapter))
        }
        adapter = rowsAdapter

        onItemViewClickedListener = OnItemViewClickedListener { _, item, _, _ ->
            if (item is Movie) {
                val activityIntent = requireActivity().intent
                val intent = Intent(requireContext(), DetailsActivity::class.java)
                // Credentials come from the host activity's intent rather than from
                // AccountManager, and become empty strings when absent.
                intent.putExtra("USER_NAME", activityIntent.getStringExtra("USER_NAME") ?: "")
                intent.putExtra("PASSWORD", activityIntent.getStringExtra("PASSWORD") ?: "")
                intent.putExtra("STREAM_ID", item.stream_id)
                intent.putExtra("MOVIE_TITLE", item.title)
                intent.putExtra("MOVIE_POSTER", item.cardImageUrl)
                // Falls back to "mp4" when the catalog entry has no extension, the same default
                // DetailsActivity uses.
                intent.putExtra("EXTENSION", item.container_extension ?: "mp4")
                startActivity(intent)
            }
        }
    }
}
