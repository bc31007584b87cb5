package eu.kanade.presentation.history

import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl

import dev.icerock.moko.resources.StringResource

import kotlin.Unit

// Re-invokes HistoryListOrEmpty (classId 0) or HistoryScreenContent (otherwise) when the scope recomposes.
class HistoryScreenKtLambda25(
    val list: List<*>,
    val emptyTextOrPadding: Any,
    val onClickFavorite: Function1<*, *>,
    val onClickCategories: Function1<*, *>,
    val onClickCover: Function1<*, *>,
    val onClickResume: Function1<*, *>,
    changed: Int,
    val classId: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * A single class serves two composables. classId decides how emptyTextOrPadding is cast and
     * which function is called again.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (classId) {
            0 -> {
                // For classId 0, emptyTextOrPadding has to hold a StringResource. Any other type
                // throws ClassCastException here.
                val resource = emptyTextOrPadding as StringResource
                composer as ComposerImpl
                changed as Int

                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                HistoryScreenKt.HistoryListOrEmpty(
                    list,
                    resource,
                    onClickFavorite,
                    onClickCategories,
                    onClickCover,
                    onClickResume,
                    composer,
                    updateChangedFlags
                )
            }
            else -> {
                // For any other classId, emptyTextOrPadding has to hold a PaddingValuesImpl. The
                // two branches pass different literals to updateChangedFlags (1 and 49).
                val padding = emptyTextOrPadding as PaddingValuesImpl
                composer as ComposerImpl
                changed as Int

                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(49)
                HistoryScreenKt.HistoryScreenContent(
                    list,
                    padding,
                    onClickFavorite,
                    onClickCategories,
                    onClickCover,
                    onClickResume,
                    composer,
                    updateChangedFlags
                )
            }
        }
        return Unit
    }
}
