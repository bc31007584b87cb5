/*
 * Gives Injekt a runtime type token for SetMangaCategories dependency lookups.
 */
package eu.kanade.tachiyomi.ui.history

import tachiyomi.domain.category.interactor.SetMangaCategories
import uy.kohesive.injekt.api.FullTypeReference

class SetMangaCategoriesTypeReference : FullTypeReference<SetMangaCategories>()
