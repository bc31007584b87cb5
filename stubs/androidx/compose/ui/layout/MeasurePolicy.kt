// Stand-in for Jetpack Compose's MeasurePolicy: only says whether children go in a row.
package androidx.compose.ui.layout

class MeasurePolicy(val isRow: Boolean)
