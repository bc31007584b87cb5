/*
 * Searches historyView and maps each cursor row to a caller-chosen type or to History. The history
 * methods wrap a HistoryQuery whose execute binds the search text and runs the SQL. Its listeners
 * tie it to four tables, so observers rerun it when any of them changes. readAt is read as a Long
 * and decoded through historyAdapter.
 */
package tachiyomi.view

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import java.util.Date

public class HistoryViewQueries public constructor(
  driver: AndroidSqliteDriver,
  internal val historyAdapter: tachiyomi.data.History.Adapter,
) : TransacterImpl(driver) {
  /**
   * Reads the 13 columns by index in SELECT order; readAt stays null when the column is null,
   * otherwise historyAdapter decodes it.
   */
  public fun <T : Any> history(
    query: String?,
    mapper: ((
      id: Long,
      mangaId: Long,
      chapterId: Long,
      title: String,
      thumbnailUrl: String?,
      source: Long,
      favorite: Boolean,
      cover_last_modified: Long,
      status: Long,
      chapterNumber: Double,
      readAt: Date?,
      readDuration: Long,
      categories: String?,
    ) -> T),
  ): Query<T> = HistoryQuery(query) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getLong(5)!!,
      cursor.getBoolean(6)!!,
      cursor.getLong(7)!!,
      cursor.getLong(8)!!,
      cursor.getDouble(9)!!,
      cursor.getLong(10)?.let { historyAdapter.readAtAdapter.decode(it) },
      cursor.getLong(11)!!,
      cursor.getString(12)
    )
  }

  /**
   * Same query, mapping each row straight into a History.
   */
  public fun history(query: String?): Query<History> = history(query) { id, mangaId, chapterId, title, thumbnailUrl, source, favorite, cover_last_modified, status, chapterNumber, readAt, readDuration, categories ->
    History(id, mangaId, chapterId, title, thumbnailUrl, source, favorite, cover_last_modified, status, chapterNumber, readAt, readDuration, categories)
  }

  private inner class HistoryQuery<out T : Any>(
    public val query: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      // Registering on all four tables means a write to any of them marks this query stale.
      driver.addListener("history", "mangas", "chapters", "mangas_categories", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("history", "mangas", "chapters", "mangas_categories", listener =
          listener)
    }

    /**
     * Keeps only rows with a positive readAt whose chapterId equals maxReadAtChapterId, newest
     * first; e.g. query "one" matches title "One Piece" because lower gives "one piece".
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = 1805864445,
      sql = """
      |SELECT
      |id,
      |mangaId,
      |chapterId,
      |title,
      |thumbnailUrl,
      |source,
      |favorite,
      |cover_last_modified,
      |status,
      |chapterNumber,
      |readAt,
      |readDuration,
      |categories
      |FROM historyView
      |WHERE historyView.readAt > 0
      |AND maxReadAtChapterId = historyView.chapterId
      |AND lower(historyView.title) LIKE ('%' || ? || '%')
      |ORDER BY readAt DESC
      """.trimMargin(),
      mapper = mapper,
      parameters = 1
    ) {
      // The search text fills the single placeholder between the '%' wildcards; a null query makes
      // the pattern null, so no row matches.
      bindString(0, query)
    }

    override fun toString(): String = "historyView.sq:history"
  }
}
