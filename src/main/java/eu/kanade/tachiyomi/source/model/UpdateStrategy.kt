/*
 * Lists whether an entry is refreshed on every update or fetched once.
 */
package eu.kanade.tachiyomi.source.model

enum class UpdateStrategy {
    ALWAYS_UPDATE,
    ONLY_FETCH_ONCE,
}
