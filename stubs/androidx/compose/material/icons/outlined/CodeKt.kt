// Stand-in for Jetpack Compose's material icons (Icons.Outlined.Info, merged into CodeKt): a vector known by name.
package androidx.compose.material.icons.outlined

import androidx.compose.ui.graphics.vector.ImageVector

object CodeKt {
    private val info = ImageVector("Info")

    @JvmStatic
    fun getInfo(): ImageVector = info
}
