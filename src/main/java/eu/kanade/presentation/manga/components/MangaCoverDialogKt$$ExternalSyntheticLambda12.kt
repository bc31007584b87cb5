/*
 * Renders the cover edit menu's items, Edit then Delete, as text buttons. Each click first sets
 * expandedState to false and then passes its EditCoverAction to onEdit, so the menu is already
 * closed even if onEdit throws.
 */
package eu.kanade.presentation.manga.components

import androidx.compose.material3.ButtonKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import eu.kanade.presentation.history.HistoryScreenKtLambda26
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.LocalizeKt

// The cover edit menu's items (id 0): each closes the menu and hands its EditCoverAction to onEdit.
class `MangaCoverDialogKt$$ExternalSyntheticLambda12`(
    private val onEdit: Function1<*, *>,
    private val expandedState: MutableState<*>,
    private val id: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        composer as ComposerImpl
        // Each label travels paired with its action, so a button's text and the action it reports
        // cannot drift apart.
        listOf(MR.strings.action_edit to EditCoverAction.EDIT, MR.strings.action_delete to EditCoverAction.DELETE)
            .forEach { (label, action) ->
                val onClick = {
                    (expandedState as MutableState<Boolean>).value = false
                    (onEdit as (EditCoverAction) -> Unit)(action)
                }
                // The label is resolved here, during composition, and handed to
                // HistoryScreenKtLambda26 as the button content.
                ButtonKt.TextButton(
                    onClick, null, true, HistoryScreenKtLambda26(LocalizeKt.stringResource(label, composer), 1), composer, 0, 2,
                )
            }
        return Unit
    }
}
