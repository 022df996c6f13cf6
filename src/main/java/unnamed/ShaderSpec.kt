package unnamed

/**
 * The base of the values that describe a shader for the collage background (ColorStopShader: a
 * gradient's colours and stops); PhotoCollageFragment.applyBackground builds the shader from them.
 */
abstract class ShaderSpec
