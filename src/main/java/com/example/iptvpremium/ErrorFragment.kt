/*
 * Fills leanback's error screen with a sad-cloud image, a message, the default background and a
 * dismiss button. setErrorContent needs the fragment attached, since it reads its context and
 * string resources. The button removes only this fragment and leaves the host activity open.
 */
package com.example.iptvpremium

import android.view.View
import androidx.core.content.ContextCompat
import androidx.leanback.app.ErrorSupportFragment

/**
 * Error screen of BrowseErrorActivity, filled by setErrorContent once the spinner is removed; its
 * button removes the fragment.
 */
class ErrorFragment : ErrorSupportFragment() {

    fun setErrorContent() {
        imageDrawable = ContextCompat.getDrawable(requireContext(), androidx.leanback.R.drawable.lb_ic_sad_cloud)
        message = getString(R.string.error_fragment_message)
        setDefaultBackground(true)
        buttonText = getString(R.string.dismiss_error)
        buttonClickListener = View.OnClickListener {
            parentFragmentManager.beginTransaction().remove(this).commit()
        }
    }
}
