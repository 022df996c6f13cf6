/*
 * Implements ContextConsumer, taking an Android Context and declaring no members of its own.
 */
package unnamed

import android.content.Context

class ContextInjector(context: Context): ContextConsumer
