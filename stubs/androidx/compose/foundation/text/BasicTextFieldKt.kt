// Stand-in for Jetpack Compose's BasicTextField: a single-line text field node.
package androidx.compose.foundation.text

import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode

/**
 * Nothing here edits the text or calls onValueChange; Compose calls it on each user edit.
 */
object BasicTextFieldKt {
    @JvmStatic
    fun BasicTextField(
        value: String,
        onValueChange: (String) -> Any?,
        modifier: Modifier?,
        composer: ComposerImpl,
        changed: Int,
        default: Int,
    ) {
        composer.emit(
            ComposeUiNode(ComposeUiNode.Kind.TextField).also {
                it.text = value
                it.onValueChange = onValueChange
                it.modifier = (if (default and 4 != 0) null else modifier) ?: Modifier
            },
        )
    }
}
