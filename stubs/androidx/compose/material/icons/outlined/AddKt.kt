// Stand-in for Jetpack Compose's material icons (Icons.Outlined.Share/Save, merged into AddKt): vectors known by name.
package androidx.compose.material.icons.outlined

import androidx.compose.ui.graphics.vector.ImageVector

object AddKt {
    private val share = ImageVector("Share")
    private val save = ImageVector("Save")

    @JvmStatic
    fun getShare(): ImageVector = share

    @JvmStatic
    fun getSave(): ImageVector = save
}
