/*
 * Runs a fixed SQL statement with bound arguments as a one-shot ExecutableQuery, with no listeners
 * for table changes.
 */
package tachiyomi.data

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement

internal class BoundQuery<out T : Any>(
    private val driver: SqlDriver,
    private val identifier: Int,
    private val sql: String,
    private val parameters: Int,
    private val binders: SqlPreparedStatement.() -> Unit,
    mapper: (SqlCursor) -> T,
) : ExecutableQuery<T>(mapper) {
    /**
     * Every execute sends the statement to the driver again with the same identifier, parameter
     * count and binders.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier, sql, mapper, parameters, binders)
}
