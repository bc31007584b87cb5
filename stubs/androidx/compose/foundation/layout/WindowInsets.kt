// Stand-in for Jetpack Compose's WindowInsets, FixedIntInsets, MutableWindowInsets and ExcludeInsets (sizes in pixels).
package androidx.compose.foundation.layout

import androidx.compose.runtime.AnchoredGroupPath

/**
 * Getters take no Density or LayoutDirection, unlike Compose's WindowInsets, so left and right
 * never swap for right-to-left layouts.
 */
interface WindowInsets {
    fun getLeft(): Int
    fun getTop(): Int
    fun getRight(): Int
    fun getBottom(): Int
}

data class FixedIntInsets(private val left: Int, private val top: Int, private val right: Int, private val bottom: Int) :
    WindowInsets {
    override fun getLeft() = left
    override fun getTop() = top
    override fun getRight() = right
    override fun getBottom() = bottom
}

class ExcludeInsets(val included: WindowInsets, val excluded: WindowInsets) : WindowInsets {
    override fun getLeft() = (included.getLeft() - excluded.getLeft()).coerceAtLeast(0)
    override fun getTop() = (included.getTop() - excluded.getTop()).coerceAtLeast(0)
    override fun getRight() = (included.getRight() - excluded.getRight()).coerceAtLeast(0)
    override fun getBottom() = (included.getBottom() - excluded.getBottom()).coerceAtLeast(0)
}

class MutableWindowInsets(initialInsets: WindowInsets = FixedIntInsets(0, 0, 0, 0)) : WindowInsets {
    private val state = AnchoredGroupPath.mutableStateOf(initialInsets)

    var insets: WindowInsets
        get() = state.value
        set(value) {
            state.value = value
        }

    override fun getLeft() = insets.getLeft()
    override fun getTop() = insets.getTop()
    override fun getRight() = insets.getRight()
    override fun getBottom() = insets.getBottom()
}
