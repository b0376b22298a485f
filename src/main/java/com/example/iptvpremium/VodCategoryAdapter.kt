/*
 * Shows a fixed list of VOD categories as focusable RecyclerView rows and turns focus and clicks
 * into callbacks. A focused row gets the focus background and highlighted text, and onItemFocus
 * runs only once that row has kept focus for 400 ms, while a click cancels any pending report and
 * calls onItemClick at once.
 */
package com.example.iptvpremium

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class VodCategoryAdapter(
    private val categories: List<VodCategory>,
    private val onItemClick: (VodCategory) -> Unit,
    private val onItemFocus: (VodCategory) -> Unit
) : RecyclerView.Adapter<VodCategoryAdapter.ViewHolder>() {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * All rows share one pending report: if focus moves from A to B after 150 ms, A's report is
     * cancelled and only onItemFocus(B) runs, 400 ms after B gained focus.
     */
    private var loadRunnable: Runnable? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvCategoryName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_category, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = categories[position]
        holder.name.text = category.category_name
        // Recycled views may still look focused from an earlier binding, so the styling is reset
        // here.
        holder.name.setTextColor(Color.WHITE)
        holder.itemView.setBackgroundResource(R.drawable.bg_category_normal)
        holder.itemView.isFocusable = true

        holder.itemView.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                v.setBackgroundResource(R.drawable.bg_category_focus)
                holder.name.setTextColor(Color.parseColor("#FFD700"))
                // Debounce: only notify focus after the item stays focused briefly
                loadRunnable?.let { holder.itemView.handler.removeCallbacks(it) }
                loadRunnable = Runnable { onItemFocus(category) }
                holder.itemView.handler.postDelayed(loadRunnable!!, 400)
            } else {
                v.setBackgroundResource(R.drawable.bg_category_normal)
                holder.name.setTextColor(Color.WHITE)
                // Cancelling here means a row that keeps focus for less than 400 ms never reports.
                loadRunnable?.let { holder.itemView.handler.removeCallbacks(it) }
            }
        }

        holder.itemView.setOnClickListener {
            loadRunnable?.let { holder.itemView.handler.removeCallbacks(it) }
            onItemClick(category)
        }
    }

    override fun getItemCount() = categories.size
}
