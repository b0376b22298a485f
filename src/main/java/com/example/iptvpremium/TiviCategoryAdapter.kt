package com.example.iptvpremium

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter de la **liste des catégories** du panneau gauche (variante Tivi).
 *
 *  - **Pas de bulle compteur** à droite.
 *  - Fond de ligne fourni par `bg_tivi_category_row`.
 *  - Style typographique : 15sp, padding 16dp horizontal et 14dp vertical,
 *    couleur gris clair `#B0B0BC` au repos, blanc pour la ligne active.
 *
 * La ligne sélectionnée est marquée via `setActivated(true)`.
 */
class TiviCategoryAdapter(
    private val categories: List<TiviVodCategory>,
    private val onClick: (TiviVodCategory) -> Unit,
) : RecyclerView.Adapter<TiviCategoryAdapter.ViewHolder>() {

    /**
     * Null until setSelected is first called, so no row is active at first.
     */
    private var selectedId: String? = null

    /**
     * Rebinds only the previously and newly selected rows. An id missing from categories gives
     * index -1, and that row is skipped.
     */
    fun setSelected(id: String) {
        val previous = selectedId
        selectedId = id
        val prevIdx = categories.indexOfFirst { it.id == previous }
        val selIdx = categories.indexOfFirst { it.id == id }
        if (prevIdx >= 0) notifyItemChanged(prevIdx)
        if (selIdx >= 0) notifyItemChanged(selIdx)
    }

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val tv = TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(
                dp(parent, 16f),
                dp(parent, 14f),
                dp(parent, 16f),
                dp(parent, 14f),
            )
            textSize = 15f
            isFocusable = true
            isClickable = true
            setBackgroundResource(R.drawable.bg_tivi_category_row)
        }
        return ViewHolder(tv)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val cat = categories[position]
        holder.text.text = cat.name
        val isSelected = cat.id == selectedId
        // État activé et couleur du texte reflètent la sélection.
        holder.text.isActivated = isSelected
        holder.text.setTextColor(
            if (isSelected) Color.WHITE else Color.parseColor("#B0B0BC")
        )
        // Set on every bind so a recycled holder always reports the category it now shows.
        holder.text.setOnClickListener { onClick(cat) }
    }

    override fun getItemCount(): Int = categories.size

    /**
     * Converts dp to pixels and truncates: 14dp at density 1.5 gives 21px, and at density 1.33
     * gives 18px.
     */
    private fun dp(parent: ViewGroup, value: Float): Int =
        (value * parent.resources.displayMetrics.density).toInt()
}
