/*
 * Combines the input flows into one stream of HistoryFilterInputs through the coroutines library's
 * internal combineInternal, which is reached by suppressing visibility checks. As with combine, a
 * new value is emitted whenever any input changes, once every input has produced a value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package eu.kanade.tachiyomi.ui.history

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

internal class CombineInputsFlow(
    private val flows: Array<Flow<Any?>>,
) : Flow<HistoryScreenModel.HistoryFilterInputs> {
    override suspend fun collect(
        collector: FlowCollector<HistoryScreenModel.HistoryFilterInputs>
    ) {
        collector.combineInternal(flows, CombineArrayFactory(flows), CombineInputsCollector())
    }
}
