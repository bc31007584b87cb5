/*
 * Turns each upstream pair of history entries and filter config into a HistoryFilterResult and
 * emits it downstream. It first builds the section list for the scope mode, using the model's
 * source manager, status map and context for labels. It then sorts library entries into
 * per-section buckets and resolves which section is active. From that it picks the history list to
 * display. Each incoming value yields exactly one result, and nothing is kept between values.
 */
package eu.kanade.tachiyomi.ui.history

import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentHashMap
import kotlinx.coroutines.flow.FlowCollector

import tachiyomi.core.common.i18n.stringResource
import tachiyomi.domain.history.model.HistoryWithRelations
import tachiyomi.domain.library.model.HistoryScopeMode
import tachiyomi.i18n.MR
import tachiyomi.source.local.LocalSource

class HistoryFilterResultCollector<T>(
    private val downstream: FlowCollector<HistoryScreenModel.HistoryFilterResult>,
    private val model: HistoryScreenModel,
) : FlowCollector<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        val context = model.preferences.context
        // A value that is not a Pair throws a ClassCastException here, which ends the collection.
        val (history, config) = value as Pair<List<HistoryWithRelations>, HistoryScreenModel.HistoryFilterConfig>
        val scopeMode = config.scopeMode
        val categories = config.categories
        val libraryManga = config.libraryManga
        val includeNonLibraryEntries = config.includeNonLibraryEntries
        val showHiddenCategories = config.showHiddenCategories
        val showDefaultCategory = config.showDefaultCategory
        val scopeEnabled = config.scopeEnabled
        val sections = when (scopeMode) {
            HistoryScopeMode.UNGROUPED -> emptyList()
            HistoryScopeMode.BY_LIBRARY -> {
                // There is one section per distinct source among library manga, sorted by source
                // name. Each section's order is its sorted position, so three sources get orders
                // 0, 1 and 2.
                libraryManga.map { it.manga.source }
                    .distinct()
                    .map { model.sourceManager.getOrStub(it) }
                    .sortedWith(SourceNameComparator())
                    .mapIndexed { index, source ->
                        HistoryScreenModel.HistorySection(
                            id = source.id,
                            name = if (source.id == LocalSource.ID) {
                                // The local source gets a localized label instead of its own name.
                                context.stringResource(MR.strings.local_source)
                            } else {
                                // A blank source name falls back to the id as text, for example
                                // "1234".
                                source.name.ifBlank { source.id.toString() }
                            },
                            order = index.toLong(),
                        )
                    }
            }
            HistoryScopeMode.BY_CATEGORY -> {
                // Only the first system category counts as the default. The filterNot below drops
                // every system category, and only this one is appended back.
                val defaultCategory = categories.firstOrNull { it.isSystemCategory }
                // Hidden categories stay only when showHiddenCategories is set. The default
                // category is appended last and skips this hidden check.
                val visibleCategories = categories.filterNot { it.isSystemCategory }
                    .filter { showHiddenCategories || !it.hidden }
                    .let { visible ->
                        if (defaultCategory != null) {
                            visible + defaultCategory
                        } else {
                            visible
                        }
                    }
                // Category id 0 is dropped unless showDefaultCategory is set. Each section keeps
                // the category's own order value, not its list position.
                visibleCategories
                    .filter { category -> category.id != 0L || showDefaultCategory }
                    .map { category ->
                        HistoryScreenModel.HistorySection(
                            id = category.id,
                            name = if (category.isSystemCategory && category.name.isBlank()) {
                                // A blank-named system category gets the localized default label.
                                context.stringResource(MR.strings.label_default)
                            } else {
                                category.name
                            },
                            order = category.order,
                        )
                    }
            }
            // Statuses without a statusMap entry are skipped. Sections are sorted by the map's
            // order value, which also becomes the section order.
            HistoryScopeMode.BY_STATUS -> {
                libraryManga.map { it.manga.status }
                    .distinct()
                    .mapNotNull { status ->
                        model.statusMap[status]?.let { (textRes, order) ->
                            HistoryScreenModel.HistorySection(
                                id = status,
                                name = context.stringResource(textRes),
                                order = order.toLong(),
                            )
                        }
                    }
                    .sortedBy { it.order }
            }
        }
        // Library entries go to every matching section; uncategorized ones fall back to the default section
        val sectionIdsForGroup = { relations: HistoryWithRelations ->
            when (scopeMode) {
                HistoryScopeMode.UNGROUPED -> emptyList<Long>()
                HistoryScopeMode.BY_CATEGORY -> {
                    // Keeps ids that are sections and keeps 0 even when no section 0 exists; other
                    // ids are dropped. If nothing is left, the entry goes to 0. Example: ids [5,
                    // 9] with only 5 a section give [5], and ids [9] give [0].
                    relations.categoryIds.mapNotNull { id ->
                        when {
                            id in sections.map { it.id } -> id
                            id == 0L -> 0L
                            else -> null
                        }
                    }.ifEmpty { listOf(0L) }
                }
                // Grouping by source or by status maps each entry to exactly one id, taken from
                // its cover data's source id or its status.
                HistoryScopeMode.BY_LIBRARY -> listOf(relations.coverData.sourceId)
                HistoryScopeMode.BY_STATUS -> listOf(relations.status)
            }
        }
        // Sections are used only when scoping is enabled and a grouped mode is chosen. Otherwise
        // the full history is shown.
        val showSections = scopeEnabled && scopeMode != HistoryScopeMode.UNGROUPED
        val groupedHistoryEntries: Map<Long, List<HistoryWithRelations>> = if (showSections && sections.isNotEmpty()) {
            if (sections.isEmpty()) {
                emptyMap()
            } else {
                // Buckets are created up front in section order, so every section has a list,
                // possibly empty.
                val buckets = linkedMapOf<Long, MutableList<HistoryWithRelations>>().also { map ->
                    sections.forEach { section ->
                        map[section.id] = mutableListOf()
                    }
                }
                history.forEach { relations ->
                    // Entries outside the library are shown in every section when enabled
                    if (!relations.coverData.isMangaFavorite) {
                        // Entries outside the library never go through sectionIdsForGroup. Without
                        // includeNonLibraryEntries they land in no bucket.
                        if (includeNonLibraryEntries) {
                            buckets.values.forEach { list ->
                                list.add(relations)
                            }
                        }
                        return@forEach
                    }
                    // Ids without a bucket are ignored, so an entry can end up in no section. For
                    // example, category 0 is bucketless when the default section was filtered out.
                    sectionIdsForGroup(relations).forEach { id -> buckets[id]?.add(relations) }
                }
                // Mutable bucket lists are copied into read-only lists.
                buckets.mapValues { (_, value) -> value.toList() }
            }
        } else {
            emptyMap()
        }

        val activeSectionId = config.activeSectionId
        // Scoping off, ungrouped mode, a negative stored id or an empty section list all resolve
        // to null, which shows the whole history.
        val activeSectionIdResolved = if (!scopeEnabled ||
            scopeMode == HistoryScopeMode.UNGROUPED ||
            activeSectionId < 0L ||
            sections.isEmpty()
        ) {
            null
        } else {
            when (scopeMode) {
                HistoryScopeMode.BY_CATEGORY -> {
                    // Id 0 stays selected only if a section 0 exists; otherwise the first section
                    // is used. Example: sections [3, 7] with stored 0 resolve to 3.
                    if (activeSectionId == 0L) {
                        if (sections.any { it.id == 0L }) 0L else sections.firstOrNull()?.id
                    } else if (sections.any { it.id == activeSectionId }) {
                        activeSectionId
                    } else {
                        sections.firstOrNull()?.id
                    }
                }
                HistoryScopeMode.BY_LIBRARY -> {
                    // A stored id that is no longer a section falls back to the first section.
                    if (sections.any { it.id == activeSectionId }) activeSectionId else sections.firstOrNull()?.id
                }
                HistoryScopeMode.BY_STATUS -> {
                    if (sections.any { it.id == activeSectionId }) activeSectionId else sections.firstOrNull()?.id
                }
                HistoryScopeMode.UNGROUPED -> null
            }
        }
        // Shows only the active section's bucket, which is empty if it has no entries, when
        // sections are on and one resolves. In every other case the full history is shown.
        val filteredHistory = if (!showSections) {
            history.toHistoryUiModels()
        } else if (activeSectionIdResolved != null) {
            groupedHistoryEntries[activeSectionIdResolved].orEmpty().toHistoryUiModels()
        } else {
            history.toHistoryUiModels()
        }
        // The resolved id is matched back to its section object, so the result carries its name
        // and order too.
        val activeSectionForPersist = activeSectionIdResolved
            ?.let { sections.firstOrNull { section -> section.id == it } }
        // hasNonLibraryEntries is computed from the unfiltered history. Section navigation needs
        // both the config flag and scoping enabled.
        val result = HistoryScreenModel.HistoryFilterResult(
            filteredHistory = filteredHistory.toImmutableList(),
            activeSection = activeSectionForPersist,
            hasActiveSection = activeSectionIdResolved != null && showSections,
            hasNonLibraryEntries = history.any { !it.coverData.isMangaFavorite },
            sections = sections.toImmutableList(),
            sectionNavigationEnabled = config.sectionNavigationEnabled && scopeEnabled,
            navigationMode = config.navigationMode,
            activeSectionId = activeSectionIdResolved,
            groupedHistoryEntries = groupedHistoryEntries
                .mapValues { (_, value) -> value.toImmutableList() }
                .toPersistentHashMap(),
            scopeMode = scopeMode,
        )
        // Emitted once per upstream value, after all grouping is done.
        downstream.emit(result)
    }
}
