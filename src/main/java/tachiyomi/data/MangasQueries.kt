/*
 * Reads and updates rows of the mangas table. Both lookups are one-shot BoundQuery calls decoded
 * by the shared row helper from the same seven columns. updateFavorite writes and then notifies
 * mangas listeners.
 */
package tachiyomi.data

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.driver.android.AndroidSqliteDriver

class MangasQueries(driver: AndroidSqliteDriver) : TransacterImpl(driver) {
    fun <T : Any> getMangaById(
        id: Long,
        mapper: (
            _id: Long,
            source: Long,
            url: String,
            title: String,
            status: Long,
            favorite: Boolean,
            thumbnail_url: String?,
        ) -> T,
    ): ExecutableQuery<T> = BoundQuery(
        driver,
        -1608390423,
        """
        |SELECT _id, source, url, title, status, favorite, thumbnail_url
        |FROM mangas
        |WHERE _id = ?
        """.trimMargin(),
        1,
        { bindLong(0, id) },
    ) { mapper.row(it) }

    /**
     * Finds other favorites whose title matches case-insensitively, excluding the manga itself:
     * "One Piece" matches "ONE PIECE" under another id. SQLite's lower() folds only ASCII letters.
     */
    fun <T : Any> getDuplicateLibraryManga(
        id: Long,
        title: String,
        mapper: (
            _id: Long,
            source: Long,
            url: String,
            title: String,
            status: Long,
            favorite: Boolean,
            thumbnail_url: String?,
        ) -> T,
    ): ExecutableQuery<T> = BoundQuery(
        driver,
        1421529582,
        """
        |SELECT _id, source, url, title, status, favorite, thumbnail_url
        |FROM mangas
        |WHERE favorite = 1
        |AND lower(title) = lower(?)
        |AND _id != ?
        """.trimMargin(),
        2,
        {
            // Binding indexes follow placeholder order: title first, then id.
            bindString(0, title)
            bindLong(1, id)
        },
    ) { mapper.row(it) }

    fun updateFavorite(favorite: Boolean, id: Long) {
        driver.execute(
            -350472163,
            """
            |UPDATE mangas
            |SET favorite = ?
            |WHERE _id = ?
            """.trimMargin(),
            2,
        ) {
            // bindBoolean stores true and false as 1 and 0, matching the favorite = 1 filters
            // elsewhere.
            bindBoolean(0, favorite)
            bindLong(1, id)
        }
        // The notification lets observed queries on mangas, such as those behind the views,
        // re-run.
        notifyQueries(-350472163) { emit ->
            emit("mangas")
        }
    }

    /**
     * thumbnail_url is the only nullable column, so it alone is read without !!.
     */
    private fun <T> ((Long, Long, String, String, Long, Boolean, String?) -> T).row(cursor: SqlCursor): T =
        this(
            cursor.getLong(0)!!,
            cursor.getLong(1)!!,
            cursor.getString(2)!!,
            cursor.getString(3)!!,
            cursor.getLong(4)!!,
            cursor.getBoolean(5)!!,
            cursor.getString(6),
        )
}
