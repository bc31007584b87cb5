package eu.kanade.tachiyomi.ui.history

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

private class HistoryStateUpdater(
    private val model: HistoryScreenModel,
) : FlowCollector<HistoryScreenModel.HistoryFilterResult> {
    override suspend fun emit(value: HistoryScreenModel.HistoryFilterResult) {
        // update may rerun this block under concurrent writes, so it must stay side-effect free.
        // State fields not listed here keep their previous values.
        model.mutableState.update {
            it.copy(
                list = value.uiModels,
                scopeActive = value.scopeActive,
                scopeSection = value.activeSection,
                scopeSectionId = value.activeSectionId,
                scopeSections = value.sections,
                scopeSectionNavigationEnabled = value.sectionNavigationEnabled,
                scopeNavigationMode = value.navigationMode,
                hasLocalSources = value.hasNonLibraryEntries,
                sectionHistories = value.sectionHistories,
                scopeMode = value.scopeMode,
            )
        }
    }
}
