/*
 * Gives the history screen its section helpers: section types, display text that is either literal
 * or a string resource, the input bundles the model passes around, and functions that build
 * sections from categories, pick the active section and filter history down to it.
 * resolveActiveSectionId picks an id, and resolveLastUsedSection maps that id back to a section.
 * loadHistoryForSection then uses the section's type to decide which library entries match.
 */
package eu.kanade.tachiyomi.ui.history

import dev.icerock.moko.resources.StringResource
import eu.kanade.tachiyomi.ui.history.HistoryScreenModel.HistorySection
import tachiyomi.domain.category.model.Category
import tachiyomi.domain.history.model.HistoryWithRelations
import tachiyomi.domain.library.model.HistoryScopeMode
import tachiyomi.domain.library.model.LibraryManga
import tachiyomi.domain.library.service.LibraryPreferences
import tachiyomi.i18n.MR

val UNCATEGORIZED: StringResource = MR.strings.label_default

/**
 * The type decides what a section id is compared with in loadHistoryForSection: a category id, a
 * source id or a manga status.
 */
enum class HistorySectionType { CATEGORY, UNCATEGORIZED, SOURCE, STATUS }

/**
 * Either literal text or a string resource that is resolved later.
 */
sealed interface UiText {
    data class Text(val value: String) : UiText
    data class Resource(val resource: StringResource) : UiText
}

fun String.asUiText(): UiText = UiText.Text(this)

fun StringResource.asUiText(): UiText = UiText.Resource(this)

data class HistorySectionSettings(
    val scopeMode: HistoryScopeMode,
    val lastUsedId: Long,
    val lastUsedCategoryId: Long,
)

/**
 * buildSections turns hideHiddenCategories into the opposite show flag.
 */
data class HistoryRefreshInputs(
    val historyScopeEnabled: Boolean,
    val scopeMode: HistoryScopeMode,
    val scopeByCategory: Boolean,
    val sectionSettings: HistorySectionSettings,
    val categories: List<Category>,
    val sectionNavigationEnabled: Boolean,
    val hideHiddenCategories: Boolean,
    val allLibraryManga: List<LibraryManga>,
)

/**
 * This is not the nested HistoryScreenModel.HistoryFilterConfig; this one wraps
 * HistoryRefreshInputs.
 */
data class HistoryFilterConfig(
    val inputs: HistoryRefreshInputs,
    val navigationMode: LibraryPreferences.CategoryNavigationMode,
    val libraryManga: List<LibraryManga>,
)

/**
 * Keeps all library manga and the filtered subset apart; loadHistoryForSection takes the filtered
 * one.
 */
data class HistoryEffectiveRefreshInputs(
    val history: List<HistoryWithRelations>,
    val historyScopeEnabled: Boolean,
    val sections: List<HistorySection>,
    val sectionSettings: HistorySectionSettings,
    val categories: List<Category>,
    val sectionNavigationEnabled: Boolean,
    val navigationMode: LibraryPreferences.CategoryNavigationMode,
    val allLibraryManga: List<LibraryManga>,
    val filteredLibraryManga: List<LibraryManga>,
)

/**
 * Returns the first system category whose name is not blank, or null; a system category with a
 * blank name is skipped.
 */
fun List<Category>.firstInCategorySection(): Category? = firstOrNull { it.isSystemCategory && it.name.isNotBlank() }

/** The category list as sections; the system category is the uncategorized one. */
fun buildUncategorizedSection(categories: List<Category>): List<HistorySection> =
    categories.map { category ->
        HistorySection(
            id = category.id,
            name = category.name,
            order = category.order,
            type = if (category.isSystemCategory) HistorySectionType.UNCATEGORIZED else HistorySectionType.CATEGORY,
        )
    }.sortedWith(HistorySectionOrderComparator())

/**
 * The stored section when it still exists; else, with section navigation, the library's last used
 * category; else the first section, or 0 when there is none.
 */
fun resolveActiveSectionId(
    sections: List<HistorySection>,
    persistedSectionId: Long,
    lastUsedCategoryId: Long,
    historyScopeEnabled: Boolean,
    sectionNavigationEnabled: Boolean,
): Long = when {
    // For example, with sections 0, 3 and 5, a stored id of 9 and a last-used id of 3: navigation
    // on gives 3, navigation off gives 0 (the first section), and no sections at all gives 0.
    sections.any { it.id == persistedSectionId } -> persistedSectionId
    sectionNavigationEnabled && sections.any { it.id == lastUsedCategoryId } -> lastUsedCategoryId
    else -> sections.firstOrNull()?.id ?: 0L
}

fun resolveLastUsedSection(
    sections: List<HistorySection>,
    lastUsedCategoryId: Long,
    persistedSectionId: Long,
    historyScopeEnabled: Boolean,
    sectionNavigationEnabled: Boolean,
): HistorySection? {
    // This function takes lastUsedCategoryId before persistedSectionId, and resolveActiveSectionId
    // takes them the other way round, so the arguments are swapped here on purpose.
    val id = resolveActiveSectionId(sections, persistedSectionId, lastUsedCategoryId, historyScopeEnabled, sectionNavigationEnabled)
    // The result is null only when sections is empty, because otherwise the resolved id always
    // belongs to a listed section.
    return sections.firstOrNull { it.id == id }
}

/** The active section's history, keyed by its id; entries outside the library count only with [localFilter]. */
fun loadHistoryForSection(
    activeSection: HistorySection?,
    sectionNavigationEnabled: Boolean,
    history: List<HistoryWithRelations>,
    filteredLibraryManga: List<LibraryManga>,
    localFilter: Boolean,
    uncategorizedLabel: UiText,
    historyScopeEnabled: Boolean,
    searchQuery: String?,
): Map<Long, List<HistoryWithRelations>> {
    // With no active section the result has no key at all, not an empty list under some key.
    if (activeSection == null) return emptyMap()
    // Keyed by manga id; if an id repeats, the last entry wins.
    val library = filteredLibraryManga.associateBy { it.manga.id }
    // History whose manga is missing from the filtered library is kept only when localFilter is
    // true; with false, such entries are dropped whatever the section.
    val entries = history.filter { entry ->
        val item = library[entry.mangaId] ?: return@filter localFilter
        when (activeSection.type) {
            HistorySectionType.CATEGORY -> activeSection.id in item.categories
            // An entry counts as uncategorized when it has no categories at all or when it is in
            // category 0.
            HistorySectionType.UNCATEGORIZED -> item.categories.isEmpty() || 0L in item.categories
            HistorySectionType.SOURCE -> item.manga.source == activeSection.id
            HistorySectionType.STATUS -> item.manga.status == activeSection.id
        }
    }
    // The result always has a single key, the active section's id, even when entries is empty.
    return mapOf(activeSection.id to entries)
}

// The host lays the list out without scrolling, so there is no saved position to restore.
fun maybeRestoreHistoryScroll(
    activeSectionId: Long,
    sectionHistories: Map<Long, List<HistoryWithRelations>>,
) = Unit
