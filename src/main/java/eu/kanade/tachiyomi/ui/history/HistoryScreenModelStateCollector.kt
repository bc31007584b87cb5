/*
 * Keeps the history screen state in step with the search query, the history scope toggle, library
 * grouping and navigation preferences, categories and library manga. Each input becomes a
 * deduplicated flow. Settings are folded into HistoryRefreshInputs, then HistoryFilterConfig, then
 * paired with the query-driven history so the model can build sections on Dispatchers.IO. For each
 * result the collector picks the active section, may persist it as the last used section id, loads
 * that section's history, writes it all into mutableState and asks for scroll restoration. invoke
 * suspends in collect until the combined flow completes or its coroutine is cancelled.
 */
package eu.kanade.tachiyomi.ui.history

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import tachiyomi.domain.category.model.Category
import tachiyomi.domain.library.model.HistoryScopeMode
import tachiyomi.domain.library.model.LibraryManga

internal class HistoryScreenModelStateCollector(
    private val model: HistoryScreenModel,
) {
    /**
     * The eight-flow combine below hands its values over as an Array<Any?>, so each entry is cast
     * back by position; the casts are unchecked and the indexes must follow the order the flows
     * are listed in.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke() {
        val stateFlow = model.state

        // Only the query and scope toggle are read from state, each deduplicated, so the
        // collector's own writes to sections, histories and items do not re-trigger it.
        val inputSearchQuery = stateFlow
            .map { it.searchQuery }
            .distinctUntilChanged()

        val inputHistoryScope = stateFlow
            .map { it.historyScopeEnabled }
            .distinctUntilChanged()

        // Grouping mode comes from the raw group_library_by int (default 0), mapped through
        // HistoryScopeMode.fromValue; it feeds both HistorySectionSettings and
        // HistoryRefreshInputs.
        val scopeModeFlow = model.libraryPreferences.preferenceStore
            .getInt("group_library_by", 0)
            .changes()
            .map { HistoryScopeMode.fromValue(it) }
            .distinctUntilChanged()

        // Defaults to true when never written; reaches buildSections through
        // HistoryRefreshInputs.scopeByCategory.
        val scopeByCategoryFlow = model.libraryPreferences.preferenceStore
            .getBoolean("history_scope_by_category", true)
            .changes()
            .distinctUntilChanged()

        // Bundles the mode with the persisted section id and the last used category id, so a
        // change to any of the three yields one new settings value; the category id is converted
        // with toLong before it is stored.
        val sectionSettingsFlow = combine(
            scopeModeFlow,
            model.libraryPreferences.lastUsedHistorySectionId().changes(),
            model.lastUsedCategoryState.state,
        ) { scopeMode, lastUsedId, lastUsedCategoryId ->
            HistorySectionSettings(
                scopeMode = scopeMode,
                lastUsedId = lastUsedId,
                lastUsedCategoryId = lastUsedCategoryId.toLong(),
            )
        }.distinctUntilChanged()

        val inputCategories = model.getCategories.subscribe()
            .distinctUntilChanged()
        // The migration below runs each time invoke starts, before any flow is collected; once the
        // new key has been set, isSet is true and the older key is no longer read.
        val sectionNavigationPref = model.libraryPreferences.preferenceStore
            .getBoolean("history_section_navigation", false)
        // Carry over the older category navigation setting the first time
        if (!sectionNavigationPref.isSet()) {
            sectionNavigationPref.set(
                model.libraryPreferences.preferenceStore
                    .getBoolean("history_category_navigation", false)
                    .get(),
            )
        }
        val inputSectionNavigation = sectionNavigationPref.changes()
            .distinctUntilChanged()

        val inputNavigationMode = model.libraryPreferences.categoryNavigationMode().changes()
            .distinctUntilChanged()

        // flatMapLatest cancels the previous history subscription whenever the query changes. A
        // null query is sent as an empty string. A failing read counts as an empty history; the
        // filter pipeline already reports it.
        val inputHistory = inputSearchQuery
            .flatMapLatest { query ->
                model.getHistory.subscribe(query.orEmpty()).catch { emit(emptyList()) }
            }

        // Defaults to false; shared by the library triple and by HistoryRefreshInputs.
        val inputHideHiddenCategories = model.libraryPreferences.preferenceStore
            .getBoolean("hide_hidden_categories", false)
            .changes()
            .distinctUntilChanged()

        // combine waits for every source to emit once, so onStart seeds an empty triple; until
        // library manga load, allLibraryManga is an empty list rather than holding back the whole
        // pipeline.
        val inputLibraryMangaAndCategories = combine(
            model.getLibraryManga.subscribe(),
            inputCategories,
            inputHideHiddenCategories,
        ) { libraryManga, categories, hideHiddenCategories ->
            Triple(libraryManga, categories, hideHiddenCategories)
        }
            .onStart { emit(Triple(emptyList(), emptyList(), false)) }
            .distinctUntilChanged()

        // Index 7 holds the library triple, of which the first element becomes allLibraryManga;
        // for example args[3] is the HistorySectionSettings from sectionSettingsFlow.
        val inputSettings = combine<Any?, HistoryRefreshInputs>(
            inputHistoryScope,
            scopeModeFlow,
            scopeByCategoryFlow,
            sectionSettingsFlow,
            inputCategories,
            inputSectionNavigation,
            inputHideHiddenCategories,
            inputLibraryMangaAndCategories,
        ) { args ->
            val mangaAndCategories = args[7] as Triple<List<LibraryManga>, List<Category>, Boolean>
            HistoryRefreshInputs(
                historyScopeEnabled = args[0] as Boolean,
                scopeMode = args[1] as HistoryScopeMode,
                scopeByCategory = args[2] as Boolean,
                sectionSettings = args[3] as HistorySectionSettings,
                categories = args[4] as List<Category>,
                sectionNavigationEnabled = args[5] as Boolean,
                hideHiddenCategories = args[6] as Boolean,
                allLibraryManga = mangaAndCategories.first,
            )
        }

        // Library manga are subscribed a second time here, without the empty seed; this list goes
        // to buildSections and to filteredLibraryManga, so it can differ from allLibraryManga,
        // which starts empty.
        val inputFilterConfig = combine(
            inputSettings,
            inputNavigationMode,
            model.getLibraryManga.subscribe().distinctUntilChanged(),
        ) { inputs, navigationMode, libraryManga ->
            HistoryFilterConfig(
                inputs = inputs,
                navigationMode = navigationMode,
                libraryManga = libraryManga,
            )
        }

        // flowOn(Dispatchers.IO) moves the combines and the map, including buildSections, off the
        // collector's context, while collect runs in the caller's context. Every new history or
        // settings value rebuilds the sections.
        combine(inputHistory, inputFilterConfig) { history, filterConfig -> Pair(history, filterConfig) }
            .map { (history, filterConfig) ->
                val inputs = filterConfig.inputs
                HistoryEffectiveRefreshInputs(
                    history = history,
                    historyScopeEnabled = inputs.historyScopeEnabled,
                    sections = model.buildSections(inputs, filterConfig.libraryManga, history),
                    sectionSettings = inputs.sectionSettings,
                    categories = inputs.categories,
                    sectionNavigationEnabled = inputs.sectionNavigationEnabled,
                    navigationMode = filterConfig.navigationMode,
                    allLibraryManga = inputs.allLibraryManga,
                    filteredLibraryManga = filterConfig.libraryManga,
                )
            }
            .flowOn(Dispatchers.IO)
            .collect { inputs ->
                val currentState = model.state.value
                // localFilter and searchQuery are taken from state at collect time, so a
                // localFilter change alone does not re-run this block. With the scope off,
                // sections come from buildUncategorizedSection over the categories instead of
                // inputs.sections.
                if (!inputs.historyScopeEnabled) {
                    val categories = inputs.categories
                    val sections = buildUncategorizedSection(categories)
                    val persistedSectionId = inputs.sectionSettings.lastUsedId
                    val lastUsedCategoryId = inputs.sectionSettings.lastUsedCategoryId
                    // Only a CATEGORY section is kept as lastUsedSection here; any other type, or
                    // no match, gives null.
                    val lastUsedSection = resolveLastUsedSection(
                        sections = sections,
                        lastUsedCategoryId = lastUsedCategoryId,
                        persistedSectionId = persistedSectionId,
                        historyScopeEnabled = inputs.historyScopeEnabled,
                        sectionNavigationEnabled = inputs.sectionNavigationEnabled,
                    )?.takeIf { it.type == HistorySectionType.CATEGORY }
                    // Both the persisted section id and the last used category id feed the choice;
                    // the enabled branch below uses the same resolver over the model-built
                    // sections.
                    val activeSectionId = resolveActiveSectionId(
                        sections = sections,
                        persistedSectionId = persistedSectionId,
                        lastUsedCategoryId = lastUsedCategoryId,
                        historyScopeEnabled = inputs.historyScopeEnabled,
                        sectionNavigationEnabled = inputs.sectionNavigationEnabled,
                    )
                    // -1L means no category was last used. The write is skipped once the stored id
                    // matches, so the re-emission it causes does not write again. Outside BY_CATEGORY
                    // the stored id names a source or status section, so it is left as it is.
                    if (inputs.sectionSettings.scopeMode == HistoryScopeMode.BY_CATEGORY &&
                        lastUsedCategoryId != -1L && activeSectionId != persistedSectionId
                    ) {
                        model.libraryPreferences.lastUsedHistorySectionId()
                            .set(activeSectionId)
                    }
                    // firstOrNull passes null when no section has the active id. The label is the
                    // first category in the category section, falling back to UNCATEGORIZED, and
                    // is computed again for the state update.
                    val loadedHistory = loadHistoryForSection(
                        activeSection = sections.firstOrNull { it.id == activeSectionId },
                        sectionNavigationEnabled = inputs.sectionNavigationEnabled,
                        history = inputs.history,
                        filteredLibraryManga = inputs.filteredLibraryManga,
                        localFilter = currentState.localFilter,
                        uncategorizedLabel = categories.firstInCategorySection()?.name?.asUiText()
                            ?: UNCATEGORIZED.asUiText(),
                        historyScopeEnabled = inputs.historyScopeEnabled,
                        searchQuery = currentState.searchQuery,
                    )
                    // Every pass resets items to null and replaces sections, sectionHistories and
                    // the active and last used section in one update.
                    model.mutableState.update {
                        it.copy(
                            uncategorizedLabel = categories.firstInCategorySection()
                                ?.name
                                ?.asUiText()
                                ?: UNCATEGORIZED.asUiText(),
                            activeSectionId = activeSectionId,
                            sections = sections,
                            sectionHistories = loadedHistory,
                            lastUsedSection = lastUsedSection,
                            items = null,
                        )
                    }
                    maybeRestoreHistoryScroll(
                        activeSectionId = activeSectionId,
                        sectionHistories = loadedHistory,
                    )
                    // Ends handling of this emission only; collection goes on with the next one.
                    return@collect
                }

                // Scope on: sections are those buildSections produced upstream from the settings,
                // filtered library manga and history.
                val sections = inputs.sections
                val persistedSectionId = inputs.sectionSettings.lastUsedId
                val lastUsedCategoryId = inputs.sectionSettings.lastUsedCategoryId
                val activeSectionId = resolveActiveSectionId(
                    sections = sections,
                    persistedSectionId = persistedSectionId,
                    lastUsedCategoryId = lastUsedCategoryId,
                    historyScopeEnabled = inputs.historyScopeEnabled,
                    sectionNavigationEnabled = inputs.sectionNavigationEnabled,
                )

                val loadedHistory = loadHistoryForSection(
                    activeSection = sections.firstOrNull { it.id == activeSectionId },
                    sectionNavigationEnabled = inputs.sectionNavigationEnabled,
                    history = inputs.history,
                    filteredLibraryManga = inputs.filteredLibraryManga,
                    localFilter = currentState.localFilter,
                    uncategorizedLabel = inputs.categories
                        .firstInCategorySection()
                        ?.name
                        ?.asUiText()
                        ?: UNCATEGORIZED.asUiText(),
                    historyScopeEnabled = inputs.historyScopeEnabled,
                    searchQuery = currentState.searchQuery,
                )

                // Find last used section
                val lastUsedSection = resolveLastUsedSection(
                    sections = sections,
                    lastUsedCategoryId = lastUsedCategoryId,
                    persistedSectionId = persistedSectionId,
                    historyScopeEnabled = inputs.historyScopeEnabled,
                    sectionNavigationEnabled = inputs.sectionNavigationEnabled,
                ).takeIf { section ->
                    section?.type != HistorySectionType.UNCATEGORIZED
                }

                // Unlike the disabled branch, this write is not limited to BY_CATEGORY. It still
                // needs a last used category other than -1L and an active id that differs from the
                // stored one, so it is skipped when the resolver returns the stored id.
                if (lastUsedCategoryId != -1L && activeSectionId != persistedSectionId) {
                    model.libraryPreferences.lastUsedHistorySectionId().set(activeSectionId)
                }

                model.mutableState.update {
                    it.copy(
                        uncategorizedLabel = inputs.categories
                            .firstInCategorySection()
                            ?.name
                            ?.asUiText()
                            ?: UNCATEGORIZED.asUiText(),
                        sectionHistories = loadedHistory,
                        activeSectionId = activeSectionId,
                        sections = sections,
                        lastUsedSection = lastUsedSection,
                        items = null,
                    )
                }

                maybeRestoreHistoryScroll(
                    activeSectionId = activeSectionId,
                    sectionHistories = loadedHistory,
                )
            }
    }
}
