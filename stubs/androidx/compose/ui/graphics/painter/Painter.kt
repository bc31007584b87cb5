// Stand-in for Jetpack Compose's Painter (nothing is drawn).
package androidx.compose.ui.graphics.painter

abstract class Painter
