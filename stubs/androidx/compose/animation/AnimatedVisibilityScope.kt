// Stand-in for Jetpack Compose's AnimatedVisibilityScope (no animation).
package androidx.compose.animation

interface AnimatedVisibilityScope
