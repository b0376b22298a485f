/*
 * Shows live streams as a list of rows with icons. A tap or a remote centre/enter press goes to
 * onStreamSelected. A long press opens a menu that adds the stream to the "live" favorites or
 * removes it from them. The key listener turns a held centre/enter key into that long click.
 * Favorite changes run on an IO coroutine through AppDatabase's favoriteDao, then switch back to
 * the main thread to update items and show a toast.
 */
package com.example.iptvpremium

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlayerStreamAdapter(
    streams: List<LiveStream>,
    private val isFavList: Boolean = false,
    private val onStreamSelected: (LiveStream) -> Unit
) : RecyclerView.Adapter<PlayerStreamAdapter.ViewHolder>() {

    /**
     * Mutable copy of the given list, so the favorites screen can drop rows without touching the
     * caller's list; both positions and getItemCount read this copy.
     */
    val items = streams.toMutableList()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvStreamName)
        val icon: ImageView = view.findViewById(R.id.ivStreamIcon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_stream, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context

        holder.name.text = item.name
        // Icons are disk-cached in every form Glide keeps, and the launcher icon shows while one
        // loads.
        Glide.with(context).load(item.stream_icon).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.ic_launcher).into(holder.icon)

        holder.itemView.setOnClickListener {
            onStreamSelected(item)
        }

        // Le LONG CLIC ouvre le menu de gestion de la chaîne
        holder.itemView.setOnLongClickListener {
            showActionMenu(context, item)
            true
        }

        // Gestion propre du Maintien pour les télécommandes
        val handler = Handler(Looper.getMainLooper())
        // The handler, pending runnable and flag are locals captured by this bind's key listener,
        // so each rebind installs a new listener with fresh state.
        var longPressRunnable: Runnable? = null
        var isLongPressFired = false

        holder.itemView.setOnKeyListener { view, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    // Only the first DOWN starts the 600 ms timer; auto-repeat DOWNs while the key
                    // is held are consumed without rescheduling it.
                    if (event.repeatCount == 0) {
                        isLongPressFired = false
                        longPressRunnable = Runnable {
                            isLongPressFired = true
                            view.performLongClick()
                        }
                        handler.postDelayed(longPressRunnable!!, 600)
                    }
                    return@setOnKeyListener true
                } else if (event.action == KeyEvent.ACTION_UP) {
                    // A release before 600 ms cancels the pending long press and gives a plain
                    // click; once the long press has fired, the release adds no click.
                    longPressRunnable?.let { handler.removeCallbacks(it) }
                    if (!isLongPressFired) {
                        view.performClick()
                    }
                    return@setOnKeyListener true
                }
            }
            false
        }

        holder.itemView.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                v.setBackgroundResource(R.drawable.bg_category_focus)
                holder.name.setTextColor(Color.parseColor("#FFD700"))
                // The grow animation runs only outside touch mode, but losing focus always resets
                // the scale to 1.
                if (!v.isInTouchMode) {
                    v.animate().scaleX(1.05f).scaleY(1.05f).setDuration(200).start()
                }
            } else {
                v.setBackgroundResource(R.drawable.bg_category_normal)
                holder.name.setTextColor(Color.WHITE)
                v.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
            }
        }
    }

    private fun showActionMenu(context: Context, item: LiveStream) {
        // There is only one option, so the item handler toggles without checking which index was
        // chosen.
        val options = arrayOf("⭐ Ajouter / Retirer des favoris")

        AlertDialog.Builder(context)
            .setTitle(item.name)
            .setItems(options) { dialog, _ ->
                toggleFavorite(context, item)
                dialog.dismiss()
            }
            .show()
    }

    override fun getItemCount() = items.size

    private fun toggleFavorite(context: Context, item: LiveStream) {
        // This runs off the main thread, and every UI change below switches back to
        // Dispatchers.Main. Any exception is printed and dropped, with no toast.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val db = AppDatabase.getDatabase(context)
                // A stream with no id ends the toggle silently: nothing is written and no toast
                // appears.
                val sId = item.stream_id ?: return@launch
                // Loads every "live" favorite and matches streamId in memory; a match means this
                // toggle removes it, no match means it adds it.
                val existing = db.favoriteDao().getFavoritesByType("live").find { it.streamId == sId }

                if (existing != null) {
                    db.favoriteDao().delete(existing)

                    withContext(Dispatchers.Main) {
                        // Only the favorites screen drops the row; elsewhere removing just shows
                        // the toast.
                        // The row is looked up now, as the list may have changed since the menu
                        // opened.
                        val row = items.indexOfFirst { it === item }
                        // The row is matched by identity (===), so an equal but distinct
                        // LiveStream object is not removed.
                        if (isFavList && row != -1) {
                            items.removeAt(row)
                            notifyItemRemoved(row)
                            notifyItemRangeChanged(row, items.size)
                        }
                        Toast.makeText(context, "❌ Retiré des favoris", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // A null name or icon falls back to a default before the insert.
                    val safeName = item.name ?: "Chaîne"
                    val safeIcon = item.stream_icon ?: ""

                    db.favoriteDao().insert(FavoriteItem(sId, safeName, safeIcon, "live"))
                    withContext(Dispatchers.Main) {
                        Toast.makeText(context, "⭐ Ajouté aux favoris", Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (e: Exception) { e.printStackTrace() }
        }
    }
}
