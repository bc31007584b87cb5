/*
 * Clears reading history for the chosen scope, then emits HistoryCleared. FILTERED_MANGA resets
 * each manga in the active section's loaded list, and does nothing when history scope is off, no
 * section is active, or the list is empty. EVERYTHING deletes all history. No event is sent when
 * there was nothing to reset or deletion failed.
 */
package eu.kanade.tachiyomi.ui.history

import eu.kanade.tachiyomi.ui.history.HistoryScreenModel.Event
import eu.kanade.tachiyomi.ui.history.HistoryScreenModel.HistoryDeletionScope

internal class HistoryClearHistory(private val scope: HistoryDeletionScope, private val model: HistoryScreenModel) {
    suspend operator fun invoke() {
        when (scope) {
            HistoryDeletionScope.FILTERED_MANGA -> {
                val state = model.state.value
                val histories = if (!state.historyScopeEnabled) {
                    emptyList()
                } else {
                    val activeSectionId = state.activeSectionId
                    if (activeSectionId != null) {
                        state.sectionHistories[activeSectionId].orEmpty()
                    } else {
                        emptyList()
                    }
                }
                // distinct so a manga with several history entries is reset only once.
                val mangaIds = histories.map { it.mangaId }.distinct()
                if (mangaIds.isEmpty()) return
                mangaIds.forEach { mangaId ->
                    model.removeHistory.resetHistory(mangaId)
                }
            }
            HistoryDeletionScope.EVERYTHING -> {
                val success = model.removeHistory.deleteAll()
                // Don't send events if it fails
                if (!success) return
            }
        }
        model._events.send(Event.HistoryCleared)
    }
}
