// Stand-in for Jetpack Compose's LazyColumn: composes every item at once, in order, each keyed by its key.
package androidx.compose.foundation.lazy

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

/**
 * Every item is composed in order as a child of one column node, each in a movable group keyed by
 * its key or else its index; contentPadding is ignored, whereas Compose's LazyColumn pads its
 * items by it.
 */
object LazyDslKt {
    @JvmStatic
    fun LazyColumn(
        modifier: Modifier?,
        contentPadding: PaddingValues?,
        content: (LazyListIntervalContent) -> Any?,
        composer: ComposerImpl,
        changed: Int,
        default: Int,
    ) {
        val intervals = LazyListIntervalContent().also { content(it) }
        composer.startReusableNode()
        composer.useNode()
        composer.apply(MeasurePolicy(false), ComposeUiNode.SetMeasurePolicy)
        composer.apply((if (default and 1 != 0) null else modifier) ?: Modifier, ComposeUiNode.SetModifier)
        intervals.entries.forEachIndexed { index, item ->
            composer.startMovableGroup(ITEM_KEY, item.key ?: index)
            item.content()
            composer.end(false)
        }
        composer.end(true)
    }

    private const val ITEM_KEY = 1947
}
