/*
 * Pairs a filtered history list with the HistoryFilterConfig it was filtered under, so later steps
 * receive both as one value. Neither value is changed.
 */
package eu.kanade.tachiyomi.ui.history

import kotlin.Pair
import tachiyomi.domain.history.model.HistoryWithRelations

internal class HistoryFilterPairLambda :
    suspend (
        List<HistoryWithRelations>,
        HistoryScreenModel.HistoryFilterConfig,
    ) -> Pair<List<HistoryWithRelations>, HistoryScreenModel.HistoryFilterConfig> {
    override suspend fun invoke(
        filtered: List<HistoryWithRelations>,
        config: HistoryScreenModel.HistoryFilterConfig,
    ): Pair<List<HistoryWithRelations>, HistoryScreenModel.HistoryFilterConfig> {
        return filtered to config
    }
}
