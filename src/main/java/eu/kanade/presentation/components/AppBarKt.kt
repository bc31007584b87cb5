/*
 * Draws each app-bar action as an icon button in list order and wires its onClick straight
 * through. The action's title is never shown.
 */
package eu.kanade.presentation.components

import androidx.compose.material3.CardKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.`ComposerKt$$ExternalSyntheticLambda1`
import kotlinx.collections.immutable.ImmutableList

object AppBarKt {
    @JvmStatic
    fun AppBarActions(actions: ImmutableList<AppBar.Action>, composer: ComposerImpl, changed: Int) {
        // An empty list draws nothing.
        actions.forEach { action ->
            CardKt.IconButton(
                action.onClick, null, false, null,
                `ComposerKt$$ExternalSyntheticLambda1`(action.icon, 23), composer, 196608, 30,
            )
        }
    }
}
