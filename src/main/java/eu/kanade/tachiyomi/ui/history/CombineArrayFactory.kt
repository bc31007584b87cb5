/*
 * Gives combineInternal an empty array with one slot per combined flow.
 */
package eu.kanade.tachiyomi.ui.history

import kotlinx.coroutines.flow.Flow

internal class CombineArrayFactory(
    private val flows: Array<out Flow<*>>,
) : () -> Array<Any?> {
    override fun invoke(): Array<Any?> {
        return arrayOfNulls<Any?>(flows.size)
    }
}
