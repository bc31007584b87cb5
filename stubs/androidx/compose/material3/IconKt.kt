// Stand-in for Jetpack Compose material3 Icon: an icon node known by its vector's name.
package androidx.compose.material3

import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.node.ComposeUiNode

/**
 * tint is ignored and only a name is kept; a painter that is not a VectorPainter is named by its
 * contentDescription, whereas Compose draws the painter itself.
 */
object IconKt {
    @JvmStatic
    fun Icon_ww6aTOc(
        imageVector: ImageVector,
        contentDescription: String?,
        modifier: Modifier?,
        tint: Long,
        composer: ComposerImpl,
        changed: Int,
        default: Int,
    ) = emitIcon(imageVector.name, modifier, composer, default)

    @JvmStatic
    fun Icon_ww6aTOc(
        painter: Painter,
        contentDescription: String?,
        modifier: Modifier?,
        tint: Long,
        composer: ComposerImpl,
        changed: Int,
        default: Int,
    ) = emitIcon((painter as? VectorPainter)?.vector?.name ?: contentDescription.orEmpty(), modifier, composer, default)

    private fun emitIcon(name: String, modifier: Modifier?, composer: ComposerImpl, default: Int) {
        composer.emit(
            ComposeUiNode(ComposeUiNode.Kind.Icon).also {
                it.icon = name
                it.modifier = (if (default and 4 != 0) null else modifier) ?: Modifier
            },
        )
    }
}
