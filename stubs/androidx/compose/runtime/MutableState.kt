// Stand-in for Jetpack Compose's MutableState: writes recompose the scopes that read the value.
package androidx.compose.runtime

/**
 * Writes are seen at once by every reader; Compose keeps a write made in a snapshot from others
 * until that snapshot is applied.
 */
interface MutableState<T> {
    var value: T
}

internal class SnapshotMutableStateImpl<T>(private var current: T) : MutableState<T> {
    private val readers = java.util.WeakHashMap<SlotGroup, ComposerImpl>()

    override var value: T
        get() {
            ComposerImpl.current?.let { composer -> synchronized(readers) { readers[composer.scopeGroup] = composer } }
            return current
        }
        set(value) {
            if (value == current) return
            current = value
            val toInvalidate = synchronized(readers) { readers.toList().also { readers.clear() } }
            toInvalidate.forEach { (group, composer) -> composer.invalidate(group) }
        }

    override fun toString() = "MutableState(value=$current)"
}
