/*
 * Draws a toggle button for the notes editor: a clickable row holding an icon and a checkbox that
 * only displays isActive.
 */
package eu.kanade.presentation.manga.components

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.material3.CheckboxKt
import androidx.compose.material3.IconKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import eu.kanade.presentation.components.AppBarLambda25

object MangaNotesTextAreaKt {
    /** A clickable [icon]; its check mark shows whether the style it stands for [isActive]. */
    @JvmStatic
    fun MangaNotesTextAreaButton(
        onClick: () -> Unit,
        icon: ImageVector,
        isActive: Boolean,
        modifier: Modifier,
        composer: ComposerImpl,
        changed: Int,
    ) {
        val c = composer.startRestartGroup(-2117786893)
        // The whole row takes the click, so the icon and the checkbox form a single tap target.
        RowKt.Row(
            ClickableKt.clickable(modifier, onClick),
            { _: Any?, rc: Any?, _: Any? ->
                rc as ComposerImpl
                // No content description is passed, so the icon carries no accessibility label of
                // its own.
                IconKt.Icon_ww6aTOc(icon, null, null, 0L, rc, 0, 12)
                // A null onCheckedChange makes the checkbox display-only; toggling happens only
                // through the row's onClick.
                CheckboxKt.Checkbox(isActive, null, null, rc, 0, 4)
            },
            c, 0, 0,
        )
        c.endRestartGroup()?.updateScope(AppBarLambda25(onClick, icon, isActive, modifier, changed))
    }
}
