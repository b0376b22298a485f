/*
 * Lists live categories and reports a chosen category through onCategorySelected, either when a
 * row gains focus or when it is clicked. The shared isSearchActive flag decides whether focus
 * alone selects a category. While the flag is set, focus only restyles the row, and a click clears
 * the flag before selecting.
 */
package com.example.iptvpremium

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class CategoryAdapter(
    private val categories: List<LiveCategory>,
    private val onCategorySelected: (LiveCategory) -> Unit
) : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {

    companion object {
        // Tant que la recherche est active, le focus ne sélectionne pas la catégorie
        var isSearchActive = false 
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvCategoryName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_category, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = categories[position]
        holder.name.text = category.category_name

        // Looked up on each bind: on a TV the row may take focus in touch mode, while elsewhere a
        // tap goes straight to the click listener without first taking focus.
        val uiModeManager = holder.itemView.context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        val isTV = uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION

        holder.itemView.isFocusable = true
        holder.itemView.isFocusableInTouchMode = isTV 
        // The background is reset on bind because a recycled row may still carry the focused
        // style.
        holder.itemView.setBackgroundResource(R.drawable.bg_category_normal)

        holder.itemView.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                view.setBackgroundResource(R.drawable.bg_category_focus)
                holder.name.setTextColor(Color.parseColor("#FFD700"))
                
                // Si la recherche n'est pas active, on sélectionne la catégorie
                if (!isSearchActive) {
                    // With D-pad navigation, every row the focus passes over fires a selection,
                    // not only the row where it stops.
                    onCategorySelected(category)
                }
            } else {
                view.setBackgroundResource(R.drawable.bg_category_normal)
                holder.name.setTextColor(Color.WHITE)
            }
        }
        
        // Clic direct sur la catégorie
        holder.itemView.setOnClickListener {
            isSearchActive = false // Une catégorie a été cliquée, on quitte le mode recherche
            onCategorySelected(category)
        }
    }

    override fun getItemCount(): Int = categories.size
}
