// Stand-in for Jetpack Compose's ImageVector and VectorPainter: an icon known by its name only.
package androidx.compose.ui.graphics.vector

import androidx.compose.ui.graphics.painter.Painter

class ImageVector(val name: String)

class VectorPainter(val vector: ImageVector) : Painter()
