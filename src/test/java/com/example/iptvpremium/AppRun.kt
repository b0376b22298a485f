/*
 * A single test that launches a screen, waits for the intent it starts, records the screen, and
 * then moves on to that intent.
 */
package com.example.iptvpremium

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's run command: starts the app as a user does, with Robolectric as the Android host, against the panel
 * stand-in. Launches the manifest's launcher, lets the app's clock, looper and network run, then launches each activity
 * that the app starts in turn until none follows; prints each screen's texts and saves a PNG under target/run/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land")
class AppRun {
    @Test
    fun run() {
        freshApp()
        val context = RuntimeEnvironment.getApplication()
        // Used when the manifest exposes no launcher intent.
        var intent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent(context, SplashActivity::class.java)
        var step = 1
        // The 20-step cap ends the walk even if screens keep starting each other.
        while (intent != null && step <= 20) {
            val activity = launch(intent)
            // The splash routes after 3 s; other screens wait for their network answers.
            var next: Intent? = null
            // A screen that starts nothing within 6 s leaves next null, which ends the loop after
            // this screen is captured.
            waitUntil(6000) { next = nextStarted(activity); next != null }
            println("== ${activity.javaClass.simpleName}")
            activity.shownTexts().forEach { println("   $it") }
            // Step 1 on the splash gives 01-SplashActivity.png, so the files sort in visiting
            // order.
            savePng(activity, File("target/run/%02d-%s.png".format(step, activity.javaClass.simpleName)))
            intent = next
            step++
        }
    }
}
