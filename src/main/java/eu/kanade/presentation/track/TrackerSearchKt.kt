/*
 * Draws a search result's drop-down menu with two text buttons, open in browser and then copy
 * link. The menu's visibility follows expanded, and dismissing it calls onCollapseMenu.
 */
package eu.kanade.presentation.track

import androidx.compose.material3.ButtonKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import eu.kanade.presentation.components.AppBarLambda25
import eu.kanade.presentation.components.DropdownMenuKt
import eu.kanade.presentation.history.HistoryScreenKtLambda26
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.LocalizeKt

object TrackerSearchKt {
    /** While [expanded], a menu with "Open in browser" and "Copy link"; closing it calls [onCollapseMenu]. */
    @JvmStatic
    fun SearchResultItemDropDownMenu(
        expanded: Boolean,
        onCollapseMenu: () -> Unit,
        onOpenInBrowser: () -> Unit,
        onCopyLink: () -> Unit,
        composer: ComposerImpl,
        changed: Int,
    ) {
        val c = composer.startRestartGroup(1473893826)
        // The item lambda is wrapped with rememberComposableLambda, so the same instance is kept
        // across recompositions of this function.
        DropdownMenuKt.DropdownMenu_4kj__NE(
            expanded,
            onCollapseMenu,
            null,
            0L,
            null,
            null,
            Expect_jvmKt.rememberComposableLambda(
                -1330423297,
                { _: Any?, cc: Any?, _: Any? ->
                    cc as ComposerImpl
                    // Each item calls only its own callback, never onCollapseMenu, so a callback
                    // that should close the menu must do that itself.
                    listOf(MR.strings.action_open_in_browser to onOpenInBrowser, MR.strings.action_copy_link to onCopyLink)
                        .forEach { (label, onClick) ->
                            ButtonKt.TextButton(
                                onClick, null, true, HistoryScreenKtLambda26(LocalizeKt.stringResource(label, cc), 1), cc,
                                0, 2,
                            )
                        }
                },
                c,
            ),
            c,
            0,
            52,
        )
        c.endRestartGroup()?.updateScope(AppBarLambda25(expanded, onCollapseMenu, onOpenInBrowser, onCopyLink, changed))
    }
}
