/*
 * Lists the saved accounts and lets the user switch to one, delete one, or start adding a new one,
 * and every route to another account goes through LoginActivity. The adapter is filled from
 * AccountManager's current accounts. Its two callbacks write to AccountManager before navigating
 * or refreshing, so the manager's stored list is always what the screen reflects.
 */
package com.example.iptvpremium

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AccountActivity : AppCompatActivity() {
    private lateinit var adapter: AccountAdapter
    private lateinit var accountManager: AccountManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_accounts)

        accountManager = AccountManager(this)
        val rv = findViewById<RecyclerView>(R.id.rvAccountsList)
        val btnAddNew = findViewById<Button>(R.id.btnAddNewAccount)

        rv.layoutManager = LinearLayoutManager(this)

        // Configuration de l'adaptateur
        // On passe 3 paramètres : la liste, l'action sélection et l'action suppression
        adapter = AccountAdapter(
            accountManager.getAccounts().toMutableList(),
            { account ->
                // Action : Changement de compte
                accountManager.saveAndSetActive(account.username, account.password)
                // NEW_TASK together with CLEAR_TASK removes this screen and everything under it,
                // so login starts in a fresh task with the newly active account.
                val intent = Intent(this, LoginActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            },
            { accountToDelete ->
                // Action : Suppression d'un compte
                accountManager.deleteAccount(accountToDelete)

                // On met à jour la liste visuellement sans recharger l'activité
                adapter.updateList(accountManager.getAccounts())

                Toast.makeText(this, "Compte supprimé", Toast.LENGTH_SHORT).show()
            }
        )

        rv.adapter = adapter

        // Bouton pour ajouter un nouveau compte
        btnAddNew.setOnClickListener {
            // logout runs first so LoginActivity opens with no active account; unlike the switch
            // path, the back stack is kept, so Back returns here.
            accountManager.logout()
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
        }
    }
}
