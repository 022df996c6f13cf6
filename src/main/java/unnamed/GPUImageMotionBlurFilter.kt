package unnamed

import android.opengl.GLES20
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

/**
 * Motion blur for the blur screen: each pixel averages nine samples along the direction blurAngle
 * (degrees, 0 = horizontal), spread over blurSize pixels on each side. width and height are the image's size, used to turn
 * pixels into texture steps until the output size is known.
 */
class GPUImageMotionBlurFilter(width: Int, height: Int) : GPUImageFilter(NO_FILTER_VERTEX_SHADER, MOTION_BLUR_FRAGMENT_SHADER) {

    private var blurSize = 1f
    private var blurAngle = 0f
    private var imageWidth = if (width > 0) width else 1
    private var imageHeight = if (height > 0) height else 1
    private var stepLocation = 0

    override fun onInit() {
        super.onInit()
        stepLocation = GLES20.glGetUniformLocation(program, "directionalTexelStep")
    }

    override fun onInitialized() {
        super.onInitialized()
        updateStep()
    }

    override fun onOutputSizeChanged(width: Int, height: Int) {
        super.onOutputSizeChanged(width, height)
        if (width > 0) imageWidth = width
        if (height > 0) imageHeight = height
        updateStep()
    }

    /**
     * Half the blur's length in pixels (the blur screen passes 0..5).
     */
    fun setBlurSize(size: Float) {
        blurSize = size
        updateStep()
    }

    /**
     * Direction of the blur in degrees.
     */
    fun setBlurAngle(angle: Float) {
        blurAngle = angle
        updateStep()
    }

    private fun updateStep() {
        // Four steps on each side of the pixel cover blurSize pixels along the blur's direction.
        val radians = Math.toRadians(blurAngle.toDouble())
        setFloatVec2(
            stepLocation,
            floatArrayOf(
                (blurSize / 4.0 * Math.cos(radians) / imageWidth).toFloat(),
                (blurSize / 4.0 * Math.sin(radians) / imageHeight).toFloat()
            )
        )
    }

    companion object {
        const val MOTION_BLUR_FRAGMENT_SHADER = """
            varying highp vec2 textureCoordinate;
            uniform sampler2D inputImageTexture;
            uniform highp vec2 directionalTexelStep;
            void main() {
                lowp vec4 sum = texture2D(inputImageTexture, textureCoordinate) * 0.18;
                sum += texture2D(inputImageTexture, textureCoordinate + directionalTexelStep) * 0.15;
                sum += texture2D(inputImageTexture, textureCoordinate - directionalTexelStep) * 0.15;
                sum += texture2D(inputImageTexture, textureCoordinate + 2.0 * directionalTexelStep) * 0.12;
                sum += texture2D(inputImageTexture, textureCoordinate - 2.0 * directionalTexelStep) * 0.12;
                sum += texture2D(inputImageTexture, textureCoordinate + 3.0 * directionalTexelStep) * 0.09;
                sum += texture2D(inputImageTexture, textureCoordinate - 3.0 * directionalTexelStep) * 0.09;
                sum += texture2D(inputImageTexture, textureCoordinate + 4.0 * directionalTexelStep) * 0.05;
                sum += texture2D(inputImageTexture, textureCoordinate - 4.0 * directionalTexelStep) * 0.05;
                gl_FragColor = sum;
            }
        """
    }
}
