/*
 * Shows live streams as focusable rows with a name and a Glide-loaded icon, and passes clicks and
 * focus gains to the two callbacks. The adapter works on its own copy of the list. A long click,
 * or holding the remote's OK key, opens a dialog that toggles the stream as a "live" favorite in
 * Room on an IO coroutine. When the adapter shows the favorites list, a removed favorite's row
 * also leaves the screen.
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

class StreamAdapter(
    streamsList: List<LiveStream>,
    private val isTv: Boolean = false, // Pour l'interface Android TV
    val isFavList: Boolean = false,    // Pour gérer la suppression dans les favoris
    private val onClick: (LiveStream) -> Unit,
    private val onFocus: (LiveStream) -> Unit
) : RecyclerView.Adapter<StreamAdapter.ViewHolder>() {

    /**
     * Adapter-owned copy of streamsList; binding and getItemCount read it, and only toggleFavorite
     * removes from it, so the caller's list stays as it was.
     */
    val items: MutableList<LiveStream> = streamsList.toMutableList()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.ivStreamIcon)
        val name: TextView = view.findViewById(R.id.tvStreamName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_stream, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context

        // ── Remplissage des données ──
        holder.name.text = item.name
        // The app icon shows while the stream icon loads; DiskCacheStrategy.ALL keeps downloaded
        // and resized images on disk for later binds.
        Glide.with(context)
            .load(item.stream_icon)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.mipmap.ic_launcher)
            .into(holder.icon)

        holder.itemView.apply {
            isFocusable = true
            // A tap does not move focus to the row, so the focus listener, and with it onFocus,
            // reacts to remote or keyboard navigation rather than to touches.
            isFocusableInTouchMode = false

            setOnClickListener { onClick(item) }

            // ── CLIC LONG POUR FAVORIS (Souris / Téléphone) ──
            setOnLongClickListener {
                showActionMenu(context, item)
                // Returning true marks the long click as handled, so no normal click follows it.
                true
            }

            // ── GESTION DU FOCUS (TÉLÉCOMMANDE) ──
            setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    v.setBackgroundResource(R.drawable.bg_category_focus)
                    v.animate().scaleX(1.05f).scaleY(1.05f).setDuration(150).start()
                    holder.name.setTextColor(Color.parseColor("#FFD700"))

                    // onFocus runs only when the row gains focus, not when it loses it.
                    onFocus(item)
                } else {
                    v.setBackgroundResource(R.drawable.bg_category_normal)
                    v.animate().scaleX(1f).scaleY(1f).setDuration(150).start()
                    holder.name.setTextColor(Color.WHITE)
                }
            }

            // ── GESTION MANUELLE DE LA TOUCHE OK (Court ou Long) ──
            val handler = Handler(Looper.getMainLooper())
            // These locals are created anew on each bind and shared only by this row's key
            // listener and its delayed runnable, which records whether the long press already ran.
            var longPressRunnable: Runnable? = null
            var isLongPressFired = false

            setOnKeyListener { v, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        // Only the first down event schedules the long press; repeats sent while
                        // the key is held are consumed without scheduling again.
                        if (event.repeatCount == 0) {
                            isLongPressFired = false
                            longPressRunnable = Runnable {
                                isLongPressFired = true // Déclenche la frappe longue
                                v.performLongClick()    // Ouvre le menu
                            }
                            // ⏱️ 600ms pour l'appui long
                            handler.postDelayed(longPressRunnable!!, 600L)
                        }
                        return@setOnKeyListener true
                    } else if (event.action == KeyEvent.ACTION_UP) {
                        longPressRunnable?.let { handler.removeCallbacks(it) }
                        // Example: releasing OK after 200 ms cancels the pending runnable and
                        // performs a click, so onClick runs; after 600 ms the runnable has already
                        // opened the menu and the release does nothing more.
                        if (!isLongPressFired) {
                            v.performClick() // Frappe courte normale -> lance le direct
                        }
                        return@setOnKeyListener true
                    }
                }
                // Other keys are not consumed, so D-pad moves between rows still work.
                false
            }
        }
    }

    // --- FENÊTRE DE DIALOGUE : AJOUTER / SUPPRIMER DES FAVORIS ---
    private fun showActionMenu(context: Context, item: LiveStream) {
        AlertDialog.Builder(context)
            .setTitle(item.name)
            .setItems(arrayOf("⭐ Ajouter / Retirer des favoris")) { dialog, _ ->
                toggleFavorite(context, item)
                dialog.dismiss()
            }
            .show()
    }

    // --- LOGIQUE DE STOCKAGE ROOM ---
    private fun toggleFavorite(context: Context, item: LiveStream) {
        // Database work runs on the IO dispatcher; every change to items, the adapter or a toast
        // is switched back to Main.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val db = AppDatabase.getDatabase(context)
                // A stream with no id is neither added nor removed, and no message is shown.
                val sId = item.stream_id ?: return@launch

                // On vérifie s'il existe déjà dans la base Room
                val favs = db.favoriteDao().getFavoritesByType("live")
                // Membership is decided by reading all "live" favorites and matching streamId.
                val existingFav = favs.find { it.streamId == sId }

                if (existingFav != null) {
                    db.favoriteDao().delete(existingFav)
                    withContext(Dispatchers.Main) {
                        // Si on est dans la liste des favoris, on retire instantanément la carte de l'écran
                        // The row is looked up now, as the list may have changed since the menu
                        // opened.
                        val row = items.indexOfFirst { it === item }
                        // Rows leave the screen only in the favorites list; an index of -1 (equal
                        // to NO_POSITION) leaves the list unchanged.
                        if (isFavList && row != RecyclerView.NO_POSITION) {
                            items.removeAt(row)
                            notifyItemRemoved(row)
                            // Rows from that one onward are rebound, so their listeners pick up
                            // the shifted positions.
                            notifyItemRangeChanged(row, items.size)
                        }
                        Toast.makeText(context, "❌ Retiré des favoris", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // A missing name or icon is stored as the fallback given here, so the record
                    // gets non-null text.
                    val newFav = FavoriteItem(
                        sId,
                        item.name ?: "Chaîne",
                        item.stream_icon ?: "",
                        "live"
                    )
                    db.favoriteDao().insert(newFav)
                    withContext(Dispatchers.Main) {
                        Toast.makeText(context, "⭐ Ajouté aux favoris", Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (e: Exception) {
                // A failure is only printed; the user gets no toast for it.
                e.printStackTrace()
            }
        }
    }

    override fun getItemCount() = items.size
}
