/*
 * Pairs a value with a checked or unchecked mark; State limits the cases to Checked and None.
 */
package tachiyomi.core.common.preference

sealed class CheckboxState<T> {
    abstract val value: T

    sealed class State<T> : CheckboxState<T>() {
        data class Checked<T>(override val value: T) : State<T>()
        data class None<T>(override val value: T) : State<T>()
    }
}
