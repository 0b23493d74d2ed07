/*
 * Suspends the calling coroutine for the given number of milliseconds, running the delay on the
 * Default dispatcher.
 */
package se.belvato.helpers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object CoroutineHelper {

    suspend fun wait(millis: Long) {
        withContext(Dispatchers.Default) {
            delay(millis)
        }
    }

}
