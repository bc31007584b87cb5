/*
 * Writes each HistoryFilterResult into the screen model's state, copying the filtered list, the
 * scope fields and the grouped entries.
 */
package eu.kanade.tachiyomi.ui.history

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class HistoryStateUpdater(
    private val model: HistoryScreenModel,
) : FlowCollector<HistoryScreenModel.HistoryFilterResult> {
    override suspend fun emit(value: HistoryScreenModel.HistoryFilterResult) {
        // update retries the lambda if the state changes at the same time. This means the copy is
        // always built from the latest state, and fields not listed here keep their current
        // values.
        model.mutableState.update {
            it.copy(
                list = value.filteredHistory,
                scopeActive = value.hasActiveSection,
                scopeSection = value.activeSection,
                scopeSectionId = value.activeSectionId,
                scopeSections = value.sections,
                scopeSectionNavigationEnabled = value.sectionNavigationEnabled,
                scopeNavigationMode = value.navigationMode,
                hasNonLibraryEntries = value.hasNonLibraryEntries,
                sectionHistories = value.groupedHistoryEntries,
                scopeMode = value.scopeMode,
            )
        }
    }
}
