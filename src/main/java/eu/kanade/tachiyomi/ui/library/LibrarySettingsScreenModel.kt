/*
 * Holds library display state, with category tabs shown by default.
 */
package eu.kanade.tachiyomi.ui.library

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.MutableState

class LibrarySettingsScreenModel(
    val showCategoryTabs: MutableState<Boolean> = AnchoredGroupPath.mutableStateOf(true),
)
