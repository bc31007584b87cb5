package eu.kanade.tachiyomi.ui.history

import kotlin.NoWhenBranchMatchedException
import tachiyomi.domain.library.model.HistoryScopeMode

internal class ActiveSectionIdLambda : suspend (HistoryScopeMode, Long, Long) -> Long {
    override suspend fun invoke(
        mode: HistoryScopeMode,
        categoryId: Long,
        activeSectionId: Long,
    ): Long {
        // Only the last scope mode drops the active section
        return when (mode.ordinal) {
            // This depends on HistoryScopeMode's declaration order. Reordering the enum changes
            // which mode resets, and an ordinal above 3 throws.
            0, 1, 2 -> activeSectionId
            3 -> 0L
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
