package com.example.iptvpremium

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import org.json.JSONObject

// EXPLICATION : Helper central qui ouvre l'écran d'accueil selon le style d'interface déjà choisi,
// ou envoie sur StyleChooserActivity si aucun style n'est choisi.
// IMPORTANT : pour TiviMate, il va chercher l'URL du serveur AVANT de naviguer.
object HomeRouter {

    fun routeToHome(context: Context, username: String, password: String) {
        val style = UiStylePrefs.getChosenStyle(context)
        // Any other value goes to StyleChooserActivity.
        when (style) {
            UiStylePrefs.STYLE_PREMIUM -> navigate(context, username, password, ZenMainActivity::class.java)
            UiStylePrefs.STYLE_TIVIMATE -> resolveServerUrlThenNavigate(context, username, password, TiviLiveGridActivity::class.java)
            else -> navigate(context, username, password, StyleChooserActivity::class.java)
        }
    }

    private fun navigate(context: Context, username: String, password: String, target: Class<*>) {
        val intent = Intent(context, target)
        intent.putExtra("USER_NAME", username)
        intent.putExtra("PASSWORD", password)
        context.startActivity(intent)
    }

    // On récupère l'URL du serveur Xtream via l'API (get_settings) puis on remplit AppConfig.SERVER_URL avant de naviguer.
    private fun resolveServerUrlThenNavigate(context: Context, username: String, password: String, target: Class<*>) {
        // Only the username is sent, URL-encoded so characters like "&" or spaces do not break the
        // query.
        val settingsUrl = "${AppConfig.ADMIN_API_URL}?route=get_settings&username=${Uri.encode(username)}"
        // A new queue is built on each call, using the application context, and stopped once its
        // one request is answered.
        val queue = Volley.newRequestQueue(context.applicationContext)
        val request = StringRequest(Request.Method.GET, settingsUrl, { response ->
            try {
                val json = JSONObject(response)
                val serverUrl = json.optString("xtream_url", "")
                // A missing or empty xtream_url leaves AppConfig.SERVER_URL as it was.
                if (serverUrl.isNotEmpty()) {
                    AppConfig.SERVER_URL = if (serverUrl.endsWith("/")) serverUrl else "$serverUrl/"
                }
            } catch (e: Exception) {
                // Silencieux : si la réponse est illisible, on navigue quand même
            }
            // The success and error callbacks each navigate once, so the screen opens whether or
            // not the URL was resolved.
            queue.stop()
            navigate(context, username, password, target)
        }, {
            // Même combat : en cas d'erreur réseau on navigue quand même
            queue.stop()
            navigate(context, username, password, target)
        })
        queue.add(request)
    }
}
