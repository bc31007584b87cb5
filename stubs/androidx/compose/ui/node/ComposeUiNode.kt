// Stand-in for Jetpack Compose's ComposeUiNode/LayoutNode: one node of the tree composition emits.
package androidx.compose.ui.node

import androidx.compose.foundation.ClickableElement
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusChangedElement
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.MeasurePolicy

/**
 * Nodes are never measured or drawn, and the kind, text, icon, checked and callback fields kept
 * here have no counterpart on Compose's LayoutNode, where such data lives in modifiers and
 * semantics.
 */
class ComposeUiNode(var kind: Kind = Kind.Layout) {
    enum class Kind { Layout, Group, Text, Icon, Button, TextField, Checkbox, RadioButton, Dialog, Tooltip }

    var measurePolicy: MeasurePolicy? = null
    var compositionLocals: CompositionLocalMap? = null
    var compositeKeyHash = 0
    var modifier: Modifier = Modifier
    var text: String? = null
    var icon: String? = null
    var onClick: (() -> Any?)? = null
    var onValueChange: ((String) -> Any?)? = null
    var checked: Boolean? = null
    var enabled = true
    val children = mutableListOf<ComposeUiNode>()

    val isRow: Boolean get() = measurePolicy?.isRow == true

    val click: (() -> Any?)?
        get() = onClick ?: modifier.elements.filterIsInstance<ClickableElement>().lastOrNull { it.enabled }?.onClick

    val onFocusChanged: ((FocusState) -> Any?)?
        get() = modifier.elements.filterIsInstance<FocusChangedElement>().firstOrNull()?.onFocusChanged

    val texts: List<String>
        get() = when (kind) {
            Kind.Text -> listOfNotNull(text)
            Kind.Tooltip -> emptyList()
            else -> children.flatMap { it.texts }
        }

    val label: String get() = texts.joinToString(" ").ifEmpty { icons().firstOrNull().orEmpty() }

    private fun icons(): List<String> = if (kind == Kind.Icon) listOfNotNull(icon) else children.flatMap { it.icons() }

    companion object {
        val Constructor: () -> ComposeUiNode = { ComposeUiNode() }
        val SetMeasurePolicy: (ComposeUiNode, MeasurePolicy) -> Unit = { node, policy -> node.measurePolicy = policy }
        val SetResolvedCompositionLocals: (ComposeUiNode, CompositionLocalMap) -> Unit =
            { node, map -> node.compositionLocals = map }
        val SetCompositeKeyHash: (ComposeUiNode, Int) -> Unit = { node, hash -> node.compositeKeyHash = hash }
        val SetModifier: (ComposeUiNode, Modifier) -> Unit = { node, modifier -> node.modifier = modifier }
    }
}
