package eu.kanade.presentation.history

import kotlin.Unit

// Passes the captured value to the captured callback.
class HistoryScreenKtLambda30(
    val value: Int,
    val classId: Int,
    val callback: Function1<Int, *>,
) : Function0<Any?> {
    /**
     * Every branch makes the same call, so classId has no effect on the result. callback
     * always receives value.
     */
    override fun invoke(): Any? {
        when (classId) {
            0 -> {
                callback.invoke(value)
            }
            1 -> {
                callback.invoke(value)
            }
            else -> {
                callback.invoke(value)
            }
        }
        return Unit
    }
}
