/*
 * Declares the services a host of Compose content exposes as read-only properties: layout
 * direction, density, text input, the text toolbar, accessibility, focus, autofill and its tree,
 * window info, clipboard, haptic feedback and view configuration. It also carries a flag for
 * showing layout bounds and a setContent method.
 */
package unnamed

import androidx.compose.ui.autofill.Autofill
import androidx.compose.ui.autofill.AutofillTree
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.platform.AccessibilityManager
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.TextToolbar
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.platform.WindowInfo
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal interface ComposeOwner {
    val layoutDirection: LayoutDirection
    val density: Density
    val textInputService: TextInputService
    val fontLoader: k81
    val textToolbar: TextToolbar
    val showLayoutBounds: Boolean
    val accessibilityManager: AccessibilityManager
    val focusManager: FocusManager
    /**
     * Nullable, so a host may have no autofill, and readers must handle null.
     */
    val autofill: Autofill?
    val autofillTree: AutofillTree
    val snapshotObserver: xv2
    val windowInfo: WindowInfo
    val clipboardManager: ClipboardManager
    val hapticFeedBack: HapticFeedback
    val viewConfiguration: ViewConfiguration
    fun setContent(composable: y52)
}
