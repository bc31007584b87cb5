/*
 * Fetches categories on the IO dispatcher. subscribe re-emits the sorted list whenever the
 * categories table is notified, while the await overloads read once, either all rows or only those
 * assigned to a manga.
 */
package tachiyomi.domain.category.interactor

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import tachiyomi.data.Database
import tachiyomi.domain.category.model.Category

class GetCategories(private val database: Database) {
    fun subscribe(): Flow<List<Category>> =
        database.categoriesQueries.getCategories(::Category).asFlow().mapToList(Dispatchers.IO)

    suspend fun await(): List<Category> = withContext(Dispatchers.IO) {
        database.categoriesQueries.getCategories(::Category).executeAsList()
    }

    /**
     * A manga with no assignments gives an empty list.
     */
    suspend fun await(mangaId: Long): List<Category> = withContext(Dispatchers.IO) {
        database.categoriesQueries.getCategoriesByMangaId(mangaId, ::Category).executeAsList()
    }
}
