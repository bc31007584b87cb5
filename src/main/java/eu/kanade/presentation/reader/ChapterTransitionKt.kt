/*
 * Holds the size of the vertical spacer used in chapter transitions.
 */
package eu.kanade.presentation.reader

object ChapterTransitionKt {
    const val VerticalSpacerSize = 24f
}
