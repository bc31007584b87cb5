// Stand-in for Jetpack Compose's scroll modifier and rememberScrollState (merged into ImageKt); nothing scrolls.
package androidx.compose.foundation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier

class ScrollState(val initial: Int)

object ImageKt {
    @JvmStatic
    fun rememberScrollState(composer: ComposerImpl): ScrollState {
        val remembered = composer.rememberedValue()
        if (remembered !== Composer.Empty) return remembered as ScrollState
        return ScrollState(0).also { composer.updateRememberedValue(it) }
    }

    /**
     * Returns the modifier unchanged, so nothing scrolls, unlike Compose, which adds scrolling.
     */
    @JvmStatic
    fun `scroll$default`(modifier: Modifier, state: ScrollState, vertical: Boolean): Modifier = modifier
}
