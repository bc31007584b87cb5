/*
 * Pairs one manga with the ids of every category it is filed under.
 */
package tachiyomi.domain.library.model

import tachiyomi.domain.manga.model.Manga

data class LibraryManga(
    val manga: Manga,
    val categories: List<Long>,
)
