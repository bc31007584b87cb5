/*
 * Supplies text-showing composable content to several callers, one variant per classId, and each
 * variant expects its own receiver scope: a tooltip, row, animated-visibility, padding or column
 * scope. Most branches ask the composer whether to run and call skipToGroupEnd if not. Branch 4
 * has no such check, and branch 5 first folds a changed check on its padding into the flags. Text
 * styles and colors come from LocalTypography and LocalColorScheme, read at composition time.
 * Branch 7 builds a Row layout node by hand that holds an icon and the text.
 */
package eu.kanade.presentation.history

import androidx.collection.`IntIntPair$$ExternalSyntheticOutline0`
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.outlined.CodeKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.TooltipScopeImpl
import androidx.compose.material3.Tooltip_androidKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexElement
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontFamily

import eu.kanade.presentation.more.settings.widget.BasePreferenceWidgetKt
import eu.kanade.presentation.reader.ChapterTransitionKt

import kotlin.Unit

import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.LocalizeKt
import tachiyomi.presentation.core.util.ModifierKt

// Composable content blocks that each render the captured string; classId selects the variant.
class HistoryScreenKtLambda26(
    val text: String,
    val classId: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * p1 is the receiver scope. Its type depends on classId, and each branch casts it to the
     * scope it expects, so a mismatched pairing throws ClassCastException.
     */
    override fun invoke(p1: Any?, composer: Any?, changed: Any?): Any? {
        // Modifier.Companion is the empty modifier that branches 5, 6 and 7 extend.
        val companion = Modifier.Companion
        // Branches 1, 9 and else are identical: each needs a RowScope and shows the text with
        // default styling.
        when (classId) {
            0 -> {
                p1 as TooltipScopeImpl
                composer as ComposerImpl
                changed as Int

                // The tooltip body is a remembered composable wrapping HistoryScreenKtLambda32
                // with the same text. rememberComposableLambda keeps that instance across
                // recompositions under the given key. Only the bits in changed and 0xe are kept,
                // and 0x6000000 is OR-ed in before PlainTooltip is called.
                Tooltip_androidKt.PlainTooltip_7QI4Sbk(
                    p1, null, 0L, null, 0L, 0L, 0.0f, 0.0f,
                    Expect_jvmKt.rememberComposableLambda(
                        2118855429,
                        HistoryScreenKtLambda32(text, 0),
                        composer
                    ),
                    composer,
                    (changed and 0xe) or 0x6000000
                )
            }
            1 -> {
                p1 as RowScope
                composer as ComposerImpl
                changed as Int

                // The receiver-scope form masks with 0x11 instead of 3. changed = 16 gives (16 and
                // 0x11) == 16, which passes 0 and false, while changed = 17 passes 1 and true.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    TextKt.Text__4IGK_g(
                        text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                p1 as RowScope
                composer as ComposerImpl
                changed as Int

                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // labelLarge is read from the current LocalTypography, so the text follows
                    // whatever theme surrounds this content.
                    val labelLarge = (composer.consume(TypographyKt.LocalTypography) as Typography).labelLarge
                    TextKt.Text__4IGK_g(
                        text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, labelLarge, composer, 0, 0, 65534
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                p1 as RowScope
                composer as ComposerImpl
                changed as Int

                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The string is formatted with text as its single argument.
                    // ZIndexElement(99f) draws the text above sibling elements that have a lower
                    // z-index.
                    TextKt.Text__4IGK_g(
                        LocalizeKt.stringResource(
                            MR.strings.action_global_search_query,
                            arrayOf<Any?>(text),
                            composer
                        ),
                        ZIndexElement(99.0f), 0L, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 131068
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                p1 as AnimatedVisibilityScope
                composer as ComposerImpl
                changed as Int

                // There is no shouldExecute check here, so the text is emitted on every call,
                // styled with labelSmall.
                val labelSmall = (composer.consume(TypographyKt.LocalTypography) as Typography).labelSmall
                TextKt.Text__4IGK_g(
                    text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 3, false, 1, 0, null,
                    labelSmall, composer, 0, 3120, 55294
                )
            }
            5 -> {
                p1 as PaddingValues
                composer as ComposerImpl
                var flags = changed as Int

                // When bits 1 and 2 say nothing about p1, the composer is asked directly: 4 is
                // added if p1 changed, 2 if it did not.
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changed(p1)) 4 else 2)
                }

                // Example: changed = 16 with p1 unchanged becomes 18, and (18 and 0x13) == 18
                // passes false. With p1 changed it becomes 20, and (20 and 0x13) == 16 passes
                // true.
                if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
                    // The chain reads companion.scroll(...).padding(p1).padding(16), so both
                    // paddings lie inside the scrolling area and move with the text.
                    val modifier = OffsetKt.padding_3ABfNKs(
                        OffsetKt.padding(
                            ImageKt.`scroll$default`(companion, ImageKt.rememberScrollState(composer), true),
                            p1
                        ),
                        16f
                    )
                    TextKt.Text__4IGK_g(
                        text, modifier, 0L, 0L, null, null, FontFamily.Monospace, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composer, 6, 0, 131004
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            6 -> {
                p1 as ColumnScopeInstance
                composer as ComposerImpl
                changed as Int

                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // padding_VpY3zN4$default with mask 2 sets only the horizontal padding, from
                    // PrefsHorizontalPadding, and keeps the default vertical one.
                    // secondaryItemAlpha then wraps that modifier.
                    val modifier = ModifierKt.secondaryItemAlpha(
                        OffsetKt.`padding_VpY3zN4$default`(
                            companion,
                            BasePreferenceWidgetKt.PrefsHorizontalPadding,
                            0.0f,
                            2
                        )
                    )
                    // bodySmall comes from the current LocalTypography at composition time.
                    val bodySmall = (composer.consume(TypographyKt.LocalTypography) as Typography).bodySmall
                    TextKt.Text__4IGK_g(
                        text, modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 10,
                        0, null, bodySmall, composer, 0, 3072, 57340
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            7 -> {
                p1 as ColumnScopeInstance
                composer as ComposerImpl
                changed as Int
                val spacerSize = ChapterTransitionKt.VerticalSpacerSize

                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val spacing = 16f
                    // The padding is 16 horizontally and 12 vertically, and the same 16 is reused
                    // below as the gap between the Row's children.
                    val modifier = OffsetKt.padding_VpY3zN4(companion, spacing, 12f)
                    // The measure policy spaces children with spacedBy(16) and centers them
                    // vertically.
                    val policy = RowKt.rowMeasurePolicy(
                        Arrangement.spacedBy_0680j_4(spacing),
                        Alignment.Companion.CenterVertically,
                        composer,
                        54
                    )
                    // The key hash, the composition locals and the materialized modifier are
                    // gathered before the node starts, because the set_impl calls below write them
                    // into it.
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val map = composer.currentCompositionLocalScope()
                    val materializedModifier = AbsoluteAlignment.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    // Emit the Row layout node
                    composer.startReusableNode()
                    // A new layout node is created only while inserting. During recomposition the
                    // existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer, policy, ComposeUiNode.Companion.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, map, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    // The key hash is written when the node is new or the remembered hash differs,
                    // so an unchanged hash causes no write.
                    if (composer.inserting || composer.rememberedValue() != hashCode) {
                        `IntIntPair$$ExternalSyntheticOutline0`.m(hashCode, composer, hashCode, setCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(composer, materializedModifier, ComposeUiNode.Companion.SetModifier)
                    // The icon and text are emitted between startReusableNode and end, which makes
                    // them the Row's children. The icon is tinted with the theme's primary color.
                    IconKt.Icon_ww6aTOc(
                        CodeKt.getInfo(), null, null,
                        (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).primary, composer, 48, 4
                    )
                    val bodyMedium = (composer.consume(TypographyKt.LocalTypography) as Typography).bodyMedium
                    TextKt.Text__4IGK_g(
                        text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, bodyMedium, composer, 0, 0, 65534
                    )
                    // end(true) closes the node opened by startReusableNode, and the two calls
                    // must stay paired.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            8 -> {
                p1 as RowScope
                composer as ComposerImpl
                changed as Int

                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // onPrimary from LocalColorScheme is passed as the text color in place of the
                    // default.
                    val onPrimary = (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onPrimary
                    TextKt.Text__4IGK_g(
                        text, null, onPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131066
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            9 -> {
                p1 as RowScope
                composer as ComposerImpl
                changed as Int

                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    TextKt.Text__4IGK_g(
                        text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                p1 as RowScope
                composer as ComposerImpl
                changed as Int

                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    TextKt.Text__4IGK_g(
                        text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
