// Stand-in for Jetpack Compose's TextStyle (styles are not applied).
package androidx.compose.ui.text

class TextStyle(val name: String)
