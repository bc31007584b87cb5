package eu.kanade.presentation.history

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl

import eu.kanade.presentation.browse.ExtensionDetailsScreenKt
import eu.kanade.tachiyomi.ui.browse.extension.details.ExtensionDetailsScreenModel
import eu.kanade.tachiyomi.ui.history.HistoryScreenModel

import kotlin.Unit

// Re-invokes HistoryScreen (classId 0) or ExtensionDetailsScreen (classId 1) when the scope recomposes.
class HistoryScreenKtLambda3 : Function2<Any?, Any?, Any?> {
    /**
     * classId is set only by the constructors: 0 for the HistoryScreen form and 1 for the
     * ExtensionDetailsScreen form. It decides which casts in invoke are valid.
     */
    val classId: Int
    /**
     * Fields are shared between the two forms. Their names follow the HistoryScreen form, but for
     * classId 1 they hold ExtensionDetailsScreen arguments.
     */
    val activeChapterId: Any
    val tabTitles: Any
    val onReplaceHistoryState: Function1<*, *>
    val updateTitlesByPref: Function0<*>
    val onSnackbarActionClick: Function1<*, *>
    val onClickCover: Function1<*, *>
    val firstExtraAction: Function<*>
    val secondExtraAction: Function<*>
    val thirdExtraAction: Function<*>

    /**
     * This is the HistoryScreen form. firstExtraAction must be a Function2 and the other two extra
     * actions Function1, to match the casts in branch 0.
     */
    constructor(
        state: HistoryScreenModel.State,
        snackbarHostState: SnackbarHostState,
        onReplaceHistoryState: Function1<*, *>,
        updateTitlesByPref: Function0<*>,
        onSnackbarActionClick: Function1<*, *>,
        onClickCover: Function1<*, *>,
        firstExtraAction: Function2<*, *, *>,
        secondExtraAction: Function1<*, *>,
        thirdExtraAction: Function1<*, *>,
        changed: Int,
    ) {
        classId = 0
        activeChapterId = state
        tabTitles = snackbarHostState
        this.onReplaceHistoryState = onReplaceHistoryState
        this.updateTitlesByPref = updateTitlesByPref
        this.onSnackbarActionClick = onSnackbarActionClick
        this.onClickCover = onClickCover
        this.firstExtraAction = firstExtraAction
        this.secondExtraAction = secondExtraAction
        this.thirdExtraAction = thirdExtraAction
    }

    /**
     * This restarts whichever screen this instance was built for, with flags built from the
     * literal 1.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (classId) {
            0 -> {
                val state = activeChapterId as HistoryScreenModel.State
                val snackbarHostState = tabTitles as SnackbarHostState
                val firstAction = firstExtraAction as Function2<*, *, *>
                val secondAction = secondExtraAction as Function1<*, *>
                val thirdAction = thirdExtraAction as Function1<*, *>
                composer as ComposerImpl
                changed as Int

                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                HistoryScreenKt.HistoryScreen(
                    state,
                    snackbarHostState,
                    onReplaceHistoryState,
                    updateTitlesByPref,
                    onSnackbarActionClick,
                    onClickCover,
                    firstAction,
                    secondAction,
                    thirdAction,
                    composer,
                    updateChangedFlags
                )
            }
            else -> {
                // These casts hold only because the second constructor stored these exact types.
                // An instance from the first constructor never reaches this branch.
                val state = activeChapterId as ExtensionDetailsScreenModel.State
                val secondCallback = tabTitles as Function0<*>
                val secondAction = secondExtraAction as Function0<*>
                val thirdAction = thirdExtraAction as Function0<*>
                val firstAction = firstExtraAction as Function0<*>
                composer as ComposerImpl
                changed as Int

                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                // The argument order differs from the field order. updateTitlesByPref comes first
                // and state second, matching the second constructor's parameter order.
                ExtensionDetailsScreenKt.ExtensionDetailsScreen(
                    updateTitlesByPref,
                    state,
                    onReplaceHistoryState,
                    secondCallback,
                    secondAction,
                    thirdAction,
                    firstAction,
                    onSnackbarActionClick,
                    onClickCover,
                    composer,
                    updateChangedFlags
                )
            }
        }
        return Unit
    }

    /**
     * This is the ExtensionDetailsScreen form. tabTitles holds a Function0 callback here rather
     * than a SnackbarHostState.
     */
    constructor(
        updateTitlesByPref: Function0<*>,
        state: ExtensionDetailsScreenModel.State,
        onReplaceHistoryState: Function1<*, *>,
        secondCallback: Function0<*>,
        secondExtraAction: Function0<*>,
        thirdExtraAction: Function0<*>,
        firstExtraAction: Function0<*>,
        onSnackbarActionClick: Function1<*, *>,
        onClickCover: Function1<*, *>,
        changed: Int,
    ) {
        classId = 1
        this.updateTitlesByPref = updateTitlesByPref
        activeChapterId = state
        this.onReplaceHistoryState = onReplaceHistoryState
        tabTitles = secondCallback
        this.secondExtraAction = secondExtraAction
        this.thirdExtraAction = thirdExtraAction
        this.firstExtraAction = firstExtraAction
        this.onSnackbarActionClick = onSnackbarActionClick
        this.onClickCover = onClickCover
    }
}
