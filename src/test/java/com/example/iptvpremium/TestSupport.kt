/*
 * Shared helpers for the Robolectric tests. freshApp resets the app's process-wide objects and
 * starts a new local panel server. waitUntil and settle pump the main looper while network threads
 * answer. The other helpers launch activities, read visible texts, take started intents and render
 * a screen to a PNG. freshApp must run before a test touches the app, since the objects it resets
 * keep state from earlier tests in the same process.
 */
package com.example.iptvpremium

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import panel.PanelServer
import java.io.File
import java.time.Duration

/** Starts a fresh panel stand-in (nobody paid, no hits counted) and points the app's settings at it. */
object TestPanel {
    /**
     * Held so the next connect can stop the previous test's server; only one server runs at a
     * time.
     */
    private var server: PanelServer? = null

    fun connect(): PanelServer {
        server?.stop()
        val fresh = PanelServer.start()
        server = fresh
        // Both app addresses are taken from the new server, so every request made after this goes
        // to it.
        AppConfig.SERVER_URL = fresh.baseUrl
        AppConfig.ADMIN_API_URL = fresh.adminApiUrl
        return fresh
    }
}

/**
 * Puts the process-wide state that outlives one Robolectric test (the app's objects) back as a fresh start has it,
 * then connects a fresh panel stand-in. Call it first in each test (or @Before).
 */
fun freshApp(): PanelServer {
    // connect runs after this reset, so the addresses it sets are the ones left in place.
    AppConfig.reset()
    AppState.reset()
    NetworkCache.clear(RuntimeEnvironment.getApplication())
    for (name in listOf("movies", "series")) {
        // Empties DataManager's film and series lists through reflection.
        DataManager::class.java.getDeclaredField(name).apply { isAccessible = true }.set(DataManager, emptyList<Any>())
    }
    // Closes any open database and clears the singleton, so the next getDatabase call builds a new
    // instance.
    AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.let { field ->
        (field.get(null) as AppDatabase?)?.close()
        field.set(null, null)
    }
    return TestPanel.connect()
}

/**
 * Lets the main looper run, its clock moving with real time, while network answers arrive, until [done] holds or
 * the time is up.
 */
fun waitUntil(timeoutMs: Long = 8000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        // Each round advances the looper clock 25 ms and runs what is due, then sleeps 25 ms of
        // real time for background threads. With the default 8000 ms that is at most about 160
        // rounds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
        if (done()) return true
        Thread.sleep(25)
    }
    // One last check after the deadline, so a condition met during the final sleep still counts.
    return done()
}

/** Lets the main looper and the network run for a while. */
fun settle(ms: Long = 400) {
    // A predicate that never holds makes it run for the whole time given.
    waitUntil(ms) { false }
}

/** Every text a view tree shows, in order. */
fun texts(view: View): List<String> {
    val out = mutableListOf<String>()
    // An invisible or gone view hides its whole subtree, so nothing under it is collected.
    if (view.visibility != View.VISIBLE) return out
    if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
    if (view is ViewGroup) for (i in 0 until view.childCount) out += texts(view.getChildAt(i))
    return out
}

fun Activity.shownTexts(): List<String> = texts(window.decorView)

/** Creates, starts and resumes the activity that [intent] names. */
@Suppress("UNCHECKED_CAST")
fun launch(intent: Intent): Activity {
    // The intent must name its component. setup creates, starts and resumes the activity.
    val cls = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(cls, intent).setup().get()
}

/** The next activity [from] started, or null. */
fun nextStarted(from: Activity): Intent? = shadowOf(from).nextStartedActivity

/** Draws what the activity shows into a PNG file (needs native graphics). */
fun savePng(activity: Activity, file: File) {
    val root = activity.window.decorView
    // A window never laid out falls back to 1280 by 720 px and is laid out at that size before
    // drawing.
    val w = root.width.takeIf { it > 0 } ?: 1280
    val h = root.height.takeIf { it > 0 } ?: 720
    if (root.width == 0) {
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, w, h)
    }
    val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    file.parentFile?.mkdirs()
    // The folder is created first, and the PNG is written at full quality.
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}
