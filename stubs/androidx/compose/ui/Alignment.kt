// Stand-in for Jetpack Compose's Alignment and AbsoluteAlignment (markers only; nothing is laid out by them).
package androidx.compose.ui

import androidx.compose.runtime.ComposerImpl

interface Alignment {
    interface Vertical

    companion object {
        val TopStart: Alignment = object : Alignment {}
        val CenterVertically: Vertical = object : Vertical {}
    }
}

object AbsoluteAlignment {
    @JvmStatic
    fun materializeModifier(composer: ComposerImpl, modifier: Modifier): Modifier = modifier
}
