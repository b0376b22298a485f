/*
 * Shows a fading logo and starts an update check, then after three seconds routes to home or login
 * unless the update callback fired first. The update callback sets isUpdateDetected and clears the
 * handler's pending posts, so the delayed routing is dropped. The flag also stops routing if the
 * callback arrives after the post has already been queued to run. onDestroy clears pending posts
 * as well.
 */
package com.example.iptvpremium

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.view.animation.AnimationUtils

import androidx.appcompat.app.AppCompatActivity

import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley

import org.json.JSONObject

class SplashActivity : AppCompatActivity() {

    private val navigationHandler = Handler(Looper.getMainLooper())
    private var isUpdateDetected = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        val logo = findViewById<ImageView>(R.id.splashLogo)
        val accountManager = AccountManager(this)

        // ✨ Animation d'apparition
        val fadeIn = AnimationUtils.loadAnimation(this, android.R.anim.fade_in)
        fadeIn.duration = 1000
        logo.startAnimation(fadeIn)

        // 🔄 VÉRIFICATION DES MISES À JOUR
        val updateManager = UpdateManager(this)
        // Falls back to version 1 if package info can't be read; on P and later the long version
        // code is truncated to Int.
        val currentVersion = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageManager.getPackageInfo(packageName, 0).longVersionCode.toInt()
            else packageManager.getPackageInfo(packageName, 0).versionCode
        } catch (e: Exception) { 1 }

        updateManager.checkForUpdates(currentVersion) {
            isUpdateDetected = true
            navigationHandler.removeCallbacksAndMessages(null)
        }

        // Après 3s, si pas de MAJ, on route vers l'interface correspondante
        navigationHandler.postDelayed({
            if (!isUpdateDetected) {
                val user = accountManager.getActiveAccount()
                // A saved active account skips login, and its stored credentials are passed to
                // HomeRouter.
                if (user != null) {
                    sendConnectionPing(user.username)
                    HomeRouter.routeToHome(this, user.username, user.password)
                } else {
                    startActivity(Intent(this, LoginActivity::class.java))
                }
                // Finishing removes the splash from the back stack, so Back does not return to it.
                finish()
            }
        }, 3000)
    }

    override fun onDestroy() {
        // Leaving the splash before the 3 s cancels the routing; a recreated splash posts it again.
        navigationHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun sendConnectionPing(username: String) {
        val queue = Volley.newRequestQueue(this)
        val url = "${AppConfig.ADMIN_API_URL}?route=ping"
        val params = JSONObject().apply {
            put("username", username)
            put("action", "🚀 Ouverture Application")
        }
        // Both listeners are empty, so the ping's response and any failure are ignored.
        val request = JsonObjectRequest(Request.Method.POST, url, params, {}, {})
        queue.add(request)
    }
}
