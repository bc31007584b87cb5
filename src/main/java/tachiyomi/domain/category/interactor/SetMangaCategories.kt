/*
 * Replaces a manga's category assignments.
 */
package tachiyomi.domain.category.interactor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tachiyomi.data.Database

class SetMangaCategories(private val database: Database) {
    suspend fun await(mangaId: Long, categoryIds: List<Long>) = withContext(Dispatchers.IO) {
        // The delete and the inserts share one transaction, so readers never see a partial set; an
        // empty list leaves the manga with no assignments.
        database.transaction {
            database.mangas_categoriesQueries.deleteMangaCategoryByMangaId(mangaId)
            categoryIds.forEach { database.mangas_categoriesQueries.insert(mangaId, it) }
        }
    }
}
