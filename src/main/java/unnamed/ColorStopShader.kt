/*
 * Shader spec carrying color values and stop positions as two lists.
 */
package unnamed

class ColorStopShader(
     val colors: List<Int>,
     val positions: List<Float>,
) : ShaderSpec()
