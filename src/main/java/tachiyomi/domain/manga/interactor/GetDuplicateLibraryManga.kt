/*
 * Runs the database's duplicate query with the manga's id and title on the IO dispatcher and maps
 * every returned row to a Manga. An empty list means no duplicate was found.
 */
package tachiyomi.domain.manga.interactor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tachiyomi.data.Database
import tachiyomi.domain.manga.model.Manga

class GetDuplicateLibraryManga(private val database: Database) {
    suspend operator fun invoke(manga: Manga): List<Manga> = withContext(Dispatchers.IO) {
        database.mangasQueries.getDuplicateLibraryManga(manga.id, manga.title, ::Manga).executeAsList()
    }
}
