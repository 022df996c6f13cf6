package unnamed

import android.opengl.GLES20
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

/**
 * Radial (spin) blur for the blur screen: each pixel averages samples taken along a small arc
 * around the image centre; blurSize (0..1) is the arc's angle in radians on each side.
 */
class GPUImageRadialBlurFilter : GPUImageFilter(NO_FILTER_VERTEX_SHADER, RADIAL_BLUR_FRAGMENT_SHADER) {

    private var blurSize = 0.5f
    private var blurSizeLocation = 0

    override fun onInit() {
        super.onInit()
        blurSizeLocation = GLES20.glGetUniformLocation(program, "blurSize")
    }

    override fun onInitialized() {
        super.onInitialized()
        setBlurSize(blurSize)
    }

    fun setBlurSize(size: Float) {
        blurSize = size
        // The arc is kept small so the samples stay close together.
        setFloat(blurSizeLocation, size * 0.1f)
    }

    companion object {
        const val RADIAL_BLUR_FRAGMENT_SHADER = """
            varying highp vec2 textureCoordinate;
            uniform sampler2D inputImageTexture;
            uniform highp float blurSize;
            highp vec2 rotated(highp vec2 p, highp float a) {
                highp vec2 d = p - vec2(0.5);
                highp float c = cos(a);
                highp float s = sin(a);
                return vec2(0.5) + vec2(d.x * c - d.y * s, d.x * s + d.y * c);
            }
            void main() {
                lowp vec4 sum = texture2D(inputImageTexture, textureCoordinate) * 0.2;
                sum += texture2D(inputImageTexture, rotated(textureCoordinate, blurSize * 0.25)) * 0.15;
                sum += texture2D(inputImageTexture, rotated(textureCoordinate, -blurSize * 0.25)) * 0.15;
                sum += texture2D(inputImageTexture, rotated(textureCoordinate, blurSize * 0.5)) * 0.13;
                sum += texture2D(inputImageTexture, rotated(textureCoordinate, -blurSize * 0.5)) * 0.13;
                sum += texture2D(inputImageTexture, rotated(textureCoordinate, blurSize)) * 0.12;
                sum += texture2D(inputImageTexture, rotated(textureCoordinate, -blurSize)) * 0.12;
                gl_FragColor = sum;
            }
        """
    }
}
