/*
 * Emits a single false to the given collector, then returns.
 */
package eu.kanade.tachiyomi.ui.history

import kotlinx.coroutines.flow.FlowCollector

class ShowDefaultCategoryFalseFlow {
    suspend operator fun invoke(collector: FlowCollector<Boolean>) {
        collector.emit(false)
    }
}
