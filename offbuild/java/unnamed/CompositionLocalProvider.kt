/*
 * Makes the given provided values visible to a composable block while it composes.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.currentComposer

@OptIn(InternalComposeApi::class)
@Composable
public fun provideValues(
    vararg values: ProvidedValue<*>,
    content: @Composable () -> Unit
) {
    // The start and end calls must pair around content, so that the values reach only content's
    // composition.
    currentComposer.startProviders(values)
    content()
    currentComposer.endProviders()
}
