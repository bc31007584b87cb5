/*
 * Describes one app-bar action as a title, an icon and a click callback.
 */
package eu.kanade.presentation.components

import androidx.compose.ui.graphics.vector.ImageVector

object AppBar {
    data class Action(
        val title: String,
        val icon: ImageVector,
        val onClick: () -> Unit,
    )
}
