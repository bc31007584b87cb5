/*
 * The two choices the cover menu hands to its onEdit callback.
 */
package eu.kanade.presentation.manga.components

enum class EditCoverAction {
    EDIT,
    DELETE,
}
