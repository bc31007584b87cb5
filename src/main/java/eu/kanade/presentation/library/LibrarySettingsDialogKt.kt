/*
 * Shows the library settings dialog. Its confirm button shows the action_ok label and dismisses
 * the dialog. Its title is the category name, and only when a category is given. Its body appears
 * only when there are categories: a clickable row whose checkbox flips
 * screenModel.showCategoryTabs.
 */
package eu.kanade.presentation.library

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.material3.AndroidAlertDialog_androidKt
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.CheckboxKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import eu.kanade.presentation.components.AppBarLambda25
import eu.kanade.presentation.more.`ComposableSingletons$MoreScreenKt$$ExternalSyntheticLambda0`
import eu.kanade.tachiyomi.ui.library.LibrarySettingsScreenModel
import tachiyomi.domain.category.model.Category
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.LocalizeKt

object LibrarySettingsDialogKt {
    /** Titled with [category]'s name when there is one; the category-tabs switch shows only when [hasCategories]. */
    @JvmStatic
    fun LibrarySettingsDialog(
        onDismissRequest: () -> Unit,
        screenModel: LibrarySettingsScreenModel,
        category: Category?,
        hasCategories: Boolean,
        composer: ComposerImpl,
        changed: Int,
    ) {
        // This opens a restart group that the endRestartGroup call at the end closes; nothing in
        // between returns early, so the two calls always pair up.
        val c = composer.startRestartGroup(1731279375)
        // The dialog keeps no copy of showCategoryTabs; it reads and writes the value through
        // .value.
        val showTabs = screenModel.showCategoryTabs
        // The toggle flips the current value instead of taking one, so the row click and the
        // checkbox, which both call it, stay in step; the Boolean the checkbox proposes is
        // ignored.
        val toggle = { showTabs.value = !showTabs.value }
        AndroidAlertDialog_androidKt.AlertDialog_Oix01E0(
            onDismissRequest,
            { cc: Any?, _: Any? ->
                ButtonKt.TextButton(
                    onDismissRequest, null, true, `ComposableSingletons$MoreScreenKt$$ExternalSyntheticLambda0`(2),
                    cc as ComposerImpl, 0, 2,
                )
            },
            null,
            null,
            null,
            category?.let { { cc: Any?, _: Any? -> text(it.name, cc as ComposerImpl) } },
            { cc: Any?, _: Any? ->
                RowKt.Row(
                    ClickableKt.clickable(Modifier, toggle),
                    { _: Any?, rc: Any?, _: Any? ->
                        rc as ComposerImpl
                        // The checkbox reads showTabs.value here, so each flip recomposes it with
                        // the new mark.
                        CheckboxKt.Checkbox(showTabs.value, { _: Boolean -> toggle() }, null, rc, 0, 4)
                        text(LocalizeKt.stringResource(MR.strings.action_show_category_tabs, rc), rc)
                    },
                    cc as ComposerImpl, 0, 0,
                )
            }.takeIf { hasCategories },
            c,
            0,
            4 or 8 or 16,
        )
        // endRestartGroup returns null when no restart scope is needed; otherwise a block built
        // from this call's arguments and changed is registered for Compose to rerun.
        c.endRestartGroup()?.updateScope(AppBarLambda25(onDismissRequest, screenModel, category, hasCategories, changed))
    }

    /**
     * Draws a plain Text with every style argument left at its default; both the title and the
     * checkbox row label use it.
     */
    private fun text(value: String, composer: ComposerImpl) {
        TextKt.Text__4IGK_g(
            value, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
        )
    }
}
