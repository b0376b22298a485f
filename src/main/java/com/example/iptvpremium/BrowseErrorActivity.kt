/*
 * Hosts a browse screen that first shows a loading spinner over an error fragment, then swaps the
 * spinner out and fills in the error content after a fixed delay. onCreate installs MainFragment
 * only on a fresh start. showError then stacks the error and spinner fragments into the same
 * container and schedules the swap on a main-thread Handler. That Handler is the one piece of
 * state shared between showError and onDestroy, which clears it so no swap runs after the activity
 * is gone.
 */
package com.example.iptvpremium

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class BrowseErrorActivity : FragmentActivity() {

    companion object {
        private const val TIMER_DELAY = 3000L
        private const val SPINNER_WIDTH = 100
        private const val SPINNER_HEIGHT = 100
    }

    private lateinit var mErrorFragment: ErrorFragment
    private lateinit var mSpinnerFragment: SpinnerFragment
    /**
     * Bound to the main looper so the delayed swap runs on the UI thread, where fragment
     * transactions must be made.
     */
    private val timerHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // On recreation the fragment manager restores MainFragment itself, so replacing it again
        // would only throw away the restored instance.
        if (savedInstanceState == null) {
            // commitNow runs the replace synchronously, so MainFragment is already in place before
            // showError adds more fragments into the same container.
            supportFragmentManager.beginTransaction()
                .replace(R.id.main_browse_fragment, MainFragment())
                .commitNow()
        }
        showError()        
    }

    private fun showError() {
        // After a configuration change the fragment manager has restored both fragments: they are
        // taken again instead of adding a second copy beside them.
        val restored = supportFragmentManager.fragments
        mErrorFragment = restored.filterIsInstance<ErrorFragment>().firstOrNull() ?: ErrorFragment()
        if (!mErrorFragment.isAdded) supportFragmentManager.beginTransaction()
            .add(R.id.main_browse_fragment, mErrorFragment)
            .commit()
        mSpinnerFragment = restored.filterIsInstance<SpinnerFragment>().firstOrNull() ?: SpinnerFragment()
        // Added after the error fragment, the spinner sits above it in the container and is drawn
        // on top until it is removed.
        if (!mSpinnerFragment.isAdded) supportFragmentManager.beginTransaction()
            .add(R.id.main_browse_fragment, mSpinnerFragment)
            .commit()
        // After TIMER_DELAY (3 s) the spinner is removed and the error content filled in, also
        // while the activity is stopped and its state saved; onDestroy cancels the timer.
        timerHandler.postDelayed({
            supportFragmentManager.beginTransaction()
                .remove(mSpinnerFragment)
                .commitAllowingStateLoss()
            mErrorFragment.setErrorContent()
        },TIMER_DELAY)
    }

    override fun onDestroy() {
        timerHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    class SpinnerFragment : Fragment() {
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            val progressBar = ProgressBar(container?.context)
            // The spinner is sized 100 by 100 raw pixels and centered only when the container is a
            // FrameLayout; in any other container it keeps the ProgressBar's default layout.
            if (container is FrameLayout) {
                val layoutParams = FrameLayout.LayoutParams(
                    SPINNER_WIDTH,
                    SPINNER_HEIGHT,
                    Gravity.CENTER
                )
                progressBar.layoutParams = layoutParams
            }
            return progressBar
        }
    }
}
