/*
 * A process-wide flag recording whether the initial sync has finished; reset sets it back to
 * false.
 */
package com.example.iptvpremium

object AppState {
    var hasCompletedInitialSync = false

    fun reset() {
        hasCompletedInitialSync = false
    }
}
