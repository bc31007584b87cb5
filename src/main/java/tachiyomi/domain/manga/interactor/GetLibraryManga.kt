/*
 * Streams the library: each library-view row becomes a Manga paired with one category id, and on
 * every emission the rows are regrouped into one LibraryManga per manga.
 */
package tachiyomi.domain.manga.interactor

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import tachiyomi.data.Database
import tachiyomi.domain.library.model.LibraryManga
import tachiyomi.domain.manga.model.Manga

class GetLibraryManga(private val database: Database) {
    fun subscribe(): Flow<List<LibraryManga>> =
        database.libraryViewQueries.library {
                id, source, url, _, _, _, _, title, status, thumbnailUrl, favorite, _, _, _, _, _,
                _, _, _, _, _, _, _, _, _, _, _, _, _, _, _, category,
            ->
            Manga(id, source, url, title, status, favorite, thumbnailUrl) to category.toLong()
        }
            .asFlow()
            .mapToList(Dispatchers.IO)
            .map { rows ->
                rows.groupBy({ it.first }, { it.second })
                    .map { (manga, categories) -> LibraryManga(manga, categories) }
            }
}
