/*
 * Suspends, checking every 100 ms, until TemplateLoader.authProvider is non-null, and returns at
 * once if it already is.
 */
package unnamed

import kotlinx.coroutines.delay

suspend fun templateLoadCoroutine() {
    while(TemplateLoader.authProvider == null) {
        delay(100)
    }
}
