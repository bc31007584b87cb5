/*
 * Declares a tracker; only its display name is needed here.
 */
package eu.kanade.tachiyomi.data.track

interface Tracker {
    val name: String
}
