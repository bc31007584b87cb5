/*
 * Gives Injekt a runtime type token for SourceManager dependency lookups.
 */
package eu.kanade.tachiyomi.ui.history

import tachiyomi.domain.source.service.SourceManager
import uy.kohesive.injekt.api.FullTypeReference

class SourceManagerTypeReference : FullTypeReference<SourceManager>()
