/*
 * Runs two write statements on the mangas_categories table through the SQLDelight driver, binding
 * parameters by zero-based index, then notifies listeners of the affected tables so dependent
 * queries refresh.
 */
package tachiyomi.data

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.driver.android.AndroidSqliteDriver

class Mangas_categoriesQueries(driver: AndroidSqliteDriver) : TransacterImpl(driver) {
  fun deleteMangaCategoryByMangaId(manga_id: Long) {
    driver.execute(230241328, """
        |DELETE FROM mangas_categories
        |WHERE manga_id = ?
        """.trimMargin(), 1) {
          bindLong(0, manga_id)
    }
    notifyQueries(230241328) { emit ->
      emit("mangas_categories")
      // Deleting also notifies listeners on mangas, while insert notifies only mangas_categories.
      emit("mangas")
    }
  }

  fun insert(manga_id: Long, category_id: Long): QueryResult<Long> {
    val result = driver.execute(-1151465032, """
        |INSERT INTO mangas_categories(manga_id, category_id)
        |VALUES (?, ?)
        """.trimMargin(), 2) {
          bindLong(0, manga_id)
          bindLong(1, category_id)
    }
    notifyQueries(-1151465032) { emit ->
      emit("mangas_categories")
    }
    // Hands back the driver's insert result unchanged.
    return result
  }
}
