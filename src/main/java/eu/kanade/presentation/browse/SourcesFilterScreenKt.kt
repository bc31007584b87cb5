/*
 * Draws the two entry kinds of the source filter list, a language header and a single source, both
 * through CheckRow. CheckRow is a clickable row with a label and a checkbox whose mark comes only
 * from enabled. A row click and a checkbox click call the same callback with the language or the
 * source, and the caller decides what the toggle means.
 */
package eu.kanade.presentation.browse

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.material3.CheckboxKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import eu.kanade.presentation.components.AppBarLambda25
import tachiyomi.domain.source.model.Source

object SourcesFilterScreenKt {
    @JvmStatic
    fun SourcesFilterHeader(
        language: String,
        enabled: Boolean,
        onClickItem: (String) -> Unit,
        modifier: Modifier,
        composer: ComposerImpl,
        changed: Int,
    ) {
        val c = composer.startRestartGroup(-1918553468)
        // The callback receives the language, not a new checked value.
        CheckRow(language, enabled, { onClickItem(language) }, modifier, c)
        c.endRestartGroup()?.updateScope(AppBarLambda25(language, enabled, onClickItem, modifier, changed, 1))
    }

    @JvmStatic
    fun SourcesFilterItem(
        source: Source,
        enabled: Boolean,
        onClickItem: (Source) -> Unit,
        modifier: Modifier,
        composer: ComposerImpl,
        changed: Int,
    ) {
        val c = composer.startRestartGroup(1386429950)
        CheckRow(source.name, enabled, { onClickItem(source) }, modifier, c)
        c.endRestartGroup()?.updateScope(AppBarLambda25(source, enabled, onClickItem, modifier, changed, 2))
    }

    private fun CheckRow(label: String, checked: Boolean, onClick: () -> Unit, modifier: Modifier, composer: ComposerImpl) {
        RowKt.Row(
            ClickableKt.clickable(modifier, onClick),
            { _: Any?, rc: Any?, _: Any? ->
                rc as ComposerImpl
                TextKt.Text__4IGK_g(
                    label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, rc, 0, 0,
                    131070,
                )
                // The checkbox's new value is dropped, so it reports exactly the same click as the
                // row around it.
                CheckboxKt.Checkbox(checked, { _: Boolean -> onClick() }, null, rc, 0, 4)
            },
            composer, 0, 0,
        )
    }
}
