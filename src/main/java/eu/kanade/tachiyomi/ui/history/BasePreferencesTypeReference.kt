/*
 * Gives Injekt a runtime type token for BasePreferences dependency lookups.
 */
package eu.kanade.tachiyomi.ui.history

import eu.kanade.domain.base.BasePreferences
import uy.kohesive.injekt.api.FullTypeReference

class BasePreferencesTypeReference : FullTypeReference<BasePreferences>()
