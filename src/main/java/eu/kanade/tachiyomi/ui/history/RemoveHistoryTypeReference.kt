/*
 * Gives Injekt a runtime type token for RemoveHistory dependency lookups.
 */
package eu.kanade.tachiyomi.ui.history

import tachiyomi.domain.history.interactor.RemoveHistory
import uy.kohesive.injekt.api.FullTypeReference

class RemoveHistoryTypeReference : FullTypeReference<RemoveHistory>()
