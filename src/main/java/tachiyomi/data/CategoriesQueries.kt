/*
 * Reads category rows in sort order. All rows come as an observable Query keyed on the categories
 * table, and one manga's rows come as a one-shot query through its mangas_categories links. Both
 * decode through the shared row helper.
 */
package tachiyomi.data

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.driver.android.AndroidSqliteDriver

class CategoriesQueries(driver: AndroidSqliteDriver) : TransacterImpl(driver) {
    /**
     * Listeners on this Query re-run it when a write notifies the categories table.
     */
    fun <T : Any> getCategories(
        mapper: (_id: Long, name: String, sort: Long, flags: Long, hidden: Boolean) -> T,
    ): Query<T> = Query(
        -1238618234,
        arrayOf("categories"),
        driver,
        "categories.sq",
        "getCategories",
        """
        |SELECT _id, name, sort, flags, hidden
        |FROM categories
        |ORDER BY sort
        """.trimMargin(),
    ) { mapper.row(it) }

    fun <T : Any> getCategoriesByMangaId(
        mangaId: Long,
        mapper: (_id: Long, name: String, sort: Long, flags: Long, hidden: Boolean) -> T,
    ): ExecutableQuery<T> = BoundQuery(
        driver,
        1887213010,
        """
        |SELECT C._id, C.name, C.sort, C.flags, C.hidden
        |FROM categories C
        |JOIN mangas_categories MC ON MC.category_id = C._id
        |WHERE MC.manga_id = ?
        |ORDER BY C.sort
        """.trimMargin(),
        1,
        { bindLong(0, mangaId) },
    ) { mapper.row(it) }

    /**
     * Column order must match both SELECT lists. The !! holds because every selected column is NOT
     * NULL in the schema, and hidden is read from its integer as a Boolean.
     */
    private fun <T> ((Long, String, Long, Long, Boolean) -> T).row(cursor: SqlCursor): T =
        this(
            cursor.getLong(0)!!,
            cursor.getString(1)!!,
            cursor.getLong(2)!!,
            cursor.getLong(3)!!,
            cursor.getBoolean(4)!!,
        )
}
