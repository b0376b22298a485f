/*
 * Shows the status, expiry and connection counts for one account by querying the server's
 * player_api.php with the username and password from the intent extras. A Volley GET is sent, and
 * its success callback reads user_info from the JSON reply and fills four TextViews. A parse
 * failure or a network error is shown only in the user field. The queue is created for this screen
 * and stopped in onDestroy.
 */
package com.example.iptvpremium

import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

class AccountDetailsActivity : AppCompatActivity() {
    private lateinit var requestQueue: RequestQueue

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_details)

        // Missing extras become empty strings, so the request is still sent.
        val username = intent.getStringExtra("USER_NAME") ?: ""
        val password = intent.getStringExtra("PASSWORD") ?: ""

        val tvUser = findViewById<TextView>(R.id.tvUser)
        val tvStatus = findViewById<TextView>(R.id.tvStatus)
        val tvExpiry = findViewById<TextView>(R.id.tvExpiry)
        val tvConnections = findViewById<TextView>(R.id.tvConnections)
        val btnBack = findViewById<Button>(R.id.btnBack)

        btnBack.setOnClickListener { finish() }

        // Both credentials are URL-encoded so characters such as & or = can't break the query
        // string.
        val url = "${AppConfig.SERVER_URL}player_api.php?username=${Uri.encode(username)}&password=${Uri.encode(password)}"

        val jsonRequest = StringRequest(Request.Method.GET, url,
            { response ->
                try {
                    val json = JSONObject(response)
                    val userInfo = json.getJSONObject("user_info")

                    tvUser.text = "Utilisateur : ${userInfo.optString("username")}"
                    tvStatus.text = "Statut : ${userInfo.optString("status").uppercase()}"

                    // Gestion propre de la date d'expiration
                    val expDate = userInfo.optString("exp_date")
                    // An empty value, "0", or the text "null" all count as no expiry and are shown
                    // as unlimited.
                    if (expDate == "null" || expDate.isEmpty() || expDate == "0") {
                        tvExpiry.text = "Expiration : Illimitée"
                    } else {
                        try {
                            // exp_date is read as seconds since the epoch and multiplied by 1000
                            // to get milliseconds for Date; for example, 1700000000 becomes
                            // 1700000000000 ms. A non-numeric value throws and shows N/A.
                            val date = Date(expDate.toLong() * 1000)
                            val formatter = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)
                            tvExpiry.text = "Expiration : ${formatter.format(date)}"
                        } catch (e: Exception) {
                            tvExpiry.text = "Expiration : N/A"
                        }
                    }

                    // When a field is absent, the defaults show 0 / 1.
                    tvConnections.text = "Connexions actives : ${userInfo.optString("active_cons", "0")} / ${userInfo.optString("max_connections", "1")}"

                } catch (e: Exception) {
                    tvUser.text = "Erreur de chargement des infos"
                }
            },
            {
                tvUser.text = "Erreur réseau"
            })
        requestQueue = Volley.newRequestQueue(this)
        requestQueue.add(jsonRequest)
    }

    override fun onDestroy() {
        super.onDestroy()
        requestQueue.stop()
    }

}
