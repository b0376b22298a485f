/*
 * Filters movies by actor category on a new thread and calls onResult on that same worker thread,
 * so callers that update views must switch back to the main thread.
 */
package com.example.iptvpremium

import kotlin.concurrent.thread

object ActorFilterHelper {

    fun filterByActor(
        categoryId: String,
        fullLibrary: List<Movie>,
        onResult: (List<Movie>) -> Unit
    ) {
        thread {

            val filtered = fullLibrary.filter { movie ->

                val cleanTitle =
                    if (movie.cleanTitle.isEmpty())
                        // Movies without a stored cleanTitle are cleaned here; a null title is
                        // treated as empty.
                        FilterActors.clean(movie.title ?: "")
                    else
                        movie.cleanTitle

                FilterActors.matchesActorFilter(cleanTitle, categoryId)
            }

            onResult(filtered)
        }
    }
}
