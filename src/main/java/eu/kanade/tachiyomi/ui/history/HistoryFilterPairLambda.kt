package eu.kanade.tachiyomi.ui.history

import kotlin.Pair

/**
 * Pairs the filtered list with the config that produced it, so later steps see both from one
 * emission.
 */
private class HistoryFilterPairLambda :
    suspend (
        List<HistoryUiModel>,
        HistoryScreenModel.HistoryFilterConfig,
    ) -> Pair<List<HistoryUiModel>, HistoryScreenModel.HistoryFilterConfig> {
    override suspend fun invoke(
        filtered: List<HistoryUiModel>,
        scope: HistoryScreenModel.HistoryFilterConfig,
    ): Pair<List<HistoryUiModel>, HistoryScreenModel.HistoryFilterConfig> {
        return filtered to scope
    }
}
