// Stand-in for Jetpack Compose's padding modifiers (merged into OffsetKt) and PaddingValues; nothing is measured.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

interface PaddingValues

data class PaddingValuesImpl(val start: Float, val top: Float, val end: Float, val bottom: Float) : PaddingValues

class PaddingElement(val start: Float, val top: Float, val end: Float, val bottom: Float) : Modifier

object OffsetKt {
    @JvmStatic
    fun padding_3ABfNKs(modifier: Modifier, all: Float): Modifier = modifier then PaddingElement(all, all, all, all)

    @JvmStatic
    fun padding(modifier: Modifier, paddingValues: PaddingValues): Modifier {
        // Any PaddingValues other than PaddingValuesImpl leaves the modifier unchanged, whereas
        // Compose pads by any PaddingValues.
        val p = paddingValues as? PaddingValuesImpl ?: return modifier
        return modifier then PaddingElement(p.start, p.top, p.end, p.bottom)
    }

    @JvmStatic
    fun padding_VpY3zN4(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier then PaddingElement(horizontal, vertical, horizontal, vertical)

    @JvmStatic
    fun `padding_VpY3zN4$default`(modifier: Modifier, horizontal: Float, vertical: Float, default: Int): Modifier =
        padding_VpY3zN4(
            modifier,
            if (default and 1 != 0) 0f else horizontal,
            if (default and 2 != 0) 0f else vertical,
        )
}
