/*
 * Implements PreferenceStore on one private SharedPreferences file. Each getter returns an
 * AndroidPreference made of a typed reader and a writer that turns a value into an editor action.
 * edit applies that action and then bumps the key's counter, which changes() maps back to get().
 * Preference objects cache nothing, so any number of them for one key stay in step.
 */
package tachiyomi.core.common.preference

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import tachiyomi.view.LibraryViewQueriesLambda

class AndroidPreferenceStore(context: Context) : PreferenceStore {
    private val prefs = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    // A change counter per key; changes() re-reads the value whenever it moves.
    private val keyChanges = ConcurrentHashMap<String, MutableStateFlow<Int>>()

    /**
     * String and string-set writers come from LibraryViewQueriesLambda given the key and value;
     * the other types put into the editor directly.
     */
    override fun getString(key: String, defaultValue: String): Preference<String> =
        AndroidPreference(key, defaultValue, { getString(key, defaultValue)!! }) { LibraryViewQueriesLambda(9, key, it) }

    override fun getLong(key: String, defaultValue: Long): Preference<Long> =
        AndroidPreference(key, defaultValue, { getLong(key, defaultValue) }) { value -> { it: SharedPreferences.Editor -> it.putLong(key, value) } }

    override fun getInt(key: String, defaultValue: Int): Preference<Int> =
        AndroidPreference(key, defaultValue, { getInt(key, defaultValue) }) { value -> { it: SharedPreferences.Editor -> it.putInt(key, value) } }

    override fun getBoolean(key: String, defaultValue: Boolean): Preference<Boolean> =
        AndroidPreference(key, defaultValue, { getBoolean(key, defaultValue) }) { value -> { it: SharedPreferences.Editor -> it.putBoolean(key, value) } }

    override fun getStringSet(key: String, defaultValue: Set<String>): Preference<Set<String>> =
        AndroidPreference(key, defaultValue, { getStringSet(key, defaultValue)!! }) { LibraryViewQueriesLambda(10, key, it) }

    /**
     * Stored as a string via serializer; a missing string yields defaultValue, otherwise
     * deserializer decides, as getEnum does with its name lookup.
     */
    override fun <T> getObject(
        key: String,
        defaultValue: T,
        serializer: (T) -> String,
        deserializer: (String) -> T,
    ): Preference<T> = AndroidPreference(
        key,
        defaultValue,
        { getString(key, null)?.let(deserializer) ?: defaultValue },
    ) { LibraryViewQueriesLambda(9, key, serializer(it)) }

    private inner class AndroidPreference<T>(
        private val key: String,
        private val defaultValue: T,
        private val read: SharedPreferences.() -> T,
        private val write: (T) -> (SharedPreferences.Editor) -> Any?,
    ) : Preference<T> {
        /**
         * getOrPut hands every instance the same flow for a key, creating it at 0 on first use.
         */
        private val changeCount get() = keyChanges.getOrPut(key) { MutableStateFlow(0) }

        override fun key() = key

        override fun get(): T = if (prefs.contains(key)) prefs.read() else defaultValue

        override fun set(value: T) = edit(write(value))

        override fun isSet() = prefs.contains(key)

        override fun delete() = edit { it.remove(key) }

        override fun defaultValue() = defaultValue

        /**
         * A StateFlow emits its current count on collection, so the stored value arrives first; it
         * also conflates, so quick successive writes may surface only the last.
         */
        override fun changes(): Flow<T> = changeCount.map { get() }

        private fun edit(action: (SharedPreferences.Editor) -> Any?) {
            // apply updates the in-memory map before returning, so the get() triggered by the
            // counter bump already sees the new value.
            prefs.edit().also { action(it) }.apply()
            changeCount.update { it + 1 }
        }
    }
}
