/*
 * Maps each emitted HistoryScreenModel.State to its showNonLibraryEntries flag, emitting once per
 * state even when the flag repeats.
 */
package eu.kanade.tachiyomi.ui.history

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowNonLibraryEntriesFlow(
    private val flow: Flow<HistoryScreenModel.State>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect {
            collector.emit(it.showNonLibraryEntries)
        }
    }
}
