/*
 * Draws one history section's name with Material3 Text inside a composition. invoke asks the
 * composer whether the content must run, and emits the text if so or skips the group if not.
 */
package eu.kanade.presentation.history

import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposerImpl

import eu.kanade.tachiyomi.ui.history.HistoryScreenModel

import kotlin.Unit

// Shows the name of a history section as text.
class HistoryScreenKtLambda23(
    val section: HistoryScreenModel.HistorySection,
    val classId: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * classId picks the branch, but both branches are identical. The text is always the
     * section's name.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (classId) {
            0 -> {
                composer as ComposerImpl
                changed as Int

                // Example: changed = 2 gives (2 and 3) == 2, so the second argument is false and
                // changed and 1 is 0. changed = 3 passes 1 and true. The casts above throw if
                // composer is not a ComposerImpl or changed is not an Int.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text__4IGK_g(
                        section.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    // skipToGroupEnd keeps the text composed earlier instead of emitting it again.
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                composer as ComposerImpl
                changed as Int

                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text__4IGK_g(
                        section.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
