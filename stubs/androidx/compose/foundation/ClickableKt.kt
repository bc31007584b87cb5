// Stand-in for Jetpack Compose's clickable modifier.
package androidx.compose.foundation

import androidx.compose.ui.Modifier

/**
 * Keeps only enabled and onClick; unlike Compose's clickable, this stub adds no ripple, semantics
 * or focus handling.
 */
class ClickableElement(val enabled: Boolean, val onClick: () -> Any?) : Modifier

object ClickableKt {
    @JvmStatic
    fun clickable(modifier: Modifier, onClick: () -> Any?): Modifier = clickable(modifier, true, onClick)

    @JvmStatic
    fun clickable(modifier: Modifier, enabled: Boolean, onClick: () -> Any?): Modifier =
        modifier then ClickableElement(enabled, onClick)
}
