// Stand-in for Compose's merged synthetic lambda ComposerKt$$ExternalSyntheticLambda1; id 23 draws the captured icon.
package androidx.compose.runtime

import androidx.compose.material3.IconKt
import androidx.compose.ui.graphics.vector.ImageVector

class `ComposerKt$$ExternalSyntheticLambda1`(private val icon: Any?, private val id: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        require(id == 23) { "unknown id $id" }
        IconKt.Icon_ww6aTOc(icon as ImageVector, null, null, 0L, composer as ComposerImpl, 0, 12)
        return Unit
    }
}
