// Stand-in for Jetpack Compose's FocusState and the onFocusChanged modifier.
package androidx.compose.ui.focus

import androidx.compose.ui.Modifier

/**
 * Only Active and Inactive exist here; Compose also has ActiveParent and Captured.
 */
interface FocusState {
    val isFocused: Boolean
}

enum class FocusStateImpl(override val isFocused: Boolean) : FocusState {
    Active(true),
    Inactive(false),
}

class FocusChangedElement(val onFocusChanged: (FocusState) -> Any?) : Modifier

object FocusChangedModifierKt {
    @JvmStatic
    fun onFocusChanged(modifier: Modifier, onFocusChanged: (FocusState) -> Any?): Modifier =
        modifier then FocusChangedElement(onFocusChanged)
}
