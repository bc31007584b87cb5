/*
 * Streams history matching a search query, re-running on the IO dispatcher whenever a watched
 * table is notified, and mapping each row through HistoryWithRelations.fromRow.
 */
package tachiyomi.domain.history.interactor

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import tachiyomi.data.Database
import tachiyomi.domain.history.model.HistoryWithRelations

class GetHistory(private val database: Database) {
    fun subscribe(query: String): Flow<List<HistoryWithRelations>> =
        database.historyViewQueries.history(query, HistoryWithRelations::fromRow)
            .asFlow()
            .mapToList(Dispatchers.IO)
}
