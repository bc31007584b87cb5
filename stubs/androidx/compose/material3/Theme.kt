// Stand-in for Jetpack Compose material3 Typography, ColorScheme and their composition locals (values are not applied).
package androidx.compose.material3

import androidx.compose.runtime.StaticProvidableCompositionLocal
import androidx.compose.ui.text.TextStyle

/**
 * Keeps only four of the fifteen styles of Compose's Typography.
 */
class Typography(
    val labelLarge: TextStyle = TextStyle("labelLarge"),
    val labelSmall: TextStyle = TextStyle("labelSmall"),
    val bodySmall: TextStyle = TextStyle("bodySmall"),
    val bodyMedium: TextStyle = TextStyle("bodyMedium"),
)

class ColorScheme(
    val primary: Long = 0xFF6750A4L shl 32,
    val onPrimary: Long = 0xFFFFFFFFL shl 32,
)

object TypographyKt {
    @JvmField
    val LocalTypography = StaticProvidableCompositionLocal { Typography() }
}

object ColorSchemeKt {
    @JvmField
    val LocalColorScheme = StaticProvidableCompositionLocal { ColorScheme() }
}
