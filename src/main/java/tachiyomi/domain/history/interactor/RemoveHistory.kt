/*
 * Resets or deletes reading history on the IO dispatcher.
 */
package tachiyomi.domain.history.interactor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logcat.LogPriority
import logcat.asLog
import logcat.logcat
import tachiyomi.data.Database

class RemoveHistory(private val database: Database) {
    suspend fun resetHistory(mangaId: Long) = withContext(Dispatchers.IO) {
        database.historyQueries.resetHistoryByMangaId(mangaId)
    }

    /**
     * Logs and reports failure as false, so callers can show an error instead of crashing;
     * resetHistory has no such guard.
     */
    suspend fun deleteAll(): Boolean = withContext(Dispatchers.IO) {
        try {
            database.historyQueries.removeAllHistory()
            true
        } catch (e: Exception) {
            logcat(LogPriority.ERROR) { e.asLog() }
            false
        }
    }
}
