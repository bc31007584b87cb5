/*
 * Builds a HistoryFilterConfig that holds every setting the history filtering needs. Each field of
 * HistoryFilterInputs is copied across, and the category navigation mode and the library manga
 * list are added to it.
 */
package eu.kanade.tachiyomi.ui.history

import tachiyomi.domain.library.model.LibraryManga
import tachiyomi.domain.library.service.LibraryPreferences

internal class FilterConfigLambda :
    suspend (
        HistoryScreenModel.HistoryFilterInputs,
        LibraryPreferences.CategoryNavigationMode,
        List<LibraryManga>,
    ) -> HistoryScreenModel.HistoryFilterConfig {
    /**
     * Nothing is checked or changed here. Empty category or manga lists reach the config as they
     * are, so any handling of empty input is left to whatever reads the config.
     */
    override suspend fun invoke(
        inputs: HistoryScreenModel.HistoryFilterInputs,
        categoryNavigationMode: LibraryPreferences.CategoryNavigationMode,
        libraryManga: List<LibraryManga>,
    ): HistoryScreenModel.HistoryFilterConfig {
        // activeSectionId comes from inputs.activeSectionId. Only categoryNavigationMode and
        // libraryManga come from outside inputs, so a change to either rebuilds the config
        // even when inputs are unchanged.
        return HistoryScreenModel.HistoryFilterConfig(
            includeNonLibraryEntries = inputs.includeNonLibraryEntries,
            scopeMode = inputs.scopeMode,
            scopeEnabled = inputs.scopeEnabled,
            activeSectionId = inputs.activeSectionId,
            categories = inputs.categories,
            sectionNavigationEnabled = inputs.sectionNavigationEnabled,
            navigationMode = categoryNavigationMode,
            showHiddenCategories = inputs.showHiddenCategories,
            showDefaultCategory = inputs.showDefaultCategory,
            libraryManga = libraryManga,
        )
    }
}
