/*
 * Binds UserAccount entries to item_account rows and passes row taps and delete-button taps to the
 * two callbacks given by the owner, which decides what selection and deletion do. updateList
 * replaces the whole list and redraws every row.
 */
package com.example.iptvpremium

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class AccountAdapter(
    private var accounts: List<UserAccount>,
    private val onAccountSelected: (UserAccount) -> Unit,
    private val onAccountDeleted: (UserAccount) -> Unit
) : RecyclerView.Adapter<AccountAdapter.AccountViewHolder>() {

    class AccountViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tvAccountName)
        val tvServer: TextView = view.findViewById(R.id.tvAccountServer)
        val btnDelete: ImageButton = view.findViewById(R.id.btnDeleteAccount) // Lien avec le bouton
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_account, parent, false)
        return AccountViewHolder(view)
    }

    /**
     * Listeners are set again on every bind because holders are recycled; each lambda captures the
     * account at this position, so a tap always reports the account shown in that row.
     */
    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        val account = accounts[position]
        holder.tvName.text = account.username
        holder.tvServer.text = account.serverUrl

        // Clic sur l'élément (changer de compte)
        holder.itemView.setOnClickListener {
            onAccountSelected(account)
        }

        // Clic sur la poubelle (supprimer le compte)
        holder.btnDelete.setOnClickListener {
            onAccountDeleted(account)
        }
    }

    override fun getItemCount() = accounts.size

    // Fonction utile pour rafraîchir la liste après une suppression
    fun updateList(newAccounts: List<UserAccount>) {
        // Copying means later changes to the caller's list don't change what the adapter shows
        // until updateList is called again.
        this.accounts = newAccounts.toMutableList() // On crée une nouvelle liste
        notifyDataSetChanged() // Force le recalcul visuel de la liste
    }
}
