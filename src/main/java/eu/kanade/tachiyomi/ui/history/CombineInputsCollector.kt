/*
 * Turns the array of latest values from the combined input flows into one HistoryFilterInputs and
 * emits it to the collector.
 */
package eu.kanade.tachiyomi.ui.history

import kotlinx.coroutines.flow.FlowCollector
import tachiyomi.domain.category.model.Category
import tachiyomi.domain.library.model.HistoryScopeMode

internal class CombineInputsCollector : suspend (
    FlowCollector<HistoryScreenModel.HistoryFilterInputs>,
    Array<Any?>,
) -> Unit {
    override suspend fun invoke(
        flowCollector: FlowCollector<HistoryScreenModel.HistoryFilterInputs>,
        values: Array<Any?>,
    ) {
        // Values are cast by position, so the flow array must list its sources in exactly this
        // order: the non-library flag, scope mode, scope enabled, active section id, categories,
        // section navigation, hidden categories and default category. A reordered or shorter array
        // fails at runtime.
        flowCollector.emit(
            HistoryScreenModel.HistoryFilterInputs(
                includeNonLibraryEntries = values[0] as Boolean,
                scopeMode = values[1] as HistoryScopeMode,
                scopeEnabled = values[2] as Boolean,
                activeSectionId = values[3] as Long,
                categories = values[4] as List<Category>,
                sectionNavigationEnabled = values[5] as Boolean,
                showHiddenCategories = values[6] as Boolean,
                showDefaultCategory = values[7] as Boolean,
            ),
        )
    }
}
