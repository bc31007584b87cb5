/*
 * Holds the extension details state: a name, its sources (none by default) and incognito (off by
 * default).
 */
package eu.kanade.tachiyomi.ui.browse.extension.details

import tachiyomi.domain.source.model.Source

class ExtensionDetailsScreenModel {
    data class State(
        val extensionName: String,
        val sources: List<Source> = emptyList(),
        val incognito: Boolean = false,
    )
}
