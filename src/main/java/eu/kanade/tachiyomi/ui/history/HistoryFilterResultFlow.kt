/*
 * Turns an untyped upstream flow into filter results by collecting it through a
 * HistoryFilterResultCollector that wraps the downstream collector, one result per value.
 */
package eu.kanade.tachiyomi.ui.history

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HistoryFilterResultFlow(
    private val upstream: Flow<Any>,
    private val model: HistoryScreenModel,
) : Flow<HistoryScreenModel.HistoryFilterResult> {
    override suspend fun collect(collector: FlowCollector<HistoryScreenModel.HistoryFilterResult>) {
        upstream.collect(HistoryFilterResultCollector(collector, model))
    }
}
