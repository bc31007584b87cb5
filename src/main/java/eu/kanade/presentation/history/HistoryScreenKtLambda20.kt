/*
 * Holds the sections, pager state and tab-click handler that HistorySectionTabs needs, so the tabs
 * can be composed again later with the same arguments. invoke casts the composer and the change
 * value, then passes the stored arguments on together with flags it computes itself.
 */
package eu.kanade.presentation.history

import androidx.compose.foundation.pager.DefaultPagerState
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl

import kotlin.Unit

// Re-invokes HistorySectionTabs with the captured arguments when its scope recomposes.
class HistoryScreenKtLambda20(
    val sections: List<*>,
    val pagerState: DefaultPagerState,
    val onTabClick: Function1<*, *>,
    changed: Int,
    val classId: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // Both branches are identical, so 0 and any other classId lead to the same
        // HistorySectionTabs call.
        when (classId) {
            0 -> {
                composer as ComposerImpl
                changed as Int

                // The flags passed on come from the constant 1, not from the incoming changed
                // value, which is only cast.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                HistoryScreenKt.HistorySectionTabs(
                    sections,
                    pagerState,
                    onTabClick,
                    composer,
                    updateChangedFlags
                )
            }
            else -> {
                composer as ComposerImpl
                changed as Int

                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                HistoryScreenKt.HistorySectionTabs(
                    sections,
                    pagerState,
                    onTabClick,
                    composer,
                    updateChangedFlags
                )
            }
        }
        return Unit
    }
}
