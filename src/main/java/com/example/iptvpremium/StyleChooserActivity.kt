/*
 * Lets the user pick one of two home-screen styles: tapping a card saves it through UiStylePrefs,
 * opens the home screen through HomeRouter with the credentials received in the intent, then
 * closes this screen.
 */
package com.example.iptvpremium

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

class StyleChooserActivity : AppCompatActivity() {

    private var username = ""
    private var password = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_style_chooser)

        // Missing extras become empty strings, which are passed on to HomeRouter unchanged.
        username = intent.getStringExtra("USER_NAME") ?: ""
        password = intent.getStringExtra("PASSWORD") ?: ""

        // Affiche le badge du style actuel
        when (UiStylePrefs.getChosenStyle(this)) {
            // Only the saved style's badge is made visible; any other value shows none, and a
            // missing badge view is skipped by the safe call.
            UiStylePrefs.STYLE_PREMIUM -> findViewById<TextView?>(R.id.tvPremiumCurrent)?.visibility = View.VISIBLE
            UiStylePrefs.STYLE_TIVIMATE -> findViewById<TextView?>(R.id.tvTiviMateCurrent)?.visibility = View.VISIBLE
        }

        findViewById<LinearLayout>(R.id.cardPremium).setOnClickListener {
            UiStylePrefs.setChosenStyle(this, UiStylePrefs.STYLE_PREMIUM)
            HomeRouter.routeToHome(this, username, password)
            finish()
        }

        findViewById<LinearLayout>(R.id.cardTiviMate).setOnClickListener {
            UiStylePrefs.setChosenStyle(this, UiStylePrefs.STYLE_TIVIMATE)
            HomeRouter.routeToHome(this, username, password)
            finish()
        }

        // Focus starts on the first card so a remote can choose without moving first.
        findViewById<LinearLayout>(R.id.cardPremium).requestFocus()
    }
}
