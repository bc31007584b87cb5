package eu.kanade.tachiyomi.ui.download

import androidx.compose.runtime.MutableState

// A drop-down's dismiss handler (id 6): sets the captured expanded state to false.
class `DownloadQueueScreen$$ExternalSyntheticLambda13`(
    private val expandedState: MutableState<*>,
    private val id: Int,
) : Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (expandedState as MutableState<Boolean>).value = false
    }
}
