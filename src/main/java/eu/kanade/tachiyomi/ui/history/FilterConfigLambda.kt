package eu.kanade.tachiyomi.ui.history

import tachiyomi.domain.category.model.Category
import tachiyomi.domain.library.service.LibraryPreferences

private class FilterConfigLambda :
    suspend (
        HistoryScreenModel.HistoryFilterInputs,
        LibraryPreferences.CategoryNavigationMode,
        List<Category>,
    ) -> HistoryScreenModel.HistoryFilterConfig {
    override suspend fun invoke(
        inputs: HistoryScreenModel.HistoryFilterInputs,
        categoryNavigationMode: LibraryPreferences.CategoryNavigationMode,
        availableCategories: List<Category>,
    ): HistoryScreenModel.HistoryFilterConfig {
        // categoryId comes from inputs.activeSectionId. Only categoryNavigationMode and
        // availableCategories come from outside inputs, so a change to either rebuilds the config
        // even when inputs are unchanged.
        return HistoryScreenModel.HistoryFilterConfig(
            includeNonLibrary = inputs.includeNonLibraryEntries,
            scopeMode = inputs.scopeMode,
            scopeEnabled = inputs.scopeEnabled,
            categoryId = inputs.activeSectionId,
            categories = inputs.categories,
            sectionNavigationEnabled = inputs.sectionNavigationEnabled,
            categoryNavigationMode = categoryNavigationMode,
            showHiddenCategories = inputs.showHiddenCategories,
            showDefaultCategory = inputs.showDefaultCategory,
            availableCategories = availableCategories,
        )
    }
}
