package com.example.iptvpremium

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView used for D-pad navigation; focus search uses the default behaviour.
 */
class TvRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Delegates unchanged, so D-pad focus moves exactly as in a plain RecyclerView.
     */
    override fun focusSearch(focused: View, direction: Int): View? {
        return super.focusSearch(focused, direction)
    }
}
