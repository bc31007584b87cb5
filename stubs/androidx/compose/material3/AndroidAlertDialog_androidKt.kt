// Stand-in for Jetpack Compose material3 AlertDialog: a dialog node shown where it is composed.
package androidx.compose.material3

import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

/**
 * onDismissRequest is never called here, whereas Compose calls it on a back press or a tap outside
 * the dialog.
 */
object AndroidAlertDialog_androidKt {
    @JvmStatic
    fun AlertDialog_Oix01E0(
        onDismissRequest: () -> Any?,
        confirmButton: Function2<Any?, Any?, Any?>,
        modifier: Modifier?,
        dismissButton: Function2<Any?, Any?, Any?>?,
        icon: Function2<Any?, Any?, Any?>?,
        title: Function2<Any?, Any?, Any?>?,
        text: Function2<Any?, Any?, Any?>?,
        composer: ComposerImpl,
        changed: Int,
        default: Int,
    ) {
        val dialog = ComposeUiNode(ComposeUiNode.Kind.Dialog).also {
            it.modifier = (if (default and 4 != 0) null else modifier) ?: Modifier
        }
        val buttons = ComposeUiNode().also { it.measurePolicy = MeasurePolicy(true) }
        composer.emit(dialog) {
            listOf(icon to 16, title to 32, text to 64).forEach { (part, bit) ->
                if (default and bit == 0) part?.invoke(composer, 0)
            }
            composer.emit(buttons) {
                if (default and 8 == 0) dismissButton?.invoke(composer, 0)
                confirmButton(composer, 0)
            }
        }
    }
}
