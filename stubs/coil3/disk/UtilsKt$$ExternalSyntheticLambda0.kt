// Stand-in for coil's R8 lambda UtilsKt$$ExternalSyntheticLambda0; id 28 is the rich editor's default image loader.
package coil3.disk

import coil3.ImageLoader

class `UtilsKt$$ExternalSyntheticLambda0`(private val id: Int) : () -> ImageLoader {
    override fun invoke(): ImageLoader = ImageLoader()
}
