/*
 * Captures the arguments of one of two screen composables so they can be composed again. The first
 * constructor stores HistoryScreen arguments and sets classId 0, and the second stores
 * ExtensionDetailsScreen arguments and sets classId 1. The fields are typed loosely (Any,
 * Function<*>) because the same slot holds a different type in each form. invoke casts the fields
 * back according to classId, so the constructor that was used decides which branch runs and which
 * types are expected.
 */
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
     * Set only by the constructors: 0 for the HistoryScreen form and 1 for the
     * ExtensionDetailsScreen form. invoke's else branch handles 1.
     */
    val classId: Int
    /**
     * state and snackbarHostState are typed Any because each holds a different type in each form.
     */
    val state: Any
    val snackbarHostState: Any
    val onSearchQueryChange: Function1<*, *>
    val onToggleScope: Function0<*>
    val onSelectSection: Function1<*, *>
    val onClickFavorite: Function1<*, *>
    /**
     * The three extra actions are Function2, Function1 and Function1 in the first form and all
     * Function0 in the second, hence the shared Function<*> type.
     */
    val firstExtraAction: Function<*>
    val secondExtraAction: Function<*>
    val thirdExtraAction: Function<*>

    constructor(
        state: HistoryScreenModel.State,
        snackbarHostState: SnackbarHostState,
        onSearchQueryChange: Function1<*, *>,
        onToggleScope: Function0<*>,
        onSelectSection: Function1<*, *>,
        onClickFavorite: Function1<*, *>,
        firstExtraAction: Function2<*, *, *>,
        secondExtraAction: Function1<*, *>,
        thirdExtraAction: Function1<*, *>,
        changed: Int,
    ) {
        classId = 0
        this.state = state
        this.snackbarHostState = snackbarHostState
        this.onSearchQueryChange = onSearchQueryChange
        this.onToggleScope = onToggleScope
        this.onSelectSection = onSelectSection
        this.onClickFavorite = onClickFavorite
        this.firstExtraAction = firstExtraAction
        this.secondExtraAction = secondExtraAction
        this.thirdExtraAction = thirdExtraAction
    }

    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (classId) {
            0 -> {
                // These casts restore what the first constructor stored. Fields already declared
                // as Function1 or Function0 are passed on without a cast.
                val state = state as HistoryScreenModel.State
                val snackbarHostState = snackbarHostState as SnackbarHostState
                val firstAction = firstExtraAction as Function2<*, *, *>
                val secondAction = secondExtraAction as Function1<*, *>
                val thirdAction = thirdExtraAction as Function1<*, *>
                composer as ComposerImpl
                changed as Int

                // The forwarded flags come from the constant 1, not from the incoming changed
                // value.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                HistoryScreenKt.HistoryScreen(
                    state,
                    snackbarHostState,
                    onSearchQueryChange,
                    onToggleScope,
                    onSelectSection,
                    onClickFavorite,
                    firstAction,
                    secondAction,
                    thirdAction,
                    composer,
                    updateChangedFlags
                )
            }
            else -> {
                // Each slot is read back as the type the second constructor put there, so this
                // branch matches only objects built with classId 1.
                val state = state as ExtensionDetailsScreenModel.State
                val secondCallback = snackbarHostState as Function0<*>
                val secondAction = secondExtraAction as Function0<*>
                val thirdAction = thirdExtraAction as Function0<*>
                val firstAction = firstExtraAction as Function0<*>
                composer as ComposerImpl
                changed as Int

                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                // The argument order differs from the field order. onToggleScope comes first
                // and state second, matching the second constructor's parameter order.
                ExtensionDetailsScreenKt.ExtensionDetailsScreen(
                    onToggleScope,
                    state,
                    onSearchQueryChange,
                    secondCallback,
                    secondAction,
                    thirdAction,
                    firstAction,
                    onSelectSection,
                    onClickFavorite,
                    composer,
                    updateChangedFlags
                )
            }
        }
        return Unit
    }

    /**
     * This is the ExtensionDetailsScreen form. snackbarHostState holds a Function0 callback here rather
     * than a SnackbarHostState.
     */
    constructor(
        onToggleScope: Function0<*>,
        state: ExtensionDetailsScreenModel.State,
        onSearchQueryChange: Function1<*, *>,
        secondCallback: Function0<*>,
        secondExtraAction: Function0<*>,
        thirdExtraAction: Function0<*>,
        firstExtraAction: Function0<*>,
        onSelectSection: Function1<*, *>,
        onClickFavorite: Function1<*, *>,
        changed: Int,
    ) {
        // classId 1 is what sends invoke into the else branch.
        classId = 1
        this.onToggleScope = onToggleScope
        this.state = state
        this.onSearchQueryChange = onSearchQueryChange
        snackbarHostState = secondCallback
        this.secondExtraAction = secondExtraAction
        this.thirdExtraAction = thirdExtraAction
        this.firstExtraAction = firstExtraAction
        this.onSelectSection = onSelectSection
        this.onClickFavorite = onClickFavorite
    }
}
