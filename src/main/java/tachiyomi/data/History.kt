/*
 * Row type for the history table; Adapter holds a Date/Long column adapter for the read time.
 */
package tachiyomi.data

import app.cash.sqldelight.ColumnAdapter
import java.util.Date

data class History(
    val _id: Long,
    val chapter_id: Long,
    val last_read: Date?,
    val time_read: Long,
) {
    class Adapter(val readAtAdapter: ColumnAdapter<Date, Long>)
}
