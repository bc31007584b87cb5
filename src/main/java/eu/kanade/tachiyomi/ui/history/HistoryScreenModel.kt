/*
 * Drives the history screen. State lives in a MutableStateFlow exposed read-only, and one-off
 * events go through an unlimited channel. Construction starts two coroutines in the model's own
 * scope: one runs HistoryScreenModelStateCollector, and one feeds filterResults into
 * HistoryStateUpdater. filterResults merges grouping and section preferences, categories, library
 * manga and the search-limited history into HistoryFilterResult values, and emits again whenever
 * any of them changes. User actions update the state or write preferences, and both flow back into
 * that pipeline instead of touching results directly; onDispose is the only call that stops these
 * coroutines.
 */
package eu.kanade.tachiyomi.ui.history

import eu.kanade.domain.base.BasePreferences
import eu.kanade.domain.manga.interactor.UpdateManga
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tachiyomi.core.common.preference.CheckboxState
import tachiyomi.domain.category.interactor.GetCategories
import tachiyomi.domain.category.interactor.SetMangaCategories
import tachiyomi.domain.category.model.Category
import tachiyomi.domain.history.interactor.GetHistory
import tachiyomi.domain.history.interactor.RemoveHistory
import tachiyomi.domain.history.model.HistoryWithRelations
import tachiyomi.domain.library.model.HistoryScopeMode
import tachiyomi.domain.library.model.LibraryManga
import tachiyomi.domain.library.service.LibraryPreferences
import tachiyomi.domain.manga.interactor.GetDuplicateLibraryManga
import tachiyomi.domain.manga.interactor.GetLibraryManga
import tachiyomi.domain.manga.interactor.GetManga
import tachiyomi.domain.manga.model.Manga
import tachiyomi.domain.source.service.SourceManager
import tachiyomi.i18n.MR
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

class HistoryScreenModel(
    val getHistory: GetHistory = Injekt.get(),
    val getManga: GetManga = Injekt.get(),
    val getCategories: GetCategories = Injekt.get(),
    val getLibraryManga: GetLibraryManga = Injekt.get(),
    val getDuplicateLibraryManga: GetDuplicateLibraryManga = Injekt.get(),
    val libraryPreferences: LibraryPreferences = Injekt.get(),
    val removeHistory: RemoveHistory = Injekt.getInstance(RemoveHistoryTypeReference().type),
    val preferences: BasePreferences = Injekt.getInstance(BasePreferencesTypeReference().type),
    val sourceManager: SourceManager = Injekt.getInstance(SourceManagerTypeReference().type),
    private val updateManga: UpdateManga = Injekt.getInstance(UpdateMangaTypeReference().type),
    private val setMangaCategories: SetMangaCategories = Injekt.getInstance(SetMangaCategoriesTypeReference().type),
) {
    /**
     * SupervisorJob keeps one failed child, such as an onClickFavorite call, from cancelling the
     * filter pipeline or the other children.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * A persisted flag that defaults to true; it seeds historyScopeEnabled below, and only
     * toggleHistoryScope writes it.
     */
    private val scopeByCategory = libraryPreferences.preferenceStore.getBoolean("history_scope_by_category", true)

    /**
     * The preference is read only once, here; after that, state and preference stay equal only
     * because toggleHistoryScope writes both.
     */
    val mutableState = MutableStateFlow(State(historyScopeEnabled = scopeByCategory.get()))
    val state: StateFlow<State> = mutableState.asStateFlow()

    /**
     * With unlimited capacity, sending never suspends and no event is dropped. receiveAsFlow hands
     * each event to only one collector, so a second collector would split the events between them.
     */
    val _events: Channel<Event> = Channel(Channel.UNLIMITED)
    val events: Flow<Event> = _events.receiveAsFlow()

    /**
     * filterResults reads this flow as the library's last-used category.
     */
    val lastUsedCategoryState = LastUsedCategoryState(libraryPreferences)

    // Status value to its label and its section order.
    val statusMap = mapOf(
        1L to (MR.strings.ongoing to 1),
        2L to (MR.strings.completed to 2),
        3L to (MR.strings.licensed to 3),
        4L to (MR.strings.publishing_finished to 4),
        5L to (MR.strings.cancelled to 5),
        6L to (MR.strings.on_hiatus to 6),
        0L to (MR.strings.unknown to 7),
    )

    /**
     * Both coroutines run on Dispatchers.Default, so the constructor returns while State still
     * holds its defaults, with list null.
     */
    init {
        scope.launch { HistoryScreenModelStateCollector(this@HistoryScreenModel)() }
        // Every HistoryFilterResult the pipeline emits is handed to HistoryStateUpdater.
        scope.launch { filterResults().collect(HistoryStateUpdater(this@HistoryScreenModel)) }
    }

    /**
     * Called once, from init; its flows do any work only once that coroutine collects them.
     */
    private fun filterResults(): Flow<HistoryFilterResult> {
        val store = libraryPreferences.preferenceStore
        val scopeMode = HistoryScopeModeFlow(store.getInt("group_library_by", 0).changes())
        // This inverts the stored hide flag: with the default false, showHiddenCategories is true.
        val showHiddenCategories = store.getBoolean("hide_hidden_categories", false).changes().map { !it }
        // CombineInputsFlow receives exactly these eight flows in this fixed order, so adding or
        // reordering entries changes what it gets at each position.
        val inputs = CombineInputsFlow(
            arrayOf(
                ShowNonLibraryEntriesFlow(state),
                scopeMode,
                state.map { it.historyScopeEnabled },
                combine(
                    scopeMode,
                    lastUsedCategoryState.state.map { it.toLong() },
                    libraryPreferences.lastUsedHistorySectionId().changes(),
                    ActiveSectionIdLambda(),
                ),
                getCategories.subscribe(),
                store.getBoolean("history_section_navigation", false).changes(),
                showHiddenCategories,
                scopeMode.flatMapLatest { mode ->
                    if (mode == HistoryScopeMode.BY_CATEGORY) {
                        // The library and category subscriptions here live only while the mode is
                        // BY_CATEGORY; flatMapLatest cancels them as soon as the mode changes.
                        combine(getLibraryManga.subscribe(), getCategories.subscribe(), showHiddenCategories) { manga, categories, showHidden ->
                            DefaultCategoryVisibility()(manga, categories, showHidden)
                        }
                    } else {
                        // The other grouping modes skip the library subscription and use
                        // ShowDefaultCategoryFalseFlow instead.
                        flow(ShowDefaultCategoryFalseFlow()::invoke)
                    }
                },
            ),
        )
        // combine waits until each of its three sources has emitted once and then emits on any
        // change, so no config appears before the library manga first load.
        val config = combine(
            inputs,
            libraryPreferences.categoryNavigationMode().changes(),
            getLibraryManga.subscribe(),
            FilterConfigLambda(),
        )
        // distinctUntilChanged keeps state changes that leave the query alone, such as opening a
        // dialog, from reloading history. transformLatest cancels the load for an older query as
        // soon as a newer one arrives.
        val history = state.map { it.searchQuery }.distinctUntilChanged().transformLatest(HistoryFlatMapCollector(this))
        // Each history or config emission yields a new pair, so a preference change refilters the
        // last loaded history without loading it again.
        return HistoryFilterResultFlow(combine(history, config, HistoryFilterPairLambda()), this)
    }

    /**
     * Computes a section list from the given inputs apart from the running pipeline. It builds a
     * config, runs one history/config pair through HistoryFilterResultCollector and keeps the
     * sections that come back, then stamps each section with a type.
     */
    suspend fun buildSections(
        inputs: HistoryRefreshInputs,
        libraryManga: List<LibraryManga>,
        history: List<HistoryWithRelations>,
    ): List<HistorySection> {
        // HistoryRefreshInputs stores the hide flag, while the config wants the opposite show
        // flag.
        val showHiddenCategories = !inputs.hideHiddenCategories
        // includeNonLibraryEntries and navigationMode are read from the current state and
        // preferences at call time, not taken from inputs.
        val config = HistoryFilterConfig(
            includeNonLibraryEntries = state.value.showNonLibraryEntries,
            scopeMode = inputs.scopeMode,
            scopeEnabled = inputs.historyScopeEnabled,
            activeSectionId = inputs.sectionSettings.lastUsedId,
            categories = inputs.categories,
            sectionNavigationEnabled = inputs.sectionNavigationEnabled,
            navigationMode = libraryPreferences.categoryNavigationMode().get(),
            showHiddenCategories = showHiddenCategories,
            showDefaultCategory = inputs.scopeMode == HistoryScopeMode.BY_CATEGORY &&
                DefaultCategoryVisibility()(libraryManga, inputs.categories, showHiddenCategories),
            libraryManga = libraryManga,
        )
        // This stays empty if the collector never reports a result.
        var sections: List<HistorySection> = emptyList()
        HistoryFilterResultCollector<Any>({ sections = it.sections }, this).emit(history to config)
        // BY_LIBRARY groups by source and BY_STATUS by status; BY_CATEGORY and any other mode give
        // category sections.
        val type = when (inputs.scopeMode) {
            HistoryScopeMode.BY_LIBRARY -> HistorySectionType.SOURCE
            HistoryScopeMode.BY_STATUS -> HistorySectionType.STATUS
            else -> HistorySectionType.CATEGORY
        }
        // Only category sections with id 0 become UNCATEGORIZED; an id 0 in BY_STATUS mode stays
        // STATUS, because it is the unknown status in statusMap.
        return sections.map { section ->
            section.copy(type = if (type == HistorySectionType.CATEGORY && section.id == 0L) HistorySectionType.UNCATEGORIZED else type)
        }
    }

    /**
     * System categories are filtered out of the result.
     */
    suspend fun getCategories(): List<Category> = getCategories.await().filterNot { it.isSystemCategory }

    /**
     * This list is not filtered for system categories.
     */
    suspend fun getMangaCategoryIds(manga: Manga): List<Long> = getCategories.await(manga.id).map { it.id }

    suspend fun addFavorite(manga: Manga) {
        updateManga.awaitUpdateFavorite(manga.id, true)
    }

    /**
     * A null query clears the search; setting the same query again causes no reload, because of
     * distinctUntilChanged in filterResults.
     */
    fun updateSearchQuery(query: String?) {
        mutableState.update { it.copy(searchQuery = query) }
    }

    /**
     * Writing the preference as well makes the next model's initial state, read when mutableState
     * is built, match this choice.
     */
    fun toggleHistoryScope() {
        val enabled = !state.value.historyScopeEnabled
        scopeByCategory.set(enabled)
        mutableState.update { it.copy(historyScopeEnabled = enabled) }
    }

    /**
     * Only the preference changes here; the active section then follows through the
     * lastUsedHistorySectionId flow in filterResults.
     */
    fun selectSection(sectionId: Long) {
        libraryPreferences.lastUsedHistorySectionId().set(sectionId)
    }

    fun onClickFavorite(mangaId: Long) {
        scope.launch {
            val manga = getManga.await(mangaId)
            // A manga that is not found fails this check and goes down the add-favorite path with
            // the bare id, just like a non-favorite.
            if (manga?.favorite == true) {
                HistoryChangeCategoryDialog(this@HistoryScreenModel, manga)()
            } else {
                HistoryAddFavorite(this@HistoryScreenModel, mangaId)()
            }
        }
    }

    /**
     * The steps run in order: favorite, assign categories, then close the dialog. If an earlier
     * step throws, the later ones are skipped and the dialog stays open.
     */
    fun changeCategories(manga: Manga, categoryIds: List<Long>) {
        scope.launch {
            // This checks the favorite flag on the passed manga object, not a fresh database read.
            if (!manga.favorite) addFavorite(manga)
            setMangaCategories.await(manga.id, categoryIds)
            setDialog(null)
        }
    }

    /**
     * The parameter shadows the scope field, so the launch below names this.scope explicitly.
     */
    fun clearHistory(scope: HistoryDeletionScope) {
        this.scope.launch { HistoryClearHistory(scope, this@HistoryScreenModel)() }
    }

    fun setDialog(dialog: Dialog?) {
        mutableState.update { it.copy(dialog = dialog) }
    }

    /**
     * After this, launches from onClickFavorite, changeCategories or clearHistory start already
     * cancelled and their bodies never run, and the pipeline stops emitting.
     */
    fun onDispose() {
        scope.cancel()
    }

    /**
     * Exposes the lastUsedCategory preference as a flow of Int; filterResults widens each value to
     * Long before comparing it with section ids.
     */
    class LastUsedCategoryState(libraryPreferences: LibraryPreferences) {
        val state: Flow<Int> = libraryPreferences.lastUsedCategory().changes()
    }

    /**
     * list and items default to null rather than to an empty list, and uncategorizedLabel defaults
     * to the label_default resource.
     */
    data class State(
        val searchQuery: String? = null,
        val list: ImmutableList<HistoryUiModel>? = null,
        val dialog: Dialog? = null,
        val historyScopeEnabled: Boolean = true,
        val showNonLibraryEntries: Boolean = false,
        val scopeActive: Boolean = false,
        val scopeSection: HistorySection? = null,
        val scopeSectionId: Long? = null,
        val scopeSections: ImmutableList<HistorySection> = persistentListOf(),
        val scopeSectionNavigationEnabled: Boolean = false,
        val scopeNavigationMode: LibraryPreferences.CategoryNavigationMode? = null,
        val scopeMode: HistoryScopeMode = HistoryScopeMode.BY_CATEGORY,
        val hasNonLibraryEntries: Boolean = false,
        val uncategorizedLabel: UiText = UNCATEGORIZED.asUiText(),
        val activeSectionId: Long? = null,
        val sections: List<HistorySection> = emptyList(),
        val sectionHistories: Map<Long, List<HistoryWithRelations>> = emptyMap(),
        val lastUsedSection: HistorySection? = null,
        val items: ImmutableList<HistoryUiModel>? = null,
    ) {
        // Entries outside the library count for a section only while they are shown.
        val localFilter: Boolean get() = showNonLibraryEntries
    }

    /**
     * The id is a category id, a source id or a status value, depending on type, as
     * loadHistoryForSection compares it. type defaults to CATEGORY, and buildSections overwrites
     * it.
     */
    data class HistorySection(
        val id: Long,
        val name: String,
        val order: Long,
        val type: HistorySectionType = HistorySectionType.CATEGORY,
    )

    /**
     * Holds the same filter fields as HistoryFilterConfig, minus the navigation mode and the
     * library manga.
     */
    data class HistoryFilterInputs(
        val includeNonLibraryEntries: Boolean,
        val scopeMode: HistoryScopeMode,
        val scopeEnabled: Boolean,
        val activeSectionId: Long,
        val categories: List<Category>,
        val sectionNavigationEnabled: Boolean,
        val showHiddenCategories: Boolean,
        val showDefaultCategory: Boolean,
    )

    /**
     * Inside this class the name means this nested type, not the top-level HistoryFilterConfig in
     * HistorySections.kt, which wraps HistoryRefreshInputs instead.
     */
    data class HistoryFilterConfig(
        val includeNonLibraryEntries: Boolean,
        val scopeMode: HistoryScopeMode,
        val scopeEnabled: Boolean,
        val activeSectionId: Long,
        val categories: List<Category>,
        val sectionNavigationEnabled: Boolean,
        val navigationMode: LibraryPreferences.CategoryNavigationMode,
        val showHiddenCategories: Boolean,
        val showDefaultCategory: Boolean,
        val libraryManga: List<LibraryManga>,
    )

    /**
     * The pipeline's output; buildSections reads only its sections.
     */
    data class HistoryFilterResult(
        val filteredHistory: ImmutableList<HistoryUiModel>,
        val activeSection: HistorySection?,
        val hasActiveSection: Boolean,
        val hasNonLibraryEntries: Boolean,
        val sections: ImmutableList<HistorySection>,
        val sectionNavigationEnabled: Boolean,
        val navigationMode: LibraryPreferences.CategoryNavigationMode,
        val activeSectionId: Long?,
        val groupedHistoryEntries: PersistentMap<Long, ImmutableList<HistoryWithRelations>>,
        val scopeMode: HistoryScopeMode,
    )

    /**
     * Passed through clearHistory to HistoryClearHistory.
     */
    enum class HistoryDeletionScope { FILTERED_MANGA, EVERYTHING }

    /**
     * The open dialog lives in State.dialog, and setDialog(null) closes whichever one is shown.
     */
    sealed interface Dialog {
        data class DuplicateManga(val manga: Manga, val duplicates: List<Manga>) : Dialog
        /**
         * initialSelection holds one checkbox state per category for the picker to start from.
         */
        data class ChangeCategory(
            val manga: Manga,
            val initialSelection: ImmutableList<CheckboxState<Category>>,
        ) : Dialog
    }

    /**
     * These events are sent through _events, and each one is read once from events.
     */
    sealed interface Event {
        data object HistoryCleared : Event
        data object InternalError : Event
    }
}
