package eu.kanade.presentation.history

import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposerImpl

// Shows the captured text; the tooltip body of HistoryScreenKtLambda26 branch 0 (id 0).
class HistoryScreenKtLambda32(
    val text: String,
    val id: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        TextKt.Text__4IGK_g(
            text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer as ComposerImpl, 0, 0, 131070,
        )
        return Unit
    }
}
