// Stand-in for Jetpack Compose material3 PlainTooltip: its content is kept in a node the host does not show.
package androidx.compose.material3

import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode

class TooltipScopeImpl

object Tooltip_androidKt {
    @JvmStatic
    fun PlainTooltip_7QI4Sbk(
        scope: TooltipScopeImpl,
        modifier: Modifier?,
        caretSize: Long,
        shape: Any?,
        contentColor: Long,
        containerColor: Long,
        tonalElevation: Float,
        shadowElevation: Float,
        content: Function2<Any?, Any?, Any?>,
        composer: ComposerImpl,
        changed: Int,
    ) {
        composer.emit(ComposeUiNode(ComposeUiNode.Kind.Tooltip).also { it.modifier = modifier ?: Modifier }) {
            content(composer, 0)
        }
    }
}
