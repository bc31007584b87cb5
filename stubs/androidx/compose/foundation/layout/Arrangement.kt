// Stand-in for Jetpack Compose's Arrangement (spacing is not applied).
package androidx.compose.foundation.layout

object Arrangement {
    interface Horizontal

    interface Vertical

    interface HorizontalOrVertical : Horizontal, Vertical

    class SpacedAligned(val space: Float) : HorizontalOrVertical

    @JvmStatic
    fun spacedBy_0680j_4(space: Float): HorizontalOrVertical = SpacedAligned(space)
}
