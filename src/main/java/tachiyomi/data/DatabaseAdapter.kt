/*
 * Converts between stored column values and domain types.
 */
package tachiyomi.data

import app.cash.sqldelight.ColumnAdapter
import eu.kanade.tachiyomi.source.model.UpdateStrategy
import java.util.Date

object DateColumnAdapter : ColumnAdapter<Date, Long> {
    override fun decode(databaseValue: Long): Date = Date(databaseValue)
    override fun encode(value: Date): Long = value.time
}

object StringListColumnAdapter : ColumnAdapter<List<String>, String> {
    /**
     * Splits on comma plus space, so "a, b" gives [a, b] and an empty column gives an empty list;
     * elements containing ", " do not round-trip.
     */
    override fun decode(databaseValue: String): List<String> =
        if (databaseValue.isEmpty()) emptyList() else databaseValue.split(", ")

    override fun encode(value: List<String>): String = value.joinToString(", ")
}

object UpdateStrategyColumnAdapter : ColumnAdapter<UpdateStrategy, Long> {
    /**
     * Stored ordinals index entries; an out-of-range value, e.g. 99, decodes to ALWAYS_UPDATE, and
     * reordering the enum changes what stored rows mean.
     */
    override fun decode(databaseValue: Long): UpdateStrategy =
        UpdateStrategy.entries.getOrElse(databaseValue.toInt()) { UpdateStrategy.ALWAYS_UPDATE }

    override fun encode(value: UpdateStrategy): Long = value.ordinal.toLong()
}
