// Stand-in for Jetpack Compose's material icons (Icons.Outlined.Close/Edit/Settings, merged into CloseKt): vectors known by name.
package androidx.compose.material.icons.outlined

import androidx.compose.ui.graphics.vector.ImageVector

object CloseKt {
    private val close = ImageVector("Close")
    private val edit = ImageVector("Edit")
    private val settings = ImageVector("Settings")

    @JvmStatic
    fun getClose(): ImageVector = close

    @JvmStatic
    fun getEdit(): ImageVector = edit

    @JvmStatic
    fun getSettings(): ImageVector = settings
}
