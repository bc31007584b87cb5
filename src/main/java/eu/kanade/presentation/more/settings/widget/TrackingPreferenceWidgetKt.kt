/*
 * Draws one tracker row for the settings screen: a clickable row with the tracker's name and a
 * display-only checkbox showing checked.
 */
package eu.kanade.presentation.more.settings.widget

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.material3.CheckboxKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import eu.kanade.presentation.components.AppBarLambda25
import eu.kanade.tachiyomi.data.track.Tracker

object TrackingPreferenceWidgetKt {
    /** The tracker's name with a check mark when [checked] (logged in); clicking calls [onClick]. */
    @JvmStatic
    fun TrackingPreferenceWidget(
        modifier: Modifier,
        tracker: Tracker,
        checked: Boolean,
        onClick: () -> Unit,
        composer: ComposerImpl,
        changed: Int,
    ) {
        val c = composer.startRestartGroup(-1145209183)
        // The row, not the checkbox, owns the click, so tapping anywhere on it calls onClick once.
        RowKt.Row(
            ClickableKt.clickable(modifier, onClick),
            { _: Any?, rc: Any?, _: Any? ->
                rc as ComposerImpl
                TextKt.Text__4IGK_g(
                    tracker.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, rc, 0,
                    0, 131070,
                )
                // With a null onCheckedChange the checkbox cannot be toggled; its mark changes
                // only when the caller passes a new checked value.
                CheckboxKt.Checkbox(checked, null, null, rc, 0, 4)
            },
            c, 0, 0,
        )
        // Registers this call's arguments as the restart block when Compose needs one.
        c.endRestartGroup()?.updateScope(AppBarLambda25(modifier, tracker, checked, onClick, changed, 10))
    }
}
