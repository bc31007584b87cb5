// Stand-in for Jetpack Compose material3 Text: a text node (styles, colours and line limits are not applied).
package androidx.compose.material3

import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

/**
 * onTextLayout is never called, unlike Compose, which calls it after each text layout.
 */
object TextKt {
    @JvmStatic
    fun Text__4IGK_g(
        text: String,
        modifier: Modifier?,
        color: Long,
        fontSize: Long,
        fontStyle: Any?,
        fontWeight: Any?,
        fontFamily: FontFamily?,
        letterSpacing: Long,
        textDecoration: Any?,
        textAlign: Any?,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        onTextLayout: Function1<*, *>?,
        style: TextStyle?,
        composer: ComposerImpl,
        changed: Int,
        changed1: Int,
        default: Int,
    ) {
        composer.emit(
            ComposeUiNode(ComposeUiNode.Kind.Text).also {
                it.text = text
                it.modifier = (if (default and 2 != 0) null else modifier) ?: Modifier
            },
        )
    }
}
