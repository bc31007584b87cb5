/*
 * Loads the manga by id and adds it to the library, unless it is not found (silent return) or
 * duplicate library entries exist, in which case the duplicate dialog opens instead.
 */
package eu.kanade.tachiyomi.ui.history

import kotlinx.coroutines.flow.update

internal class HistoryAddFavorite(private val model: HistoryScreenModel, private val mangaId: Long) {
    suspend operator fun invoke() {
        val manga = model.getManga.await(mangaId) ?: return
        val duplicates = model.getDuplicateLibraryManga(manga)
        if (duplicates.isNotEmpty()) {
            model.mutableState.update { it.copy(dialog = HistoryScreenModel.Dialog.DuplicateManga(manga, duplicates)) }
            return
        }
        model.addFavorite(manga)
    }
}
