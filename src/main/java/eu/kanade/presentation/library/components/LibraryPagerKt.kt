/*
 * Draws the library pager's empty state: a padded column with a message that depends on whether
 * filters are active. When a search query exists, it also shows a button that calls
 * onGlobalSearchClicked.
 */
package eu.kanade.presentation.library.components

import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import eu.kanade.presentation.components.AppBarLambda25
import eu.kanade.presentation.history.HistoryScreenKtLambda26
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.LocalizeKt

object LibraryPagerKt {
    /** The empty-library text, and with a [searchQuery] a button that searches it globally. */
    @JvmStatic
    fun LibraryPagerEmptyScreen(
        searchQuery: String?,
        hasActiveFilters: Boolean,
        contentPadding: PaddingValuesImpl,
        onGlobalSearchClicked: () -> Unit,
        composer: ComposerImpl,
        changed: Int,
    ) {
        val c = composer.startRestartGroup(-1502312432)
        ColumnKt.Column(
            OffsetKt.padding(Modifier, contentPadding),
            { _: Any?, cc: Any?, _: Any? ->
                cc as ComposerImpl
                // Only the flag decides the message: with hasActiveFilters true, the filtered-out
                // message shows even when the library holds nothing at all.
                val message = if (hasActiveFilters) MR.strings.information_no_manga_filtered else MR.strings.information_empty_library
                TextKt.Text__4IGK_g(
                    LocalizeKt.stringResource(message, cc), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, cc, 0, 0, 131070,
                )
                // Any non-null query shows the button, and the button's content is built from the
                // query itself.
                if (searchQuery != null) {
                    ButtonKt.TextButton(onGlobalSearchClicked, null, true, HistoryScreenKtLambda26(searchQuery, 3), cc, 0, 2)
                }
            },
            c, 0, 0,
        )
        // Registers a restart block holding this call's arguments when Compose asks for one; a
        // null result means no restart is needed.
        c.endRestartGroup()?.updateScope(
            AppBarLambda25(searchQuery, contentPadding, hasActiveFilters, onGlobalSearchClicked, changed, 7),
        )
    }
}
