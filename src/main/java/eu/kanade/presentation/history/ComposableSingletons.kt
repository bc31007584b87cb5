/*
 * Holds five composable lambda wrappers as shared singleton fields, so callers reuse one instance
 * of each rather than building new ones.
 */
package eu.kanade.presentation.history

import androidx.compose.runtime.internal.ComposableLambdaImpl
import eu.kanade.presentation.components.`AppBarKt$$ExternalSyntheticLambda29`
import eu.kanade.presentation.more.`ComposableSingletons$MoreScreenKt$$ExternalSyntheticLambda0`

public object `ComposableSingletons$HistoryScreenKt` {
	/**
	 * The last argument matches the number in the field name, with the leading underscore standing
	 * for a minus sign: `_lambda$_649958208` gets -649958208.
	 */
	@JvmField public val `_lambda$_649958208`: ComposableLambdaImpl = ComposableLambdaImpl(`AppBarKt$$ExternalSyntheticLambda29`(20), false, -649958208)
	/**
	 * This is the only one of the five built from the MoreScreen lambda class, with argument 2.
	 */
	@JvmField public val `_lambda$_680411437`: ComposableLambdaImpl = ComposableLambdaImpl(`ComposableSingletons$MoreScreenKt$$ExternalSyntheticLambda0`(2), false, -680411437)
	@JvmField public val `_lambda$_239306320`: ComposableLambdaImpl = ComposableLambdaImpl(`AppBarKt$$ExternalSyntheticLambda29`(21), false, -239306320)
	/**
	 * The name has no leading underscore, so the number is positive: 1615473819.
	 */
	@JvmField public val `lambda$1615473819`: ComposableLambdaImpl = ComposableLambdaImpl(`AppBarKt$$ExternalSyntheticLambda29`(22), false, 1615473819)
	@JvmField public val `_lambda$_146262546`: ComposableLambdaImpl = ComposableLambdaImpl(`AppBarKt$$ExternalSyntheticLambda29`(23), false, -146262546)
}
