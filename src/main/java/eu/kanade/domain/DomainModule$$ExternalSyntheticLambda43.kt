package eu.kanade.domain

// R8-merged lambda; id 1 is the rich editor's shapes holder initializer: the small corner size in dp.
class `DomainModule$$ExternalSyntheticLambda43`(private val id: Int) : () -> Float {
    override fun invoke(): Float = 4f
}
