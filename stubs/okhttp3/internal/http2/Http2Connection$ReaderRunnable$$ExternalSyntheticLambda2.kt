// Stand-in for the R8-merged synthetic lambda Http2Connection$ReaderRunnable$$ExternalSyntheticLambda2; id 1 opens the edit menu.
package okhttp3.internal.http2

import androidx.compose.runtime.MutableState

class `Http2Connection$ReaderRunnable$$ExternalSyntheticLambda2`(
    private val id: Int,
    private val onEdit: Function1<*, *>?,
    private val expandedState: MutableState<*>,
    private val flag: Boolean,
) : Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        require(id == 1) { "unknown id $id" }
        (expandedState as MutableState<Boolean>).value = true
    }
}
