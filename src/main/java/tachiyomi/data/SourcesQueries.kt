/*
 * Looks up one source's language and name by id as a one-shot query, decoding straight into
 * Sources; an unknown id yields no rows rather than an error.
 */
package tachiyomi.data

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.driver.android.AndroidSqliteDriver

class SourcesQueries(driver: AndroidSqliteDriver) : TransacterImpl(driver) {
    fun getSourceData(id: Long): ExecutableQuery<Sources> = BoundQuery(
        driver,
        -1115374562,
        """
        |SELECT _id, lang, name
        |FROM sources
        |WHERE _id = ?
        """.trimMargin(),
        1,
        { bindLong(0, id) },
    ) { cursor ->
        Sources(cursor.getLong(0)!!, cursor.getString(1)!!, cursor.getString(2)!!)
    }
}
