// Stand-in for Jetpack Compose's FontFamily (fonts are not applied).
package androidx.compose.ui.text.font

class FontFamily private constructor(val name: String) {
    companion object {
        val Monospace = FontFamily("Monospace")
    }
}
