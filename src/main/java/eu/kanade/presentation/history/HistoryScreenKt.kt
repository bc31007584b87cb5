/*
 * Draws the history screen from a HistoryScreenModel.State. It shows a toolbar row with title,
 * search field and two buttons, optional section tabs, the history list or an empty note, a
 * snackbar host, a locally held clear-history dialog and whichever dialog state.dialog names. Data
 * flows one way: state comes in, and user actions leave through the callbacks. Only the clear
 * dialog's visibility is kept here. Each composable opens a restart group, wraps its optional
 * parts in replace groups with fixed keys, and registers a rerun lambda on exit. The remember
 * helper stores values by slot position, so its call order must never change.
 */
package eu.kanade.presentation.history

import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.foundation.pager.DefaultPagerState
import androidx.compose.foundation.text.BasicTextFieldKt
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.RadioButtonKt
import androidx.compose.material3.SnackbarHostKt
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TextKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusChangedModifierKt
import dev.icerock.moko.resources.StringResource
import eu.kanade.presentation.components.AppBarLambda25
import eu.kanade.presentation.history.components.HistoryDialogsKt
import eu.kanade.tachiyomi.ui.history.HistoryScreenModel
import eu.kanade.tachiyomi.ui.history.HistoryScreenModel.Dialog
import eu.kanade.tachiyomi.ui.history.HistoryScreenModel.HistoryDeletionScope
import eu.kanade.tachiyomi.ui.history.HistoryUiModel
import kotlinx.collections.immutable.toImmutableList
import tachiyomi.domain.manga.model.Manga
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.LocalizeKt
import tachiyomi.view.LibraryViewQueriesLambda

/**
 * Wildcard callbacks are cast to concrete types where they are used, so a mismatched callback
 * fails only when it is invoked.
 */
@Suppress("UNCHECKED_CAST")
object HistoryScreenKt {
    @JvmStatic
    fun HistoryScreen(
        state: HistoryScreenModel.State,
        snackbarHostState: SnackbarHostState,
        onSearchQueryChange: Function1<*, *>,
        onToggleScope: Function0<*>,
        onSelectSection: Function1<*, *>,
        onClickFavorite: Function1<*, *>,
        onChangeCategories: Function2<*, *, *>,
        onClearHistory: Function1<*, *>,
        onDialogChange: Function1<*, *>,
        composer: ComposerImpl,
        changed: Int,
    ) {
        val c = composer.startRestartGroup(1045226213)
        // The clear dialog's visibility lives only in this composition, not in the screen model,
        // so it starts hidden each time the screen enters composition.
        val showClearDialog = remember(c, false)
        val selectSection = onSelectSection as (Long) -> Unit
        ColumnKt.Column(
            null,
            { _: Any?, cc: Any?, _: Any? ->
                cc as ComposerImpl
                RowKt.Row(
                    null,
                    { _: Any?, rc: Any?, _: Any? ->
                        rc as ComposerImpl
                        // A null list means history is still loading, while an empty list means it
                        // loaded with no entries. A null query is shown as an empty field.
                        HistoryToolbarTitle(
                            LocalizeKt.stringResource(MR.strings.label_history, rc),
                            state.searchQuery.orEmpty(),
                            state.list == null,
                            onSearchQueryChange as (String?) -> Unit,
                            rc,
                            0,
                        )
                        // The label names the next action: with scoping enabled, the button offers
                        // to hide sections.
                        val scopeLabel = if (state.historyScopeEnabled) {
                            MR.strings.action_hide_sections
                        } else {
                            MR.strings.action_show_sections
                        }
                        ButtonKt.TextButton(
                            onToggleScope, null, true,
                            HistoryScreenKtLambda26(LocalizeKt.stringResource(scopeLabel, rc), 1), rc, 0, 2,
                        )
                        // Only opens the local confirmation dialog; nothing is cleared until the
                        // user confirms there.
                        ButtonKt.TextButton(
                            { showClearDialog.value = true }, null, true,
                            `ComposableSingletons$HistoryScreenKt`.`_lambda$_649958208`, rc, 0, 2,
                        )
                    },
                    cc, 0, 1,
                )
                val sections = state.scopeSections
                // Fixed-key replace groups around each optional part keep the composer's slots for
                // later parts in the same place, whether or not the part is shown.
                cc.startReplaceGroup(-1262547412)
                // Tabs appear only when scoping is active and there is at least one section.
                if (state.scopeActive && sections.isNotEmpty()) {
                    // Finds the tab of the selected section, and a missing match (-1) is clamped
                    // to the first tab. For example, section ids [5, 9] give page 1 for
                    // scopeSectionId 9 and page 0 for 7.
                    val page = sections.indexOfFirst { it.id == state.scopeSectionId }.coerceAtLeast(0)
                    // The pager state is built fresh from page on every pass, so the marked tab
                    // always follows state rather than an earlier click. A tab click maps its
                    // index back to that section's id.
                    HistorySectionTabs(
                        sections,
                        DefaultPagerState(page),
                        { index: Int -> selectSection(sections[index].id) },
                        cc,
                        0,
                    )
                }
                cc.end(false)
                cc.startReplaceGroup(-1262540311)
                // Nothing is drawn here while the list is null; the toolbar shows the loading note
                // instead.
                state.list?.let { list ->
                    HistoryListOrEmpty(
                        list, MR.strings.information_no_recent_manga,
                        onClickFavorite, onClickFavorite, { _: Long -> }, { _: Long -> }, cc, 0,
                    )
                }
                cc.end(false)
                SnackbarHostKt.SnackbarHost(snackbarHostState, null, cc, 0, 2)
                cc.startReplaceGroup(-1262530088)
                if (showClearDialog.value) {
                    // Opens on the filtered scope while scoping is active, and on everything
                    // otherwise. Confirming hides the dialog before passing the chosen scope on;
                    // dismissing only hides it.
                    HistoryDialogsKt.HistoryDeleteDialog(
                        if (state.scopeActive) HistoryDeletionScope.FILTERED_MANGA else HistoryDeletionScope.EVERYTHING,
                        { scope: HistoryDeletionScope ->
                            showClearDialog.value = false
                            (onClearHistory as (HistoryDeletionScope) -> Unit)(scope)
                        },
                        { showClearDialog.value = false },
                        cc,
                        0,
                    )
                }
                cc.end(false)
                // Closing either model dialog asks the screen model to clear state.dialog by
                // sending null.
                val dismiss = { (onDialogChange as (Dialog?) -> Unit)(null) }
                val changeCategories = onChangeCategories as (Manga, List<Long>) -> Unit
                when (val dialog = state.dialog) {
                    is Dialog.DuplicateManga -> {
                        cc.startReplaceGroup(-1262521735)
                        // Confirming adds the manga despite the duplicates, with an empty category
                        // list.
                        HistoryDialogsKt.DuplicateMangaDialog(
                            dialog.duplicates,
                            { changeCategories(dialog.manga, emptyList()) },
                            dismiss,
                            cc,
                            0,
                        )
                        cc.end(false)
                    }
                    is Dialog.ChangeCategory -> {
                        // Keyed by manga, so the checked set starts again from the dialog's own selection.
                        cc.startMovableGroup(-1262515301, dialog.manga.id)
                        // Confirming sends this manga together with the category ids left checked.
                        HistoryDialogsKt.ChangeCategoryDialog(
                            dialog.initialSelection,
                            { ids: List<Long> -> changeCategories(dialog.manga, ids) },
                            dismiss,
                            cc,
                            0,
                        )
                        cc.end(false)
                    }
                    null -> {}
                }
            },
            c, 0, 1,
        )
        // Lets Compose rerun only this function with the same arguments when its scope alone needs
        // recomposing.
        c.endRestartGroup()?.updateScope(
            HistoryScreenKtLambda3(
                state, snackbarHostState, onSearchQueryChange, onToggleScope, onSelectSection, onClickFavorite,
                onChangeCategories, onClearHistory, onDialogChange, changed,
            ),
        )
    }

    /** The title, a loading note while [loading], and the search field with [searchQuery]. */
    @JvmStatic
    fun HistoryToolbarTitle(
        title: String,
        searchQuery: String,
        loading: Boolean,
        onChangeSearchQuery: (String?) -> Unit,
        composer: ComposerImpl,
        changed: Int,
    ) {
        val c = composer.startRestartGroup(-1793375541)
        // Two flags in consecutive remembered slots, read and written only by the focus-change
        // lambda. Swapping these two calls would make each flag read the other's stored value.
        val focusedState = remember(c, false)
        val clearOnBlurState = remember(c, false)
        ColumnKt.Column(
            null,
            { _: Any?, cc: Any?, _: Any? ->
                cc as ComposerImpl
                text(title, cc)
                if (loading) text(LocalizeKt.stringResource(MR.strings.loading, cc), cc)
                // An emptied field is reported as null, so no query is kept: an empty string
                // becomes null, while "ab" stays "ab".
                BasicTextFieldKt.BasicTextField(
                    searchQuery,
                    { value: String -> onChangeSearchQuery(value.ifEmpty { null }) },
                    FocusChangedModifierKt.onFocusChanged(
                        Modifier,
                        LibraryViewQueriesLambda(12, focusedState, clearOnBlurState),
                    ),
                    cc, 0, 0,
                )
            },
            c, 0, 1,
        )
        c.endRestartGroup()?.updateScope(AppBarLambda25(title, searchQuery, loading, onChangeSearchQuery, changed))
    }

    /** One tab (a radio mark and a button with the name) per section; the tab at [pagerState]'s current page is marked. */
    @JvmStatic
    fun HistorySectionTabs(
        sections: List<*>,
        pagerState: DefaultPagerState,
        onTabClick: Function1<*, *>,
        composer: ComposerImpl,
        changed: Int,
    ) {
        val c = composer.startRestartGroup(-437281512)
        RowKt.Row(
            null,
            { _: Any?, rc: Any?, _: Any? ->
                rc as ComposerImpl
                // Each section gets a radio mark and a button that share one click handler built
                // from its index, so both select the same tab.
                sections.forEachIndexed { index, section ->
                    val onClick = HistoryScreenKtLambda30(index, 0, onTabClick as Function1<Int, *>)
                    // Every element must be a HistorySection; any other element throws
                    // ClassCastException while the tabs are drawn.
                    val label = HistoryScreenKtLambda23(section as HistoryScreenModel.HistorySection, 0)
                    RowKt.Row(
                        null,
                        { _: Any?, tc: Any?, _: Any? ->
                            tc as ComposerImpl
                            // Only the tab whose index equals the pager's current page is marked;
                            // for example, page 1 marks the second tab.
                            RadioButtonKt.RadioButton(index == pagerState.currentPage, onClick, null, tc, 0, 4)
                            ButtonKt.TextButton(onClick, null, true, { _: Any?, bc: Any?, _: Any? -> label(bc, 0) }, tc, 0, 2)
                        },
                        rc, 0, 1,
                    )
                }
            },
            c, 0, 1,
        )
        c.endRestartGroup()?.updateScope(HistoryScreenKtLambda20(sections, pagerState, onTabClick, changed, 0))
    }

    /** [emptyText] when [list] is empty, else the list (see HistoryScreenContent). */
    @JvmStatic
    fun HistoryListOrEmpty(
        list: List<*>,
        emptyText: StringResource,
        onClickFavorite: Function1<*, *>,
        onClickCategories: Function1<*, *>,
        onClickCover: Function1<*, *>,
        onClickResume: Function1<*, *>,
        composer: ComposerImpl,
        changed: Int,
    ) {
        val c = composer.startRestartGroup(-155347108)
        // Each branch has its own replace group key, so switching between empty and non-empty
        // replaces the content instead of reusing its slots.
        if (list.isEmpty()) {
            c.startReplaceGroup(-155345001)
            text(LocalizeKt.stringResource(emptyText, c), c)
            c.end(false)
        } else {
            c.startReplaceGroup(-155342412)
            // The list is drawn with zero padding on every side.
            HistoryScreenContent(
                list, PaddingValuesImpl(0f, 0f, 0f, 0f), onClickFavorite, onClickCategories, onClickCover,
                onClickResume, c, 0,
            )
            c.end(false)
        }
        c.endRestartGroup()?.updateScope(
            HistoryScreenKtLambda25(
                list, emptyText, onClickFavorite, onClickCategories, onClickCover, onClickResume, changed, 0,
            ),
        )
    }

    /**
     * Headers show their date; items their title, chapter number and one action on the manga id:
     * [onClickFavorite] ("Add to library") outside the library, [onClickCategories] inside it.
     * [onClickCover] and [onClickResume] complete the call's shape; nothing here opens a manga or a chapter.
     */
    @JvmStatic
    fun HistoryScreenContent(
        list: List<*>,
        contentPadding: PaddingValuesImpl,
        onClickFavorite: Function1<*, *>,
        onClickCategories: Function1<*, *>,
        onClickCover: Function1<*, *>,
        onClickResume: Function1<*, *>,
        composer: ComposerImpl,
        changed: Int,
    ) {
        val c = composer.startRestartGroup(-1838425203)
        val addToLibrary = onClickFavorite as (Long) -> Unit
        val editCategories = onClickCategories as (Long) -> Unit
        // Headers print their date's toString. Items get a row with the title, a chapter label and
        // one action button. Any other model type draws nothing.
        val itemContent = { model: Any ->
            when (model) {
                is HistoryUiModel.Header -> text(model.date.toString(), c)
                is HistoryUiModel.Item -> {
                    val item = model.item
                    // Library membership is read at composition and decides both the button's
                    // label and which callback its click calls.
                    val favorite = item.coverData.isMangaFavorite
                    RowKt.Row(
                        null,
                        { _: Any?, rc: Any?, _: Any? ->
                            rc as ComposerImpl
                            text(item.title, rc)
                            // Drops trailing zeros without scientific notation: 12.0 gives 12,
                            // 12.50 gives 12.5, and 100.0 gives 100 rather than 1E+2.
                            val number = item.chapterNumber.toBigDecimal().stripTrailingZeros().toPlainString()
                            // The formatted number fills the single argument of the chapter
                            // display string.
                            text(LocalizeKt.stringResource(MR.strings.display_mode_chapter, arrayOf(number), rc), rc)
                            ButtonKt.TextButton(
                                { if (favorite) editCategories(item.mangaId) else addToLibrary(item.mangaId) },
                                null,
                                true,
                                HistoryScreenKtLambda26(
                                    LocalizeKt.stringResource(
                                        if (favorite) MR.strings.action_edit_categories else MR.strings.action_add_to_library,
                                        rc,
                                    ),
                                    2,
                                ),
                                rc, 0, 2,
                            )
                        },
                        c, 0, 1,
                    )
                }
            }
        }
        // The list, converted with toImmutableList, and itemContent are handed to the lambda that
        // supplies the lazy column's items.
        LazyDslKt.LazyColumn(
            null, contentPadding, LibraryViewQueriesLambda(3, list.toImmutableList(), itemContent), c, 0, 1,
        )
        c.endRestartGroup()?.updateScope(
            HistoryScreenKtLambda25(
                list, contentPadding, onClickFavorite, onClickCategories, onClickCover, onClickResume, changed, 1,
            ),
        )
    }

    internal fun <T> remember(composer: ComposerImpl, initial: T): MutableState<T> {
        // Reads the value at the composer's current slot, so calls must come in the same order on
        // every pass for a slot to return the same state.
        var state = composer.rememberedValue()
        // On the first pass the slot is empty, so a new state holding initial is created and
        // stored. Later passes return that stored state and ignore initial.
        if (state === Composer.Empty) {
            state = AnchoredGroupPath.mutableStateOf(initial)
            composer.updateRememberedValue(state)
        }
        // The cast is unchecked. A slot holding something other than a MutableState fails here,
        // while a MutableState of another type fails only where its value is later used.
        return state as MutableState<T>
    }

    /**
     * Plain-text helper with every other Text argument fixed, shared with the history dialogs.
     */
    internal fun text(value: String, composer: ComposerImpl) {
        TextKt.Text__4IGK_g(
            value, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
        )
    }
}
