/*
 * Declares this UI layer's static composition locals and a composable that fills them all from one
 * owner. ProvideCommonLocals reads each service from a ComposeOwner, takes the URI handler as a
 * separate argument, and binds all fourteen locals around the content in one
 * CompositionLocalProvider call. Each local has a default factory. Accessibility manager, autofill
 * and text input service default to null. The other eleven call noLocalProvidedFor and throw, so
 * reading them outside ProvideCommonLocals fails at runtime.
 */
@file:OptIn(ExperimentalComposeUiApi::class)

package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.autofill.Autofill
import androidx.compose.ui.autofill.AutofillTree
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.platform.AccessibilityManager
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.TextToolbar
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.platform.WindowInfo
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Content composed outside this call sees only the defaults, so any read of a non-nullable local
 * there throws. uriHandler is the one value not taken from owner.
 */
@Composable
internal fun ProvideCommonLocals(
    owner: ComposeOwner,
    uriHandler: UriHandler,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        CompositionLocals.LocalAccessibilityManager provides owner.accessibilityManager,
        CompositionLocals.LocalAutofill provides owner.autofill,
        CompositionLocals.LocalAutofillTree provides owner.autofillTree,
        CompositionLocals.LocalClipboardManager provides owner.clipboardManager,
        CompositionLocals.LocalDensity provides owner.density,
        CompositionLocals.LocalFocusManager provides owner.focusManager,
        CompositionLocals.LocalFontLoader provides owner.fontLoader,
        CompositionLocals.LocalHapticFeedback provides owner.hapticFeedBack,
        CompositionLocals.LocalLayoutDirection provides owner.layoutDirection,
        CompositionLocals.LocalTextInputService provides owner.textInputService,
        CompositionLocals.LocalTextToolbar provides owner.textToolbar,
        CompositionLocals.LocalUriHandler provides uriHandler,
        CompositionLocals.LocalViewConfiguration provides owner.viewConfiguration,
        CompositionLocals.LocalWindowInfo provides owner.windowInfo,
        content = content
    )
}

internal object CompositionLocals {
    /**
     * The Nothing return type lets the default lambdas satisfy every local's declared type. error
     * throws IllegalStateException with a message such as "CompositionLocal LocalDensity not
     * present".
     */
    fun noLocalProvidedFor(name: String): Nothing {
        error("CompositionLocal $name not present")
    }

    /**
     * Static locals are not tracked per reader: providing a new value recomposes the whole
     * provided subtree. The three nullable types below are exactly the ones whose defaults return
     * null instead of throwing.
     */
    val LocalAccessibilityManager = staticCompositionLocalOf<AccessibilityManager?>(LocalAccessibilityManagerDefault)
    val LocalAutofill = staticCompositionLocalOf<Autofill?>(LocalAutofillDefault)
    val LocalAutofillTree = staticCompositionLocalOf<AutofillTree>(LocalAutofillTreeDefault)
    val LocalClipboardManager = staticCompositionLocalOf<ClipboardManager>(LocalClipboardManagerDefault)
    val LocalDensity = staticCompositionLocalOf<Density>(LocalDensityDefault)
    val LocalFocusManager = staticCompositionLocalOf<FocusManager>(LocalFocusManagerDefault)
    val LocalFontLoader = staticCompositionLocalOf<Font.ResourceLoader>(LocalFontLoaderDefault)
    val LocalHapticFeedback = staticCompositionLocalOf<HapticFeedback>(LocalHapticFeedbackDefault)
    val LocalLayoutDirection = staticCompositionLocalOf<LayoutDirection>(LocalLayoutDirectionDefault)
    val LocalTextInputService = staticCompositionLocalOf<TextInputService?>(LocalTextInputServiceDefault)
    val LocalTextToolbar = staticCompositionLocalOf<TextToolbar>(LocalTextToolbarDefault)
    val LocalUriHandler = staticCompositionLocalOf<UriHandler>(LocalUriHandlerDefault)
    val LocalViewConfiguration = staticCompositionLocalOf<ViewConfiguration>(LocalViewConfigurationDefault)
    val LocalWindowInfo = staticCompositionLocalOf<WindowInfo>(LocalWindowInfoDefault)
}
