/*
 * Sets a manga's favorite flag in the database on the IO dispatcher and reports success as a
 * Boolean instead of throwing.
 */
package eu.kanade.domain.manga.interactor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logcat.LogPriority
import logcat.asLog
import logcat.logcat
import tachiyomi.data.Database

class UpdateManga(private val database: Database) {
    suspend fun awaitUpdateFavorite(mangaId: Long, favorite: Boolean): Boolean = withContext(Dispatchers.IO) {
        try {
            database.mangasQueries.updateFavorite(favorite, mangaId)
            true
        } catch (e: Exception) {
            // Any exception is logged and turned into false, so callers see only the Boolean.
            logcat(LogPriority.ERROR) { e.asLog() }
            false
        }
    }
}
