/*
 * Provides two menu building blocks. RadioMenuItem draws a clickable row with a radio button and
 * the caller's text, with the row and the button bound to the same onClick, inside its own restart
 * group. DropdownMenu_4kj__NE shows the content followed by a close button in a column, but only
 * while expanded. Its replace group is opened and closed on both paths, so the surrounding group
 * layout is the same whether or not the menu is showing.
 */
package eu.kanade.presentation.components

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.RadioButtonKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier

object DropdownMenuKt {
    @JvmStatic
    fun RadioMenuItem(
        changed: Int,
        composer: ComposerImpl,
        text: ComposableLambdaImpl,
        modifier: Modifier,
        onClick: () -> Unit,
        checked: Boolean,
    ) {
        val c = composer.startRestartGroup(-1440225286)
        RowKt.Row(
            ClickableKt.clickable(modifier, onClick),
            { _: Any?, rc: Any?, _: Any? ->
                RadioButtonKt.RadioButton(checked, onClick, null, rc as ComposerImpl, 0, 4)
                text(rc, 0)
            },
            c, 0, 0,
        )
        c.endRestartGroup()?.updateScope(AppBarLambda25(text, modifier, checked, onClick, changed, 3))
    }

    /** Shows [content] and a close button while [expanded]; the close button calls [onDismissRequest]. */
    @JvmStatic
    fun DropdownMenu_4kj__NE(
        expanded: Boolean,
        onDismissRequest: () -> Unit,
        modifier: Modifier?,
        offset: Long,
        scrollState: Any?,
        properties: Any?,
        content: Function3<Any?, Any?, Any?, Any?>,
        composer: ComposerImpl,
        changed: Int,
        default: Int,
    ) {
        composer.startReplaceGroup(-1203931264)
        if (expanded) {
            ColumnKt.Column(
                if (default and 4 != 0) null else modifier,
                { scope: Any?, cc: Any?, _: Any? ->
                    content(scope, cc, 0)
                    CardKt.IconButton(
                        onDismissRequest, null, false, null,
                        `ComposableSingletons$AppBarKt`.`_lambda$_586855855`, cc as ComposerImpl, 196608, 30,
                    )
                },
                composer, 0, 0,
            )
        }
        // Ends the replace group even when nothing was drawn, which keeps the start and end calls
        // balanced.
        composer.end(false)
    }
}
