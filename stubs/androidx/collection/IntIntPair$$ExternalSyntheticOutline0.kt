// Stand-in for the R8 outline IntIntPair$$ExternalSyntheticOutline0.m: remembers the key hash and sets it on the node.
package androidx.collection

import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.node.ComposeUiNode

object `IntIntPair$$ExternalSyntheticOutline0` {
    @JvmStatic
    fun m(hash: Int, composer: ComposerImpl, value: Int, block: (ComposeUiNode, Int) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(value, block)
    }
}
