/*
 * Draws the extension details screen as one column built entirely from the given state and
 * callbacks: an app bar, the extension name, four action buttons, an incognito toggle row and one
 * row per source. The screen holds no state of its own. Every user action goes out through a
 * callback, and changes come back only as a new State on a later call. Callbacks arrive as
 * wildcard function types and are cast to their concrete signatures only when invoked. A restart
 * group is opened on entry and closed on exit, with a lambda holding every argument so Compose can
 * rerun this function alone.
 */
package eu.kanade.presentation.browse

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.material.icons.outlined.CloseKt
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.CheckboxKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.`ComposerKt$$ExternalSyntheticLambda1`
import androidx.compose.ui.Modifier
import eu.kanade.presentation.components.AppBarLambda25
import eu.kanade.presentation.history.HistoryScreenKtLambda26
import eu.kanade.presentation.history.HistoryScreenKtLambda3
import eu.kanade.tachiyomi.ui.browse.extension.details.ExtensionDetailsScreenModel
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.LocalizeKt

/**
 * The callback casts below are unchecked, so a callback with the wrong parameter type fails only
 * when the user triggers it, not when the screen is drawn.
 */
@Suppress("UNCHECKED_CAST")
object ExtensionDetailsScreenKt {
    /**
     * The extension's name, its four actions, the incognito switch and one row per source: clicking
     * the name calls [onClickSource], its settings button [onClickSourcePreferences], both with the source id.
     */
    @JvmStatic
    fun ExtensionDetailsScreen(
        navigateUp: Function0<*>,
        state: ExtensionDetailsScreenModel.State,
        onClickSourcePreferences: Function1<*, *>,
        onClickEnableAll: Function0<*>,
        onClickDisableAll: Function0<*>,
        onClickClearCookies: Function0<*>,
        onClickUninstall: Function0<*>,
        onClickSource: Function1<*, *>,
        onClickIncognito: Function1<*, *>,
        composer: ComposerImpl,
        changed: Int,
    ) {
        // Must stay balanced by the endRestartGroup call at the end of the function.
        val c = composer.startRestartGroup(-1013392047)
        ColumnKt.Column(
            null,
            { _: Any?, cc: Any?, _: Any? ->
                cc as ComposerImpl
                // Built from navigateUp, passed twice, and the close icon, then invoked at once
                // with this column's composer.
                AppBarLambda25(false, navigateUp, navigateUp, CloseKt.getClose())(cc, 0)
                text(state.extensionName, cc)
                // Buttons appear in this list's order, and each calls its paired callback
                // unchanged.
                listOf(
                    MR.strings.action_enable_all to onClickEnableAll,
                    MR.strings.action_disable_all to onClickDisableAll,
                    MR.strings.pref_clear_cookies to onClickClearCookies,
                    MR.strings.ext_uninstall to onClickUninstall,
                ).forEach { (label, onClick) ->
                    ButtonKt.TextButton(
                        onClick, null, true, HistoryScreenKtLambda26(LocalizeKt.stringResource(label, cc), 1), cc, 0, 2,
                    )
                }
                // Always requests the opposite of the current state.incognito; for example, false
                // asks for true. The mark itself only moves when the caller passes a new State.
                val onIncognito = { (onClickIncognito as (Boolean) -> Unit)(!state.incognito) }
                RowKt.Row(
                    ClickableKt.clickable(Modifier, onIncognito),
                    { _: Any?, rc: Any?, _: Any? ->
                        rc as ComposerImpl
                        // The checkbox's own new value is ignored, so clicking it and clicking the
                        // row send the same request.
                        CheckboxKt.Checkbox(state.incognito, { _: Boolean -> onIncognito() }, null, rc, 0, 4)
                        text(LocalizeKt.stringResource(MR.strings.pref_incognito_mode, rc), rc)
                    },
                    cc, 0, 0,
                )
                // An empty source list draws no rows. Each row captures its own source.id for both
                // of its buttons.
                state.sources.forEach { source ->
                    RowKt.Row(
                        null,
                        { _: Any?, rc: Any?, _: Any? ->
                            rc as ComposerImpl
                            ButtonKt.TextButton(
                                { (onClickSource as (Long) -> Unit)(source.id) }, null, true,
                                HistoryScreenKtLambda26(source.name, 1), rc, 0, 2,
                            )
                            CardKt.IconButton(
                                { (onClickSourcePreferences as (Long) -> Unit)(source.id) }, null, false, null,
                                `ComposerKt$$ExternalSyntheticLambda1`(CloseKt.getSettings(), 23), rc, 196608, 30,
                            )
                        },
                        cc, 0, 1,
                    )
                }
            },
            c, 0, 1,
        )
        // endRestartGroup returns null when nothing can restart this group. Otherwise the lambda
        // keeps every argument so a later recomposition reruns this function with the same inputs.
        c.endRestartGroup()?.updateScope(
            HistoryScreenKtLambda3(
                navigateUp, state, onClickSourcePreferences, onClickEnableAll, onClickDisableAll, onClickClearCookies,
                onClickUninstall, onClickSource, onClickIncognito, changed,
            ),
        )
    }

    /**
     * Plain-text helper: only the value and composer vary, and every other Text argument is fixed.
     */
    private fun text(value: String, composer: ComposerImpl) {
        TextKt.Text__4IGK_g(
            value, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
        )
    }
}
