/*
 * Shows season names as a strip with one selected position at a time, starting at 0. Clicking a
 * row and moving focus onto it both go through updateSelection. That call rebinds the old and new
 * rows and reports the season name through onClick, so browsing with the remote switches seasons
 * too.
 */
package com.example.iptvpremium

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class SeasonAdapter(
    private val seasons: List<String>,
    private val onClick: (String) -> Unit
) : RecyclerView.Adapter<SeasonAdapter.ViewHolder>() {

    private var selectedPosition = 0

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvSeasonName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_season, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val sName = seasons[position]
        // Names that already start with "saison" or "season" in any case are only uppercased;
        // others get a prefix, e.g. "2" becomes "SAISON 2" and "Season 3" becomes "SEASON 3".
        holder.name.text = if (sName.lowercase().startsWith("saison")) {
            sName.uppercase()
        } else if (sName.lowercase().startsWith("season")) {
            sName.uppercase()
        } else {
            "SAISON $sName"
        }

        // The rebinds that updateSelection triggers apply this styling, so only one row keeps the
        // larger white text.
        if (position == selectedPosition) {
            holder.name.setTextColor(Color.WHITE)
            holder.name.textSize = 22f
        } else {
            holder.name.setTextColor(Color.parseColor("#808080"))
            holder.name.textSize = 20f
        }

        holder.itemView.setOnClickListener {
            updateSelection(position, sName)
        }

        holder.itemView.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                v.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start()
                holder.name.setTextColor(Color.WHITE)
                if (selectedPosition != position) {
                    // The update is posted so its notify calls run after this focus callback
                    // returns; focusing the row that is already selected changes nothing.
                    v.post { updateSelection(position, sName) }
                }
            } else {
                v.animate().scaleX(1f).scaleY(1f).setDuration(150).start()
                if (position != selectedPosition) {
                    holder.name.setTextColor(Color.parseColor("#808080"))
                }
            }
        }
    }

    /**
     * Positions are the ones captured at bind time. Passing the current position still notifies
     * that row and fires onClick again, so clicking the selected season reports it once more.
     */
    private fun updateSelection(position: Int, seasonName: String) {
        val previous = selectedPosition
        selectedPosition = position
        notifyItemChanged(previous)
        notifyItemChanged(selectedPosition)
        onClick(seasonName)
    }

    override fun getItemCount() = seasons.size
}
