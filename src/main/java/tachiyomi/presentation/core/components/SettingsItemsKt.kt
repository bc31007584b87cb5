/*
 * Draws an icon-and-label row that runs onClick when tapped and enabled, calling the Compose
 * runtime directly. Content is emitted through the composer handed to the row's lambda, and the
 * restart scope is registered so the item can redraw on its own.
 */
package tachiyomi.presentation.core.components

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import eu.kanade.presentation.components.AppBarLambda25

object SettingsItemsKt {
    @JvmStatic
    fun IconItem(label: String, icon: Painter, enabled: Boolean, onClick: () -> Unit, composer: ComposerImpl, changed: Int) {
        // Opens the group that endRestartGroup closes below; the two calls must stay paired.
        val c = composer.startRestartGroup(-1532446405)
        RowKt.Row(
            ClickableKt.clickable(Modifier, enabled, onClick),
            { _: Any?, rc: Any?, _: Any? ->
                rc as ComposerImpl
                IconKt.Icon_ww6aTOc(icon, null, null, 0L, rc, 0, 12)
                TextKt.Text__4IGK_g(
                    label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, rc, 0, 0,
                    131070,
                )
            },
            c, 0, 0,
        )
        // A null result means the group needs no restart. Otherwise AppBarLambda25 holds the same
        // arguments, so a recomposition redraws this item.
        c.endRestartGroup()?.updateScope(AppBarLambda25(label, icon, enabled, onClick, changed, ICON_ITEM_ID))
    }

    // Any id without a branch of its own selects AppBarLambda25's IconItem branch.
    private const val ICON_ITEM_ID = 12
}
