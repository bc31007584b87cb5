/*
 * Turns a flow of stored integers into HistoryScopeMode values, one for each upstream emission;
 * nothing runs until this flow is collected, and collecting it collects the wrapped flow.
 */
package eu.kanade.tachiyomi.ui.history

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tachiyomi.domain.library.model.HistoryScopeMode

class HistoryScopeModeFlow(
    private val flow: Flow<Int>,
) : Flow<HistoryScopeMode> {

    override suspend fun collect(collector: FlowCollector<HistoryScopeMode>) {
        flow.collect { value ->
            // Stored preference value to grouping mode; unknown values fall back to BY_CATEGORY
            collector.emit(
                when (value) {
                    1 -> HistoryScopeMode.BY_LIBRARY
                    2 -> HistoryScopeMode.BY_STATUS
                    // Value 3 has no branch, so it also yields BY_CATEGORY.
                    4 -> HistoryScopeMode.UNGROUPED
                    else -> HistoryScopeMode.BY_CATEGORY
                },
            )
        }
    }
}
