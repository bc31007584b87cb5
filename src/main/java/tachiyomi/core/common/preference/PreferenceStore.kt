/*
 * Gives typed preferences by key; each getter's default applies while nothing is stored, and
 * getObject covers any other type through string conversion.
 */
package tachiyomi.core.common.preference

interface PreferenceStore {
    fun getString(key: String, defaultValue: String = ""): Preference<String>
    fun getLong(key: String, defaultValue: Long = 0): Preference<Long>
    fun getInt(key: String, defaultValue: Int = 0): Preference<Int>
    fun getBoolean(key: String, defaultValue: Boolean = false): Preference<Boolean>
    fun getStringSet(key: String, defaultValue: Set<String> = emptySet()): Preference<Set<String>>
    fun <T> getObject(
        key: String,
        defaultValue: T,
        serializer: (T) -> String,
        deserializer: (String) -> T,
    ): Preference<T>
}

/**
 * Stores enums by name; a stored name matching no constant, such as one later removed, falls back
 * to defaultValue instead of throwing.
 */
inline fun <reified T : Enum<T>> PreferenceStore.getEnum(key: String, defaultValue: T): Preference<T> =
    getObject(
        key = key,
        defaultValue = defaultValue,
        serializer = { it.name },
        deserializer = { name -> enumValues<T>().firstOrNull { it.name == name } ?: defaultValue },
    )
