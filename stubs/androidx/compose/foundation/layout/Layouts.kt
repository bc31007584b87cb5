// Stand-in for Jetpack Compose's Column, Row and Box with their scopes and measure policies.
package androidx.compose.foundation.layout

import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.layout.MeasurePolicy

interface ColumnScope

object ColumnScopeInstance : ColumnScope

interface RowScope

object RowScopeInstance : RowScope

interface BoxScope

object BoxScopeInstance : BoxScope

private fun layout(
    isRow: Boolean,
    scope: Any,
    modifier: Modifier?,
    content: Function3<Any?, Any?, Any?, Any?>,
    composer: ComposerImpl,
    default: Int,
) {
    composer.startReusableNode()
    composer.useNode()
    composer.apply(MeasurePolicy(isRow), ComposeUiNode.SetMeasurePolicy)
    composer.apply((if (default and 1 != 0) null else modifier) ?: Modifier, ComposeUiNode.SetModifier)
    content(scope, composer, 0)
    composer.end(true)
}

object ColumnKt {
    @JvmStatic
    fun Column(
        modifier: Modifier?,
        content: Function3<Any?, Any?, Any?, Any?>,
        composer: ComposerImpl,
        changed: Int,
        default: Int,
    ) = layout(false, ColumnScopeInstance, modifier, content, composer, default)
}

object RowKt {
    /**
     * Ignores arrangement and alignment, unlike Compose's Row, which spaces and aligns children by
     * them.
     */
    @JvmStatic
    fun rowMeasurePolicy(
        horizontalArrangement: Arrangement.Horizontal,
        verticalAlignment: Alignment.Vertical,
        composer: ComposerImpl,
        changed: Int,
    ): MeasurePolicy = MeasurePolicy(true)

    @JvmStatic
    fun Row(
        modifier: Modifier?,
        content: Function3<Any?, Any?, Any?, Any?>,
        composer: ComposerImpl,
        changed: Int,
        default: Int,
    ) = layout(true, RowScopeInstance, modifier, content, composer, default)
}

object BoxKt {
    /**
     * Ignores alignment and propagateMinConstraints, which Compose's Box uses to place and
     * constrain its children.
     */
    @JvmStatic
    fun maybeCachedBoxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        MeasurePolicy(false)

    @JvmStatic
    fun Box(
        modifier: Modifier?,
        content: Function3<Any?, Any?, Any?, Any?>,
        composer: ComposerImpl,
        changed: Int,
        default: Int,
    ) = layout(false, BoxScopeInstance, modifier, content, composer, default)
}
