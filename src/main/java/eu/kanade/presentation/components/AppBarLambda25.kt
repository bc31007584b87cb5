/*
 * Holds four captured values and an id, and when the Compose runtime calls it with a composer and
 * changed flags, casts the values back and draws the widget that id picks. The widgets include
 * toolbar navigation icons, source filter rows, a radio menu item, history title and delete rows,
 * the library settings dialog, an empty library screen, a share/save/edit action bar, a notes
 * button, a tracker preference, a search result menu and a settings icon item. Some constructors
 * fix id themselves and others take it from the caller, so they only set which field holds which
 * type. Most branches forward straight to another composable with a constant flag word. Ids 0 and
 * 8 instead read changedFlags to decide whether to skip, and emit their own groups, and for id 8 a
 * layout node with remembered state.
 */
package eu.kanade.presentation.components

import androidx.collection.`IntIntPair$$ExternalSyntheticOutline0`
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.material.icons.outlined.AddKt
import androidx.compose.material3.CardKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.`ComposerKt$$ExternalSyntheticLambda1`
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.node.ComposeUiNode
import eu.kanade.presentation.browse.SourcesFilterScreenKt
import eu.kanade.presentation.history.HistoryScreenKt
import eu.kanade.presentation.history.components.HistoryDialogsKt
import eu.kanade.presentation.library.LibrarySettingsDialogKt
import eu.kanade.presentation.library.components.LibraryPagerKt
import eu.kanade.presentation.manga.components.`ComposableSingletons$MangaCoverDialogKt`
import eu.kanade.presentation.manga.components.`MangaCoverDialogKt$$ExternalSyntheticLambda12`
import eu.kanade.presentation.manga.components.MangaNotesTextAreaKt
import eu.kanade.presentation.more.settings.widget.TrackingPreferenceWidgetKt
import eu.kanade.presentation.track.TrackerSearchKt
import eu.kanade.tachiyomi.data.track.Tracker
import eu.kanade.tachiyomi.ui.download.`DownloadQueueScreen$$ExternalSyntheticLambda13`
import eu.kanade.tachiyomi.ui.library.LibrarySettingsScreenModel
import kotlinx.collections.immutable.persistentListOf
import okhttp3.internal.http2.`Http2Connection$ReaderRunnable$$ExternalSyntheticLambda2`
import tachiyomi.domain.category.model.Category
import tachiyomi.domain.source.model.Source
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.SettingsItemsKt
import tachiyomi.presentation.core.i18n.LocalizeKt

/**
 * Composable body shared by several call sites; [id] selects which one runs.
 */
class AppBarLambda25 : Function2<Any?, Any?, Unit> {
    /**
     * The meaning of the three Any? fields and of capturedFlag depends on id. Each branch of
     * invoke casts them to the types its constructor stored, so pairing an id with the wrong
     * constructor throws ClassCastException when invoked.
     */
    val id: Int
    /**
     * Its type is set by the constructor used: invoke casts it to a Modifier for ids 9 and 10, a
     * String for id 4 and a LibrarySettingsScreenModel for id 6.
     */
    val capturedRenderContentLayout: Any?
    val capturedPreviewAfter: Any?
    val capturedFlag: Boolean
    /**
     * Every branch except ids 1, 2 and 4 casts this to a no-argument callback, such as a click,
     * select or dismiss handler.
     */
    val capturedContent: Any?

    constructor(
        capturedRenderContentLayout: Any?,
        capturedPreviewAfter: Any?,
        capturedFlag: Boolean,
        capturedContent: Function0<*>,
        changed: Int,
        id: Int,
    ) {
        // Takes id from the caller and types only capturedContent, as a Function0. Its field types
        // fit the casts in branches 3, 5, 7, 10 and the default branch.
        this.id = id
        this.capturedRenderContentLayout = capturedRenderContentLayout
        this.capturedPreviewAfter = capturedPreviewAfter
        this.capturedFlag = capturedFlag
        this.capturedContent = capturedContent
    }

    /**
     * Same field types as the constructor above; only the argument order of capturedFlag and
     * capturedPreviewAfter differs.
     */
    constructor(
        capturedRenderContentLayout: Any?,
        capturedFlag: Boolean,
        capturedPreviewAfter: Any?,
        capturedContent: Function0<*>,
        changed: Int,
        id: Int,
    ) {
        this.id = id
        this.capturedRenderContentLayout = capturedRenderContentLayout
        this.capturedFlag = capturedFlag
        this.capturedPreviewAfter = capturedPreviewAfter
        this.capturedContent = capturedContent
    }

    /**
     * Takes id from the caller. The Function1 and Modifier types fit branches 1 and 2, which read
     * capturedContent as a language String or a Source.
     */
    constructor(
        capturedContent: Any?,
        capturedFlag: Boolean,
        capturedRenderContentLayout: Function1<*, *>,
        capturedPreviewAfter: Modifier,
        changed: Int,
        id: Int,
    ) {
        this.id = id
        this.capturedContent = capturedContent
        this.capturedFlag = capturedFlag
        this.capturedRenderContentLayout = capturedRenderContentLayout
        this.capturedPreviewAfter = capturedPreviewAfter
    }

    constructor(
        capturedContent: String,
        capturedRenderContentLayout: String,
        capturedFlag: Boolean,
        capturedPreviewAfter: Function1<*, *>,
        changed: Int,
    ) {
        // Fixes id to 4. The two Strings become the history toolbar title and search query, and
        // the Function1 becomes the query-change callback.
        this.id = 4
        this.capturedContent = capturedContent
        this.capturedRenderContentLayout = capturedRenderContentLayout
        this.capturedFlag = capturedFlag
        this.capturedPreviewAfter = capturedPreviewAfter
    }

    constructor(
        capturedContent: Function0<*>,
        capturedPreviewAfter: ImageVector,
        capturedFlag: Boolean,
        capturedRenderContentLayout: Modifier,
        changed: Int,
    ) {
        // Fixes id to 9: a click callback, an icon and a modifier for the notes text-area button.
        this.id = 9
        this.capturedContent = capturedContent
        this.capturedPreviewAfter = capturedPreviewAfter
        this.capturedFlag = capturedFlag
        this.capturedRenderContentLayout = capturedRenderContentLayout
    }

    constructor(
        capturedContent: Function0<*>,
        capturedRenderContentLayout: LibrarySettingsScreenModel,
        capturedPreviewAfter: Category?,
        capturedFlag: Boolean,
        changed: Int,
    ) {
        // Fixes id to 6. The Category may be null; branch 6 passes it on unchanged to the settings
        // dialog.
        this.id = 6
        this.capturedContent = capturedContent
        this.capturedRenderContentLayout = capturedRenderContentLayout
        this.capturedPreviewAfter = capturedPreviewAfter
        this.capturedFlag = capturedFlag
    }

    constructor(
        capturedContent: Function0<*>,
        capturedRenderContentLayout: Function0<*>,
        capturedPreviewAfter: Function1<*, *>?,
        capturedFlag: Boolean,
    ) {
        // Fixes id to 8. When capturedPreviewAfter is null, invoke leaves out the edit button and
        // its menu and shows only share and save.
        this.id = 8
        this.capturedContent = capturedContent
        this.capturedRenderContentLayout = capturedRenderContentLayout
        this.capturedPreviewAfter = capturedPreviewAfter
        this.capturedFlag = capturedFlag
    }

    constructor(
        capturedFlag: Boolean,
        capturedContent: Function0<*>,
        capturedRenderContentLayout: Function0<*>?,
        capturedPreviewAfter: ImageVector,
    ) {
        // Fixes id to 0. capturedRenderContentLayout may be null, and then no navigation button is
        // drawn unless capturedFlag selects the close button.
        this.id = 0
        this.capturedFlag = capturedFlag
        this.capturedContent = capturedContent
        this.capturedRenderContentLayout = capturedRenderContentLayout
        this.capturedPreviewAfter = capturedPreviewAfter
    }

    constructor(
        capturedFlag: Boolean,
        capturedContent: Function0<*>,
        capturedRenderContentLayout: Function0<*>,
        capturedPreviewAfter: Function0<*>,
        changed: Int,
    ) {
        // Fixes id to 11: three callbacks that are handed, in this order, to the search result
        // dropdown menu.
        this.id = 11
        this.capturedFlag = capturedFlag
        this.capturedContent = capturedContent
        this.capturedRenderContentLayout = capturedRenderContentLayout
        this.capturedPreviewAfter = capturedPreviewAfter
    }

    /**
     * Both arguments are cast unchecked, so a non-ComposerImpl composer, or a non-Int flag in ids
     * 0 and 8, throws. Only ids 0 and 8 read changedFlags.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changedFlags: Any?) {
        // An id outside 0 to 11, for example 12, falls to the else branch and draws a settings
        // icon item.
        when (id) {
            0 -> {
                val onClose = capturedContent as () -> Unit
                val onNavigate = capturedRenderContentLayout as (() -> Unit)?
                val navigationIcon = capturedPreviewAfter as ImageVector
                val composerImpl = composer as ComposerImpl
                val flags = changedFlags as Int
                // The second argument is true unless the low two bits of flags equal 2. For
                // example, flags = 2 gives false and flags = 3 gives true. When shouldExecute
                // returns false, skipToGroupEnd keeps the earlier output for this group.
                if (composerImpl.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // When capturedFlag is true, only the close button is drawn and onNavigate is
                    // ignored, even if it is non-null.
                    if (capturedFlag) {
                        composerImpl.startReplaceGroup(557536702)
                        CardKt.IconButton(
                            onClose, null, false, null,
                            `ComposableSingletons$AppBarKt`.`_lambda$_586855855`, composerImpl, 196608, 30,
                        )
                        // Each start of a replace group needs a matching end on every path, or
                        // later groups read the wrong slots.
                        composerImpl.end(false)
                    } else {
                        // The outer group opened here and the inner one below are both closed by
                        // the two end calls after the if. The null and non-null cases use
                        // different inner keys, so switching between them replaces the content
                        // instead of reusing it.
                        composerImpl.startReplaceGroup(557884429)
                        if (onNavigate == null) {
                            composerImpl.startReplaceGroup(557884428)
                        } else {
                            composerImpl.startReplaceGroup(557884429)
                            // The icon is wrapped in remembered composable content under a fixed
                            // key. This keeps the same content object across recompositions while
                            // still drawing navigationIcon.
                            CardKt.IconButton(
                                onNavigate, null, false, null,
                                Expect_jvmKt.rememberComposableLambda(
                                    -1234173867,
                                    `ComposerKt$$ExternalSyntheticLambda1`(navigationIcon, 23),
                                    composerImpl,
                                ),
                                composerImpl, 196608, 30,
                            )
                        }
                        composerImpl.end(false)
                        composerImpl.end(false)
                    }
                } else {
                    // Reached when the skip test allows it: nothing inside is re-run and the
                    // previous button stays.
                    composerImpl.skipToGroupEnd()
                }
            }

            1 -> {
                val language = capturedContent as String
                val onClickItem = capturedRenderContentLayout as (Any?) -> Unit
                val modifier = capturedPreviewAfter as Modifier
                val composerImpl = composer as ComposerImpl
                // changedFlags is ignored here, as in every forwarding branch. A fixed constant
                // goes through updateChangedFlags and is passed on with the captured values, with
                // capturedFlag second.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                SourcesFilterScreenKt.SourcesFilterHeader(
                    language, capturedFlag, onClickItem, modifier, composerImpl, updateChangedFlags,
                )
            }

            2 -> {
                val source = capturedContent as Source
                val onClickItem = capturedRenderContentLayout as (Any?) -> Unit
                val modifier = capturedPreviewAfter as Modifier
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                // Same shape as id 1, but the first argument is a Source instead of a language
                // String.
                SourcesFilterScreenKt.SourcesFilterItem(
                    source, capturedFlag, onClickItem, modifier, composerImpl, updateChangedFlags,
                )
            }

            3 -> {
                val text = capturedRenderContentLayout as ComposableLambdaImpl
                val modifier = capturedPreviewAfter as Modifier
                val onClick = capturedContent as () -> Unit
                val composerImpl = composer as ComposerImpl
                // Unlike the other forwarding calls, RadioMenuItem takes the flags and composer
                // first and capturedFlag last. The text is already a ComposableLambdaImpl, so it
                // is passed as content without wrapping.
                DropdownMenuKt.RadioMenuItem(
                    AnchoredGroupPath.updateChangedFlags(7), composerImpl, text, modifier, onClick, capturedFlag,
                )
            }

            4 -> {
                val title = capturedContent as String
                val searchQuery = capturedRenderContentLayout as String
                val onChangeSearchQuery = capturedPreviewAfter as (Any?) -> Unit
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                // Argument order is title, query, flag, then callback; both Strings come from the
                // constructor that fixes id 4.
                HistoryScreenKt.HistoryToolbarTitle(
                    title, searchQuery, capturedFlag, onChangeSearchQuery, composerImpl, updateChangedFlags,
                )
            }

            5 -> {
                val title = capturedRenderContentLayout as String
                val subtitle = capturedPreviewAfter as String
                val onSelect = capturedContent as () -> Unit
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                // The select callback comes from capturedContent, and the two Strings come from
                // the other two Any? fields.
                HistoryDialogsKt.HistoryDeleteScopeRow(
                    title, subtitle, capturedFlag, onSelect, composerImpl, updateChangedFlags,
                )
            }

            6 -> {
                val onDismissRequest = capturedContent as () -> Unit
                val screenModel = capturedRenderContentLayout as LibrarySettingsScreenModel
                val category = capturedPreviewAfter as Category?
                val composerImpl = composer as ComposerImpl
                // The constant here is 65 rather than the 1 used by most branches, so keep it with
                // this call if the branch moves.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(65)
                LibrarySettingsDialogKt.LibrarySettingsDialog(
                    onDismissRequest, screenModel, category, capturedFlag, composerImpl, updateChangedFlags,
                )
            }

            7 -> {
                val searchQuery = capturedRenderContentLayout as String?
                val contentPadding = capturedPreviewAfter as PaddingValuesImpl
                val onGlobalSearchClicked = capturedContent as () -> Unit
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                // searchQuery is cast as nullable, so a null query is passed on rather than
                // throwing.
                LibraryPagerKt.LibraryPagerEmptyScreen(
                    searchQuery, capturedFlag, contentPadding, onGlobalSearchClicked, composerImpl, updateChangedFlags,
                )
            }

            8 -> {
                val onShare = capturedContent as () -> Unit
                val onSave = capturedRenderContentLayout as () -> Unit
                val onEdit = capturedPreviewAfter as ((Any?) -> Unit)?
                val composerImpl = composer as ComposerImpl
                val flags = changedFlags as Int
                // Same skip test as id 0: the action bar is rebuilt only when shouldExecute allows
                // it.
                if (composerImpl.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Labels are looked up with stringResource each time this runs. The array
                    // order puts share before save in the bar.
                    val actions = arrayOf(
                        AppBar.Action(
                            title = LocalizeKt.stringResource(MR.strings.action_share, composerImpl),
                            icon = AddKt.getShare(),
                            onClick = onShare,
                        ),
                        AppBar.Action(
                            title = LocalizeKt.stringResource(MR.strings.action_save, composerImpl),
                            icon = AddKt.getSave(),
                            onClick = onSave,
                        ),
                    )
                    // addAll on an empty persistent list returns a new immutable list that holds
                    // both actions.
                    AppBarKt.AppBarActions(persistentListOf<AppBar.Action>().addAll(actions.asList()), composerImpl, 0)
                    // With no edit callback, only a replace group with another key is opened, so
                    // no box, button or menu is emitted.
                    if (onEdit != null) {
                        composerImpl.startReplaceGroup(-1977340400)
                        // Starts a box layout node aligned TopStart, whose children are the edit
                        // button and its dropdown menu. The policy, key hash, locals and modifier
                        // are gathered before the node starts and applied to it after it is
                        // created or reused.
                        val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                        val hashCode = composerImpl.compositeKeyHashCode.hashCode()
                        val localMap = composerImpl.currentCompositionLocalScope()
                        val modifier = AbsoluteAlignment.materializeModifier(composerImpl, Modifier)
                        val nodeConstructor = ComposeUiNode.Constructor
                        composerImpl.startReusableNode()
                        // On first composition the composer is inserting and must create the node.
                        // Later passes reuse the existing node.
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeConstructor)
                        } else {
                            composerImpl.useNode()
                        }
                        AnchoredGroupPath.set_impl(composerImpl, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                        AnchoredGroupPath.set_impl(composerImpl, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                        // The hash is written only when inserting or when the stored value differs
                        // from hashCode, so an unchanged hash skips the write.
                        if (composerImpl.inserting || composerImpl.rememberedValue() != hashCode) {
                            `IntIntPair$$ExternalSyntheticOutline0`.m(hashCode, composerImpl, hashCode, setCompositeKeyHash)
                        }
                        AnchoredGroupPath.set_impl(composerImpl, modifier, ComposeUiNode.SetModifier)
                        // Remembered slots are positional: the expanded state, edit handler and
                        // dismiss handler are read in this order each time. Reordering them would
                        // give each read another value's slot.
                        var rememberedState = composerImpl.rememberedValue()
                        val empty = Composer.Empty
                        if (rememberedState === empty) {
                            // The menu starts closed. The state object is kept across
                            // recompositions, so its value survives redraws.
                            rememberedState = AnchoredGroupPath.mutableStateOf(false)
                            composerImpl.updateRememberedValue(rememberedState)
                        }
                        val expandedState = rememberedState as MutableState<*>
                        // Both changed calls run on every pass because Kotlin's `or` does not
                        // short-circuit. Each records its argument in its own slot. The handler is
                        // rebuilt when either the flag or onEdit differs from last time.
                        val invalid = composerImpl.changed(capturedFlag) or composerImpl.changed(onEdit)
                        var onEditClick = composerImpl.rememberedValue()
                        if (invalid || onEditClick === empty) {
                            // The click handler captures onEdit, the expanded state and the flag,
                            // and is remembered so the button gets the same instance while they
                            // stay unchanged.
                            onEditClick = `Http2Connection$ReaderRunnable$$ExternalSyntheticLambda2`(
                                1, onEdit, expandedState, capturedFlag,
                            )
                            composerImpl.updateRememberedValue(onEditClick)
                        }
                        CardKt.IconButton(
                            onEditClick as () -> Unit, null, false, null,
                            `ComposableSingletons$MangaCoverDialogKt`.`_lambda$_158964428`, composerImpl, 196608, 30,
                        )
                        // Reading the state value during composition ties this scope to it, so
                        // changing it redraws the menu as open or closed.
                        val expanded = expandedState.value as Boolean
                        var onDismiss = composerImpl.rememberedValue()
                        // Remembered once with no keys, since it captures only expandedState,
                        // which is the same remembered object on every pass.
                        if (onDismiss === empty) {
                            onDismiss = `DownloadQueueScreen$$ExternalSyntheticLambda13`(expandedState, 6)
                            composerImpl.updateRememberedValue(onDismiss)
                        }
                        // The menu content is remembered composable content built from onEdit and
                        // expandedState.
                        DropdownMenuKt.DropdownMenu_4kj__NE(
                            expanded,
                            onDismiss as () -> Unit,
                            null,
                            // Offset packed as x = 8 in the high 32 bits, y = 0 in the low 32 bits
                            (8f.toRawBits().toLong() shl 32) or (0f.toRawBits().toLong() and 0xffffffffL),
                            null,
                            null,
                            Expect_jvmKt.rememberComposableLambda(
                                -1716909110,
                                `MangaCoverDialogKt$$ExternalSyntheticLambda12`(onEdit, expandedState, 0),
                                composerImpl,
                            ),
                            composerImpl,
                            1575984,
                            52,
                        )
                        // end(true) closes the box node started above. The end(false) after the if
                        // closes whichever replace group was opened.
                        composerImpl.end(true)
                    } else {
                        // Opens a group on this path too, so the final end(false) always has one
                        // to close.
                        composerImpl.startReplaceGroup(-1982049300)
                    }
                    composerImpl.end(false)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            9 -> {
                val onClick = capturedContent as () -> Unit
                val icon = capturedPreviewAfter as ImageVector
                val modifier = capturedRenderContentLayout as Modifier
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                // Forwards the callback, icon, flag and modifier to the notes button, in that
                // order.
                MangaNotesTextAreaKt.MangaNotesTextAreaButton(
                    onClick, icon, capturedFlag, modifier, composerImpl, updateChangedFlags,
                )
            }

            10 -> {
                val modifier = capturedRenderContentLayout as Modifier
                val tracker = capturedPreviewAfter as Tracker
                val onClick = capturedContent as () -> Unit
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                // Modifier comes first here, then the tracker, flag and click callback.
                TrackingPreferenceWidgetKt.TrackingPreferenceWidget(
                    modifier, tracker, capturedFlag, onClick, composerImpl, updateChangedFlags,
                )
            }

            11 -> {
                val firstAction = capturedContent as () -> Unit
                val secondAction = capturedRenderContentLayout as () -> Unit
                val thirdAction = capturedPreviewAfter as () -> Unit
                val composerImpl = composer as ComposerImpl
                // Uses 49 as the flag constant. capturedFlag goes first, followed by the three
                // callbacks in the order they were captured.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(49)
                TrackerSearchKt.SearchResultItemDropDownMenu(
                    capturedFlag, firstAction, secondAction, thirdAction, composerImpl, updateChangedFlags,
                )
            }

            else -> {
                val title = capturedRenderContentLayout as String
                val painter = capturedPreviewAfter as Painter
                val onClick = capturedContent as () -> Unit
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                // Fallback for every id not matched above. The title, painter, flag and click
                // callback feed the settings icon item.
                SettingsItemsKt.IconItem(title, painter, capturedFlag, onClick, composerImpl, updateChangedFlags)
            }
        }
    }
}
