package tachiyomi.core.common.preference

import kotlinx.coroutines.flow.Flow

interface Preference<T> {
    fun key(): String
    fun get(): T
    fun set(value: T)
    fun isSet(): Boolean
    fun delete()
    fun defaultValue(): T

    /** Emits the current value, then the value after each change. */
    fun changes(): Flow<T>
}
