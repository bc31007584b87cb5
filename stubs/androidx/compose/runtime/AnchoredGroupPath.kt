// Stand-in for the Compose runtime helpers R8 merged into AnchoredGroupPath (updateChangedFlags, Updater.set, mutableStateOf).
package androidx.compose.runtime

import androidx.compose.ui.node.ComposeUiNode

object AnchoredGroupPath {
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = flags

    @JvmStatic
    fun <V> set_impl(composer: ComposerImpl, value: V, block: (ComposeUiNode, V) -> Unit) {
        composer.apply(value, block)
    }

    @JvmStatic
    fun <T> mutableStateOf(value: T): MutableState<T> = SnapshotMutableStateImpl(value)
}
