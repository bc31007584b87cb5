/*
 * Streams the history that matches a search query into a collector. Reading runs on the IO
 * dispatcher, repeated equal lists are skipped, and a failure becomes a logged error, an
 * InternalError event and an empty list.
 */
package eu.kanade.tachiyomi.ui.history

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import logcat.LogPriority
import logcat.asLog
import logcat.logcat
import tachiyomi.domain.history.model.HistoryWithRelations

internal class HistoryFlatMapCollector(
    private val model: HistoryScreenModel,
) : suspend (
    FlowCollector<List<HistoryWithRelations>>,
    String?,
) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<List<HistoryWithRelations>>,
        query: String?,
    ) {
        collector.emitAll(
            model.getHistory.subscribe(query ?: "")
                .distinctUntilChanged()
                .catch {
                    logcat(LogPriority.ERROR) { it.asLog() }
                    model._events.send(HistoryScreenModel.Event.InternalError)
                    emit(emptyList())
                }
                .flowOn(Dispatchers.IO),
        )
    }
}
