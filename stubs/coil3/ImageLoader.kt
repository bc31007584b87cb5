// Stand-in for coil's ImageLoader (coil3).
package coil3

class ImageLoader
