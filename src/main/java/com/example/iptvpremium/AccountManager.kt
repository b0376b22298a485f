/*
 * Every change re-reads the whole account list with getAccounts, edits it in memory and writes the
 * whole JSON array back with toJson, so the username works as the unique key. The active marker is
 * a separate preference entry, and getActiveAccount resolves it against the list on each call. A
 * list entry and the marker can therefore drift apart, which that method handles by returning
 * null.
 */
package com.example.iptvpremium

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

/**
 * Saved accounts (one per username) and the active one, kept in SharedPreferences; the list is a
 * JSON array and the active account is remembered by its username.
 */
class AccountManager(context: Context) {

    private val prefs = context.getSharedPreferences("ACCOUNT_PREFS", Context.MODE_PRIVATE)

    fun getAccounts(): List<UserAccount> {
        // A missing key reads as "[]", and a corrupt stored string becomes an empty array instead
        // of throwing, so callers get an empty list either way.
        val array = try { JSONArray(prefs.getString("accounts", "[]")) } catch (e: Exception) { JSONArray() }
        val accounts = mutableListOf<UserAccount>()
        for (i in 0 until array.length()) {
            // Entries that are not objects are skipped, and optString turns missing fields into
            // empty strings.
            val obj = array.optJSONObject(i) ?: continue
            accounts.add(UserAccount(obj.optString("username"), obj.optString("password"), obj.optString("serverUrl")))
        }
        return accounts
    }

    /** Adds the account, or replaces the one with this username, on the current server, and makes it active. */
    fun saveAndSetActive(username: String, password: String) {
        val accounts = getAccounts().toMutableList()
        val account = UserAccount(username, password, AppConfig.SERVER_URL)
        // Accounts match by username only. Saving an existing name with a new password replaces
        // that entry in its old position.
        val index = accounts.indexOfFirst { it.username == username }
        if (index >= 0) accounts[index] = account else accounts.add(account)
        // The list and the active username go through one editor, so apply commits both together;
        // apply writes to disk asynchronously.
        prefs.edit().putString("accounts", toJson(accounts)).putString("active_username", username).apply()
    }

    fun deleteAccount(account: UserAccount) {
        val editor = prefs.edit().putString("accounts", toJson(getAccounts().filter { it.username != account.username }))
        // The stored active username is compared before apply. Deleting the active account also
        // clears the marker, while deleting another account leaves it.
        if (prefs.getString("active_username", null) == account.username) editor.remove("active_username")
        editor.apply()
    }

    /** No account is active afterwards; the saved list stays. */
    fun logout() {
        prefs.edit().remove("active_username").apply()
    }

    fun getActiveAccount(): UserAccount? {
        val active = prefs.getString("active_username", null) ?: return null
        // Null when the active username no longer matches any saved entry.
        return getAccounts().find { it.username == active }
    }

    private fun toJson(accounts: List<UserAccount>): String {
        val array = JSONArray()
        for (a in accounts) {
            array.put(JSONObject().put("username", a.username).put("password", a.password).put("serverUrl", a.serverUrl))
        }
        return array.toString()
    }
}
