/*
 * Loads one manga by id on the IO dispatcher; no match gives null, and more than one row makes
 * executeAsOneOrNull throw.
 */
package tachiyomi.domain.manga.interactor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tachiyomi.data.Database
import tachiyomi.domain.manga.model.Manga

class GetManga(private val database: Database) {
    suspend fun await(id: Long): Manga? = withContext(Dispatchers.IO) {
        database.mangasQueries.getMangaById(id, ::Manga).executeAsOneOrNull()
    }
}
