/*
 * Decides whether the system category should appear. One must exist. Some manga must be
 * uncategorized (no categories or id 0), or the category's name must be non-blank. It must not be
 * hidden unless hidden categories are shown.
 */
package eu.kanade.tachiyomi.ui.history

import tachiyomi.domain.category.model.Category
import tachiyomi.domain.library.model.LibraryManga

class DefaultCategoryVisibility {
    suspend operator fun invoke(
        manga: List<LibraryManga>,
        categories: List<Category>,
        showHiddenCategories: Boolean,
    ): Boolean {
        val defaultCategory = categories.firstOrNull { category -> category.isSystemCategory }
        val hasUncategorizedManga = manga
            .any { item -> item.categories.isEmpty() || item.categories.contains(0L) }

        return defaultCategory != null &&
            (hasUncategorizedManga || defaultCategory.name.isNotBlank()) &&
            (showHiddenCategories || !defaultCategory.hidden)
    }
}
