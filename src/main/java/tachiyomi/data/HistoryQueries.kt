/*
 * Runs write statements on the history table, each notifying history listeners afterwards under
 * the same identifier it executed with, so observed queries on that table re-run.
 */
package tachiyomi.data

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.driver.android.AndroidSqliteDriver

class HistoryQueries(driver: AndroidSqliteDriver) : TransacterImpl(driver) {
    /**
     * Zeroes last_read and time_read for every chapter of the manga while keeping the rows.
     */
    fun resetHistoryByMangaId(mangaId: Long) {
        driver.execute(
            -1873520291,
            """
            |UPDATE history
            |SET last_read = 0, time_read = 0
            |WHERE chapter_id IN (SELECT _id FROM chapters WHERE manga_id = ?)
            """.trimMargin(),
            1,
        ) {
            bindLong(0, mangaId)
        }
        notifyQueries(-1873520291) { emit ->
            emit("history")
        }
    }

    fun removeAllHistory() {
        driver.execute(-706372441, "DELETE FROM history", 0)
        notifyQueries(-706372441) { emit ->
            emit("history")
        }
    }
}
