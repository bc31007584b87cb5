/*
 * Declares a source by its numeric id and display name.
 */
package eu.kanade.tachiyomi.source

interface Source {
    val id: Long
    val name: String
}
