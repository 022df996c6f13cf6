/*
 * Mutable width and height, both zero at first, on a TextImageRenderer built with 1.
 */
package unnamed

class SizeState : TextImageRenderer(1) {
    var width = 0
    var height = 0
}
