/*
 * Checks credentials against the panel's player_api.php. On success it stores them as the active
 * account, hands off to HomeRouter and closes itself. login is shared by the button and by
 * onCreate, which reuses an already active account: the fields are filled and the check is sent
 * without a tap. While a request runs the button is disabled and the spinner is shown, and both
 * listeners restore them before showing a result.
 */
package com.example.iptvpremium

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.example.iptvpremium.databinding.ActivityLoginBinding
import kotlinx.serialization.json.Json
import org.json.JSONObject

// Connexion : vérifie les identifiants auprès du panel (user_info.auth), enregistre le compte puis
// ouvre l'accueil. Un compte déjà actif (changement de compte) est connecté directement.
class LoginActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLoginBinding
    private lateinit var accountManager: AccountManager
    private lateinit var requestQueue: RequestQueue
    /**
     * ignoreUnknownKeys lets the decode keep only UserInfo's fields out of the larger user_info
     * object.
     */
    private val json = Json { ignoreUnknownKeys = true; isLenient = true }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        accountManager = AccountManager(this)
        requestQueue = Volley.newRequestQueue(this)

        binding.btnLogin.setOnClickListener {
            // Trimmed so leading or trailing spaces are never sent to the server.
            login(binding.editUser.text.toString().trim(), binding.editPass.text.toString().trim())
        }
        binding.btnManageAccounts.setOnClickListener {
            startActivity(Intent(this, AccountActivity::class.java))
        }

        accountManager.getActiveAccount()?.let { account ->
            binding.editUser.setText(account.username)
            binding.editPass.setText(account.password)
            // A stored account still goes through the server check, so one whose password changed
            // lands on the error message instead of home.
            login(account.username, account.password)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        requestQueue.stop()
    }

    private fun login(username: String, password: String) {
        // Blank fields stop here, before any request is sent.
        if (username.isEmpty() || password.isEmpty()) {
            showError("Veuillez remplir tous les champs")
            return
        }
        binding.tvLoginError.visibility = View.GONE
        binding.pbLogin.visibility = View.VISIBLE
        binding.btnLogin.isEnabled = false

        val url = "${AppConfig.SERVER_URL}player_api.php?username=${Uri.encode(username)}&password=${Uri.encode(password)}"
        requestQueue.add(StringRequest(Request.Method.GET, url, { response ->
            binding.pbLogin.visibility = View.GONE
            binding.btnLogin.isEnabled = true
            val userInfo = try {
                // user_info is turned back into a string and decoded as UserInfo. A missing object
                // or bad JSON gives null, which is treated as wrong credentials.
                json.decodeFromString<UserInfo>(JSONObject(response).getJSONObject("user_info").toString())
            } catch (e: Exception) { null }
            // Only auth equal to 1 counts as success.
            if (userInfo?.auth == 1) {
                accountManager.saveAndSetActive(username, password)
                HomeRouter.routeToHome(this, username, password)
                // finish takes login off the back stack, so Back from home does not return here.
                finish()
            } else {
                showError("Identifiants incorrects")
            }
        }, {
            binding.pbLogin.visibility = View.GONE
            binding.btnLogin.isEnabled = true
            // Network and HTTP failures land here, kept apart from a rejected login.
            showError("Erreur de connexion au serveur")
        }))
    }

    private fun showError(message: String) {
        binding.tvLoginError.text = message
        binding.tvLoginError.visibility = View.VISIBLE
    }
}
