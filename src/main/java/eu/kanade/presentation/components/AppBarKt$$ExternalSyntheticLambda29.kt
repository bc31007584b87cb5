/*
 * Draws one localized button label, picked by the id fixed at construction, as the body of a
 * Compose slot. The scope and changed arguments are not read.
 */
package eu.kanade.presentation.components

import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposerImpl
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.LocalizeKt

// Button labels of the history screen (ids 20 to 23), shown inside a TextButton's row.
class `AppBarKt$$ExternalSyntheticLambda29`(private val id: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        composer as ComposerImpl
        // Ids 20, 21 and 22 map to their own labels. Every other id, not only 23, falls through to
        // the add label.
        val label = when (id) {
            20 -> MR.strings.action_clear_history
            21 -> MR.strings.action_delete
            22 -> MR.strings.action_cancel
            else -> MR.strings.action_add
        }
        TextKt.Text__4IGK_g(
            LocalizeKt.stringResource(label, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
            0, null, null, composer, 0, 0, 131070,
        )
        return Unit
    }
}
