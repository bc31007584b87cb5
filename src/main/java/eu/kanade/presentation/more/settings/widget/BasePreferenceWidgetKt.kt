/*
 * Holds the horizontal padding shared by the preference widgets.
 */
package eu.kanade.presentation.more.settings.widget

object BasePreferenceWidgetKt {
    const val PrefsHorizontalPadding = 16f
}
