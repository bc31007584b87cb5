/*
 * Picks the section id to keep for a history scope mode. The category, library and status modes
 * pass the given active section id through, and ungrouped mode resets it to 0.
 */
package eu.kanade.tachiyomi.ui.history

import tachiyomi.domain.library.model.HistoryScopeMode

internal class ActiveSectionIdLambda : suspend (HistoryScopeMode, Long, Long) -> Long {
    override suspend fun invoke(
        mode: HistoryScopeMode,
        categoryId: Long,
        activeSectionId: Long,
    ): Long {
        // Only the last scope mode drops the active section
        return when (mode) {
            HistoryScopeMode.BY_CATEGORY, HistoryScopeMode.BY_LIBRARY, HistoryScopeMode.BY_STATUS -> activeSectionId
            HistoryScopeMode.UNGROUPED -> 0L
        }
    }
}
