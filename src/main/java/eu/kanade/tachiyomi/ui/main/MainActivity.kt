/*
 * Hosts the history screen in a ComposeView and keeps it in step with the screen model. Two
 * collectors on a background scope, one for state and one for events, only post work to the main
 * looper, where the view recomposes and events become snackbar text. onDestroy undoes this in
 * order.
 */
package eu.kanade.tachiyomi.ui.main

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.platform.ComposeView
import eu.kanade.presentation.history.HistoryScreenKt
import eu.kanade.tachiyomi.ui.history.HistoryScreenModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import tachiyomi.core.common.i18n.stringResource
import tachiyomi.i18n.MR

/** The launcher: shows the history screen, recomposing it when the model's state changes. */
class MainActivity : Activity() {
    /**
     * Dispatchers.Default runs the collectors off the main thread, so each view update below goes
     * through the main Handler.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    private lateinit var model: HistoryScreenModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = HistoryScreenModel()
        val snackbarHostState = SnackbarHostState()
        val view = ComposeView(this)
        setContentView(view)
        // The content reads model.state.value each time it runs, so a recompose always draws the
        // newest state.
        view.setContent { composer, _ ->
            HistoryScreenKt.HistoryScreen(
                model.state.value,
                snackbarHostState,
                model::updateSearchQuery,
                model::toggleHistoryScope,
                model::selectSection,
                model::onClickFavorite,
                model::changeCategories,
                model::clearHistory,
                model::setDialog,
                composer as ComposerImpl,
                0,
            )
        }
        val main = Handler(Looper.getMainLooper())
        // A recompose is posted for every emission, so quick changes can queue several, each
        // drawing the state current when it runs.
        scope.launch { model.state.collect { main.post(view::recompose) } }
        scope.launch {
            // The when is used as an expression, so every Event case needs a message here.
            model.events.collect { event ->
                val message = when (event) {
                    HistoryScreenModel.Event.HistoryCleared -> MR.strings.clear_history_completed
                    HistoryScreenModel.Event.InternalError -> MR.strings.internal_error
                }
                main.post {
                    snackbarHostState.showSnackbar(stringResource(message))
                    view.recompose()
                }
            }
        }
    }

    override fun onDestroy() {
        // Cancelling first stops the collectors before the model they observe is disposed.
        scope.cancel()
        model.onDispose()
        super.onDestroy()
    }
}
