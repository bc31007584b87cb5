/*
 * Orders history sections ascending by their order value; equal values compare as 0, so a stable
 * sort keeps their input order.
 */
package eu.kanade.tachiyomi.ui.history

import java.util.Comparator
import kotlin.comparisons.compareValues

class HistorySectionOrderComparator : Comparator<HistoryScreenModel.HistorySection> {
    override fun compare(o1: HistoryScreenModel.HistorySection, o2: HistoryScreenModel.HistorySection) =
        compareValues(o1.order, o2.order)
}
