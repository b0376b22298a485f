/*
 * Checks the app's start and its account screens under Robolectric against the local panel server:
 * the launcher's routing, the update check, login and its errors, the style chooser, the saved
 * accounts and the account details. Each test resets the app with freshApp, launches a screen and
 * acts on its views. It then reads the queued intent with nextStarted or awaitStart, which take
 * intents off the same queue, so each intent is seen once. State kept by AccountManager and
 * UiStylePrefs is set up directly before the screen under test starts.
 */
package com.example.iptvpremium

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.ServerSocket
import java.time.Duration
import java.util.TimeZone

/** Jobs 1–5: start, login, style choice, accounts, account details. */
@RunWith(RobolectricTestRunner::class)
class StartAndAccountsTest {
    private val ctx get() = RuntimeEnvironment.getApplication()
    /**
     * A new AccountManager on every call; as the tests show, each one reads what the others saved.
     */
    private fun accounts() = AccountManager(ctx)
    /**
     * Launches whatever activity the package declares as its launcher, as a user's start does.
     */
    private fun splash() = launch(ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)!!)
    private fun awaitStart(a: Activity, ms: Long = 10000): Intent {
        var next: Intent? = null
        // Polls until the activity starts something. nextStarted removes the intent it returns, so
        // the caller gets that intent once.
        waitUntil(ms) { next = nextStarted(a); next != null }
        assertNotNull("nothing started from ${a.javaClass.simpleName}", next)
        return next!!
    }
    /**
     * The target's simple class name, such as LoginActivity.
     */
    private fun Intent.target() = component!!.className.substringAfterLast('.')
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun splashRoutesToLoginOrHomeAndPingsWithAnAccount() {
        val server = freshApp()
        val first = splash()
        // With no saved account the start goes to login, finishes itself and never pings the
        // panel.
        assertEquals("LoginActivity", awaitStart(first).target())
        assertTrue(first.isFinishing)
        assertEquals(0, server.hits("ping"))

        accounts().saveAndSetActive("demo", "demo123")
        UiStylePrefs.setChosenStyle(ctx, "premium")
        // An active account and a chosen style send the start straight to the premium home with
        // the credentials, and one ping reaches the panel.
        val home = awaitStart(splash())
        assertEquals("ZenMainActivity", home.target())
        assertEquals("demo", home.getStringExtra("USER_NAME"))
        assertEquals("demo123", home.getStringExtra("PASSWORD"))
        assertTrue(waitUntil { server.hits("ping") == 1 })
    }

    @Test
    fun anUpdateFoundCancelsTheRouting() {
        val server = freshApp()
        // A panel reporting version code 2 makes the start show the update dialog.
        server.latestVersionCode = 2
        accounts().saveAndSetActive("demo", "demo123")
        val s = splash()
        assertTrue(waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Mise à jour disponible"))
        // Moves the looper clock four seconds past the dialog, so any delayed routing would
        // already have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        settle()
        assertNull(nextStarted(s))
        assertFalse(s.isFinishing)
        assertEquals(0, server.hits("ping"))
    }

    @Test
    fun loginSavesTheAccountAndRoutesToTheChooser() {
        val server = freshApp()
        val login = launch(Intent(ctx, LoginActivity::class.java))
        login.findViewById<EditText>(R.id.editUser).setText("demo")
        login.findViewById<EditText>(R.id.editPass).setText("demo123")
        login.findViewById<View>(R.id.btnLogin).performClick()
        val next = awaitStart(login)
        assertEquals("StyleChooserActivity", next.target())
        assertEquals("demo", next.getStringExtra("USER_NAME"))
        // The saved account records the server address the login used.
        assertEquals(UserAccount("demo", "demo123", server.baseUrl), accounts().getActiveAccount())
        assertTrue(login.isFinishing)
    }

    @Test
    fun loginErrorsShowTheirOwnMessageAndManageAccountsOpens() {
        freshApp()
        val login = launch(Intent(ctx, LoginActivity::class.java))
        val user = login.findViewById<EditText>(R.id.editUser)
        val pass = login.findViewById<EditText>(R.id.editPass)
        val error = login.findViewById<TextView>(R.id.tvLoginError)
        fun attempt(u: String, p: String, expected: String) {
            // Clearing the error first makes each wait see the new message rather than the one
            // left by the previous attempt.
            error.text = ""
            user.setText(u); pass.setText(p)
            login.findViewById<View>(R.id.btnLogin).performClick()
            assertTrue("waiting for '$expected', got '${error.text}'", waitUntil { error.text == expected })
            assertEquals(View.VISIBLE, error.visibility)
        }
        attempt("demo", "", "Veuillez remplir tous les champs")
        attempt("demo", "wrong", "Identifiants incorrects")
        // Binds a free port and then closes it, so the address names a port where nothing accepts
        // connections.
        AppConfig.SERVER_URL = ServerSocket(0).use { "http://127.0.0.1:${it.localPort}/" }
        attempt("demo", "demo123", "Erreur de connexion au serveur")
        // None of the failed attempts saved an account or left the screen.
        assertNull(accounts().getActiveAccount())
        assertNull(nextStarted(login))

        login.findViewById<View>(R.id.btnManageAccounts).performClick()
        assertEquals("AccountActivity", nextStarted(login)!!.target())
    }

    @Test
    fun styleChoiceRoutesToPremiumOrResolvesTheServerForTheOther() {
        val server = freshApp()
        fun chooser() = launch(Intent(ctx, StyleChooserActivity::class.java)
            .putExtra("USER_NAME", "demo").putExtra("PASSWORD", "demo123"))
        val first = chooser()
        first.findViewById<View>(R.id.cardPremium).performClick()
        val premium = awaitStart(first)
        assertEquals("ZenMainActivity", premium.target())
        assertEquals("demo", premium.getStringExtra("USER_NAME"))
        assertEquals("premium", UiStylePrefs.getChosenStyle(ctx))

        val second = chooser()
        // On the second visit the chosen style is marked as current.
        assertEquals(View.VISIBLE, second.findViewById<View>(R.id.tvPremiumCurrent).visibility)
        // An unreachable host. Choosing the other style must fetch the settings once and replace
        // this address with the panel's.
        AppConfig.SERVER_URL = "http://elsewhere.invalid/"
        second.findViewById<View>(R.id.cardTiviMate).performClick()
        val tivi = awaitStart(second)
        assertEquals("TiviLiveGridActivity", tivi.target())
        assertEquals("demo123", tivi.getStringExtra("PASSWORD"))
        assertEquals(server.baseUrl, AppConfig.SERVER_URL)
        assertEquals(1, server.hits("get_settings"))
    }

    @Test
    fun accountsListSwitchDeleteAndAddNew() {
        val server = freshApp()
        accounts().saveAndSetActive("demo", "demo123")
        // Saving alice second makes her the active account, so clicking demo's row below is a real
        // switch.
        accounts().saveAndSetActive("alice", "secret")
        val screen = launch(Intent(ctx, AccountActivity::class.java))
        val rv = screen.findViewById<RecyclerView>(R.id.rvAccountsList)
        fun rows(): List<View> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 1280, 720)
            return (0 until rv.childCount).map { rv.getChildAt(it) }
        }
        fun names() = rows().map { it.findViewById<TextView>(R.id.tvAccountName).text.toString() }
        assertEquals(listOf("demo", "alice"), names())
        assertTrue(texts(rows()[0]).contains(server.baseUrl))

        rows()[0].performClick()
        assertEquals("demo", accounts().getActiveAccount()?.username)
        val switched = nextStarted(screen)!!
        assertEquals("LoginActivity", switched.target())
        // The intent carries exactly these two flags, so the login screen replaces the whole task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, switched.flags)

        rows()[0].findViewById<View>(R.id.btnDeleteAccount).performClick()
        assertEquals(listOf("alice"), names())
        // Deleting the active account leaves no account active.
        assertNull(accounts().getActiveAccount())

        rows()[0].performClick()
        // Takes this click's intent off the queue, so the check after the next button sees that
        // button's intent.
        nextStarted(screen)
        assertEquals("alice", accounts().getActiveAccount()?.username)
        screen.findViewById<View>(R.id.btnAddNewAccount).performClick()
        // Adding a new account clears the active one but keeps the saved list.
        assertNull(accounts().getActiveAccount())
        assertEquals(listOf("alice"), accounts().getAccounts().map { it.username })
        assertEquals("LoginActivity", nextStarted(screen)!!.target())
    }

    @Test
    fun accountDetailsShowTheUserInfoFromThePanel() {
        freshApp()
        val zone = TimeZone.getDefault()
        // The expected expiry text assumes this time zone. The default zone is shared by the whole
        // JVM, so it is put back in finally.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"))
        try {
            val details = launch(Intent(ctx, AccountDetailsActivity::class.java)
                .putExtra("USER_NAME", "alice").putExtra("PASSWORD", "secret"))
            assertTrue(waitUntil { details.text(R.id.tvUser) == "Utilisateur : alice" })
            assertEquals("Statut : ACTIVE", details.text(R.id.tvStatus))
            assertEquals("Expiration : 31/03/2028", details.text(R.id.tvExpiry))
            assertEquals("Connexions actives : 0 / 2", details.text(R.id.tvConnections))
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
