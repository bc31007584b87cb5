// Stand-in for Jetpack Compose material3 SnackbarHostState and SnackbarHost: the current message shown as text.
package androidx.compose.material3

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode

/**
 * showSnackbar returns at once and the message stays until replaced; Compose's suspends until the
 * snackbar is dismissed, then clears it.
 */
class SnackbarHostState {
    private val message = AnchoredGroupPath.mutableStateOf<String?>(null)

    val currentMessage: String? get() = message.value

    fun showSnackbar(message: String) {
        this.message.value = message
    }
}

object SnackbarHostKt {
    @JvmStatic
    fun SnackbarHost(hostState: SnackbarHostState, modifier: Modifier?, composer: ComposerImpl, changed: Int, default: Int) {
        val text = hostState.currentMessage ?: return
        composer.emit(
            ComposeUiNode(ComposeUiNode.Kind.Text).also {
                it.text = text
                it.modifier = (if (default and 2 != 0) null else modifier) ?: Modifier
            },
        )
    }
}
