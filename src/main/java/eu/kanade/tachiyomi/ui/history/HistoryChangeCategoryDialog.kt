/*
 * Opens the change-category dialog for a manga. It reads every category and the ids the manga
 * already belongs to, then marks each category Checked if its id is among them and None otherwise.
 * The list keeps the order given by getCategories and becomes the dialog's initial selection in
 * screen state.
 */
package eu.kanade.tachiyomi.ui.history

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.update
import tachiyomi.core.common.preference.CheckboxState
import tachiyomi.domain.manga.model.Manga

internal class HistoryChangeCategoryDialog(private val model: HistoryScreenModel, private val manga: Manga) {
    suspend operator fun invoke() {
        val categories = model.getCategories()
        val selectedIds = model.getMangaCategoryIds(manga)
        model.mutableState.update {
            it.copy(
                dialog = HistoryScreenModel.Dialog.ChangeCategory(
                    manga = manga,
                    initialSelection = categories.map { category ->
                        if (selectedIds.contains(category.id)) {
                            CheckboxState.State.Checked(category)
                        } else {
                            CheckboxState.State.None(category)
                        }
                    }.toImmutableList(),
                ),
            )
        }
    }
}
