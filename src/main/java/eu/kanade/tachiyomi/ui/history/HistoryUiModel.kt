/*
 * Builds the rows of the history list, grouping entries by the local calendar day of each readAt
 * in the system time zone.
 */
package eu.kanade.tachiyomi.ui.history

import java.time.LocalDate
import java.time.ZoneId
import tachiyomi.domain.history.model.HistoryWithRelations

sealed interface HistoryUiModel {
    data class Header(val date: LocalDate) : HistoryUiModel
    data class Item(val item: HistoryWithRelations) : HistoryUiModel
}

/** One item per entry, preceded by a header at each new reading day. */
fun List<HistoryWithRelations>.toHistoryUiModels(): List<HistoryUiModel> {
    var day: LocalDate? = null
    return flatMap { entry ->
        val date = entry.readAt?.toInstant()?.atZone(ZoneId.systemDefault())?.toLocalDate()
        // A null readAt never opens a header, and a header appears only when the date differs from
        // the last one seen, so input must be sorted by date: days A, B, A give three headers.
        if (date != null && date != day) {
            day = date
            listOf(HistoryUiModel.Header(date), HistoryUiModel.Item(entry))
        } else {
            listOf(HistoryUiModel.Item(entry))
        }
    }
}
