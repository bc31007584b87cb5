/*
 * Dims secondary content by adding a fixed 0.78 alpha to the given modifier chain.
 */
package tachiyomi.presentation.core.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.AlphaKt

object ModifierKt {
    private const val SECONDARY_ALPHA = 0.78f

    @JvmStatic
    fun secondaryItemAlpha(modifier: Modifier): Modifier = AlphaKt.alpha(modifier, SECONDARY_ALPHA)
}
