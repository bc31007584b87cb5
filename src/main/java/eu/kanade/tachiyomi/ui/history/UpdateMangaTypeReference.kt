/*
 * Gives Injekt a runtime type token for UpdateManga dependency lookups.
 */
package eu.kanade.tachiyomi.ui.history

import eu.kanade.domain.manga.interactor.UpdateManga
import uy.kohesive.injekt.api.FullTypeReference

class UpdateMangaTypeReference : FullTypeReference<UpdateManga>()
