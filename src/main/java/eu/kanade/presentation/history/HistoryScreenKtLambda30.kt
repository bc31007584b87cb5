package eu.kanade.presentation.history

import kotlin.Unit

// Passes the captured value to the captured callback.
class HistoryScreenKtLambda30(
    val value: Int,
    val tabTitles: Int,
    val activeChapterId: Function1<Int, *>,
) : Function0<Any?> {
    /**
     * Every branch makes the same call, so tabTitles has no effect on the result. activeChapterId
     * always receives value.
     */
    override fun invoke(): Any? {
        when (tabTitles) {
            0 -> {
                activeChapterId.invoke(value)
            }
            1 -> {
                activeChapterId.invoke(value)
            }
            else -> {
                activeChapterId.invoke(value)
            }
        }
        return Unit
    }
}
