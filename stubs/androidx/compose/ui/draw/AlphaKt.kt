// Stand-in for Jetpack Compose's alpha modifier (nothing is drawn; the value is only kept).
package androidx.compose.ui.draw

import androidx.compose.ui.Modifier

class AlphaElement(val alpha: Float) : Modifier

object AlphaKt {
    @JvmStatic
    fun alpha(modifier: Modifier, alpha: Float): Modifier = modifier then AlphaElement(alpha)
}
