/*
 * Builds the history screen's dialogs on one private helper that wraps an AlertDialog. The helper
 * supplies a confirm button that calls onConfirm, and a cancel button and outside dismissal that
 * both call onDismissRequest. It adds a title line and a column holding the given content. The
 * delete dialog keeps its chosen scope, and the category dialog its set of checked ids, in
 * remembered state that is held by slot position. That state starts from the arguments on the
 * first pass only. None of these dialogs hides itself on confirm; that is up to the caller no
 * longer composing them.
 */
package eu.kanade.presentation.history.components

import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowKt
import androidx.compose.material3.AndroidAlertDialog_androidKt
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.CheckboxKt
import androidx.compose.material3.RadioButtonKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import eu.kanade.presentation.components.AppBarLambda25
import eu.kanade.presentation.history.`ComposableSingletons$HistoryScreenKt`
import eu.kanade.presentation.history.HistoryScreenKt.remember
import eu.kanade.presentation.history.HistoryScreenKt.text
import eu.kanade.presentation.history.HistoryScreenKtLambda26
import eu.kanade.tachiyomi.ui.history.HistoryScreenModel.HistoryDeletionScope
import tachiyomi.core.common.preference.CheckboxState
import tachiyomi.domain.category.model.Category
import tachiyomi.domain.manga.model.Manga
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.LocalizeKt

object HistoryDialogsKt {
    @JvmStatic
    fun HistoryDeleteScopeRow(
        title: String,
        subtitle: String,
        selected: Boolean,
        onSelect: () -> Unit,
        composer: ComposerImpl,
        changed: Int,
    ) {
        val c = composer.startRestartGroup(1377102457)
        RowKt.Row(
            null,
            { _: Any?, rc: Any?, _: Any? ->
                rc as ComposerImpl
                // The radio button and the title button both call onSelect, so either one picks
                // this scope.
                RadioButtonKt.RadioButton(selected, onSelect, null, rc, 0, 4)
                ColumnKt.Column(
                    null,
                    { scope: Any?, cc: Any?, _: Any? ->
                        ButtonKt.TextButton(onSelect, null, true, HistoryScreenKtLambda26(title, 1), cc as ComposerImpl, 0, 2)
                        // Draws the subtitle in the column's scope, below the title button.
                        HistoryScreenKtLambda26(subtitle, 6)(scope, cc, 0)
                    },
                    rc, 0, 1,
                )
            },
            c, 0, 1,
        )
        c.endRestartGroup()?.updateScope(AppBarLambda25(title, subtitle, selected, onSelect, changed, 5))
    }

    /** Offers every deletion scope, [initialScope] chosen first; confirming hands the chosen one to [onConfirm]. */
    @JvmStatic
    fun HistoryDeleteDialog(
        initialScope: HistoryDeletionScope,
        onConfirm: (HistoryDeletionScope) -> Unit,
        onDismissRequest: () -> Unit,
        composer: ComposerImpl,
        changed: Int,
    ) {
        // Holds the chosen scope; a different initialScope passed later is ignored while this
        // dialog stays in composition.
        val chosen = remember(composer, initialScope)
        dialog(
            LocalizeKt.stringResource(MR.strings.action_clear_history, composer),
            { onConfirm(chosen.value) },
            `ComposableSingletons$HistoryScreenKt`.`_lambda$_239306320`,
            onDismissRequest,
            { cc ->
                HistoryDeletionScope.entries.forEach { scope ->
                    val (title, subtitle) = when (scope) {
                        // This when lists both scopes with no else branch, so a new scope constant
                        // will not compile until it gets its own title and summary here.
                        HistoryDeletionScope.FILTERED_MANGA ->
                            MR.strings.clear_history_scope_section to MR.strings.clear_history_scope_section_summary
                        HistoryDeletionScope.EVERYTHING ->
                            MR.strings.clear_history_scope_all to MR.strings.clear_history_scope_all_summary
                    }
                    // Exactly one row is marked, the one equal to chosen. Clicking a row makes it
                    // the chosen scope, which recomposes the marks.
                    HistoryDeleteScopeRow(
                        LocalizeKt.stringResource(title, cc),
                        LocalizeKt.stringResource(subtitle, cc),
                        chosen.value == scope,
                        { chosen.value = scope },
                        cc,
                        0,
                    )
                }
            },
            composer,
        )
    }

    /** Names each of [duplicates]; confirming adds the manga anyway. */
    @JvmStatic
    fun DuplicateMangaDialog(
        duplicates: List<Manga>,
        onConfirm: () -> Unit,
        onDismissRequest: () -> Unit,
        composer: ComposerImpl,
        changed: Int,
    ) {
        dialog(
            LocalizeKt.stringResource(MR.strings.duplicate_manga_title, composer),
            onConfirm,
            `ComposableSingletons$HistoryScreenKt`.`_lambda$_146262546`,
            onDismissRequest,
            { cc ->
                HistoryScreenKtLambda26(LocalizeKt.stringResource(MR.strings.duplicate_manga_message, cc), 7)(
                    ColumnScopeInstance, cc, 0,
                )
                // Lists one title per duplicate below the message; an empty list shows only the
                // message.
                duplicates.forEach { text(it.title, cc) }
            },
            composer,
        )
    }

    /** One checkbox per category, checked as in [initialSelection]; confirming hands the checked ids to [onConfirm]. */
    @JvmStatic
    fun ChangeCategoryDialog(
        initialSelection: List<CheckboxState<Category>>,
        onConfirm: (List<Long>) -> Unit,
        onDismissRequest: () -> Unit,
        composer: ComposerImpl,
        changed: Int,
    ) {
        // Only entries in the Checked state start ticked; every other CheckboxState starts
        // unticked. Later changes to initialSelection are ignored once remembered.
        val checked = remember(
            composer,
            initialSelection.filterIsInstance<CheckboxState.State.Checked<Category>>().map { it.value.id }.toSet(),
        )
        // Confirming returns the checked ids in initialSelection's order. For example, categories
        // 1, 2, 3 with {3, 1} checked give [1, 3].
        dialog(
            LocalizeKt.stringResource(MR.strings.action_move_category, composer),
            { onConfirm(initialSelection.map { it.value.id }.filter { it in checked.value }) },
            `ComposableSingletons$HistoryScreenKt`.`_lambda$_680411437`,
            onDismissRequest,
            { cc ->
                initialSelection.forEach { state ->
                    val id = state.value.id
                    // Toggling builds a new set instead of changing the old one, so the state
                    // receives a new value. For example, {1} toggling 2 gives {1, 2}, then
                    // toggling 1 gives {2}.
                    val toggle = { checked.value = if (id in checked.value) checked.value - id else checked.value + id }
                    RowKt.Row(
                        null,
                        { _: Any?, rc: Any?, _: Any? ->
                            rc as ComposerImpl
                            // The checkbox's new value is ignored; it and the category-name button
                            // both run the same toggle.
                            CheckboxKt.Checkbox(id in checked.value, { _: Boolean -> toggle() }, null, rc, 0, 4)
                            ButtonKt.TextButton(toggle, null, true, HistoryScreenKtLambda26(state.value.name, 1), rc, 0, 2)
                        },
                        cc, 0, 1,
                    )
                }
            },
            composer,
        )
    }

    private fun dialog(
        title: String,
        onConfirm: () -> Unit,
        confirmLabel: ComposableLambdaImpl,
        onDismissRequest: () -> Unit,
        content: (ComposerImpl) -> Unit,
        composer: ComposerImpl,
    ) {
        // Arguments follow AlertDialog's slot order: dismiss request, confirm button, modifier,
        // dismiss button, icon, title and text.
        AndroidAlertDialog_androidKt.AlertDialog_Oix01E0(
            onDismissRequest,
            { cc: Any?, _: Any? -> ButtonKt.TextButton(onConfirm, null, true, confirmLabel, cc as ComposerImpl, 0, 2) },
            null,
            { cc: Any?, _: Any? ->
                ButtonKt.TextButton(
                    onDismissRequest, null, true,
                    `ComposableSingletons$HistoryScreenKt`.`lambda$1615473819`, cc as ComposerImpl, 0, 2,
                )
            },
            null,
            { cc: Any?, _: Any? -> text(title, cc as ComposerImpl) },
            { cc: Any?, _: Any? ->
                ColumnKt.Column(null, { _: Any?, c2: Any?, _: Any? -> content(c2 as ComposerImpl) }, cc as ComposerImpl, 0, 1)
            },
            composer,
            0,
            4 or 16,
        )
    }
}
