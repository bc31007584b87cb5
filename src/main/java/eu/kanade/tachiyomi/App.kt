/*
 * Sets up dependency injection when the process starts. It replaces Injekt's registry, opens the
 * SQLite database, and registers preferences and database-backed interactors as singletons.
 * Anything that resolves these through Injekt, such as HistoryScreenModel's default arguments,
 * works only after onCreate has run.
 */
package eu.kanade.tachiyomi

import android.app.Application
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import eu.kanade.domain.base.BasePreferences
import eu.kanade.domain.manga.interactor.UpdateManga
import eu.kanade.tachiyomi.ui.history.BasePreferencesTypeReference
import eu.kanade.tachiyomi.ui.history.RemoveHistoryTypeReference
import eu.kanade.tachiyomi.ui.history.SetMangaCategoriesTypeReference
import eu.kanade.tachiyomi.ui.history.SourceManagerTypeReference
import eu.kanade.tachiyomi.ui.history.UpdateMangaTypeReference
import tachiyomi.core.common.preference.AndroidPreferenceStore
import tachiyomi.data.Database
import tachiyomi.data.DateColumnAdapter
import tachiyomi.data.History
import tachiyomi.domain.category.interactor.GetCategories
import tachiyomi.domain.category.interactor.SetMangaCategories
import tachiyomi.domain.history.interactor.GetHistory
import tachiyomi.domain.history.interactor.RemoveHistory
import tachiyomi.domain.library.service.LibraryPreferences
import tachiyomi.domain.manga.interactor.GetDuplicateLibraryManga
import tachiyomi.domain.manga.interactor.GetLibraryManga
import tachiyomi.domain.manga.interactor.GetManga
import tachiyomi.domain.source.service.SourceManager
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.InjektScope
import uy.kohesive.injekt.api.addSingleton
import uy.kohesive.injekt.registry.default.DefaultRegistrar

/** Registers the app's objects with Injekt: the database in the app's files, preferences and interactors. */
class App : Application() {
    override fun onCreate() {
        // The base Application setup runs before any registration.
        super.onCreate()
        // A new registry drops anything registered earlier, so every registration below lands in
        // this one.
        Injekt = InjektScope(DefaultRegistrar())
        // Opens tachiyomi.db in the app's storage, creating its tables from Database.Schema on
        // first use.
        val driver = AndroidSqliteDriver(Database.Schema, this, "tachiyomi.db")
        // History's date column goes through DateColumnAdapter, and every interactor below shares
        // this one Database.
        val database = Database(driver, History.Adapter(DateColumnAdapter))
        Injekt.addSingleton<SqlDriver>(driver)
        Injekt.addSingleton(LibraryPreferences(AndroidPreferenceStore(this)))
        // These five are keyed by a type reference object, and HistoryScreenModel fetches them
        // through getInstance with the same references, so the key used here and the key used
        // there must match.
        Injekt.addSingleton(BasePreferencesTypeReference(), BasePreferences(this))
        Injekt.addSingleton(SourceManagerTypeReference(), SourceManager(database))
        Injekt.addSingleton(RemoveHistoryTypeReference(), RemoveHistory(database))
        Injekt.addSingleton(UpdateMangaTypeReference(), UpdateManga(database))
        Injekt.addSingleton(SetMangaCategoriesTypeReference(), SetMangaCategories(database))
        // These are registered by their reified type, matching the plain Injekt.get() defaults in
        // HistoryScreenModel.
        Injekt.addSingleton(GetHistory(database))
        Injekt.addSingleton(GetManga(database))
        Injekt.addSingleton(GetCategories(database))
        Injekt.addSingleton(GetLibraryManga(database))
        Injekt.addSingleton(GetDuplicateLibraryManga(database))
    }
}
