/*
 * Renders the localized action_ok string as a Text, for use as a button's content slot;
 * LibrarySettingsDialog passes it to its confirm TextButton.
 */
package eu.kanade.presentation.more

import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposerImpl
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.LocalizeKt

// The "OK" label (id 2), shown inside a TextButton's row.
class `ComposableSingletons$MoreScreenKt$$ExternalSyntheticLambda0`(private val id: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        // The composer arrives as Any? because of the Function3 shape, and it must be a
        // ComposerImpl or this cast throws.
        composer as ComposerImpl
        TextKt.Text__4IGK_g(
            LocalizeKt.stringResource(MR.strings.action_ok, composer), null, 0L, 0L, null, null, null, 0L, null, null,
            0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
        )
        return Unit
    }
}
