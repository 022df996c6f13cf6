/*
 * Applies a GPUImage shader that shifts the blue channel sideways. Each pixel keeps its red and
 * green, and its blue is replaced with the blue sampled intensity texture units to the right. The
 * default 0.1 therefore shifts by a tenth of the texture width. onInit finds the intensity uniform
 * and onInitialized uploads the stored value.
 */
package unnamed;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import android.opengl.GLES20;

public final class ColorShiftFilter extends GPUImageFilter {
    public float intensity = 0.1f;
    public int intensityLocation;

    public ColorShiftFilter() {
        super("attribute vec4 position;attribute vec4 inputTextureCoordinate;uniform float intensity;varying vec2 textureCoordinate;varying vec2 oneStepBackTextureCoordinate;void main(){    gl_Position = position;    textureCoordinate = inputTextureCoordinate.xy;    oneStepBackTextureCoordinate = inputTextureCoordinate.xy + vec2(intensity, 0.0);}", "precision highp float;uniform sampler2D inputImageTexture;varying vec2 textureCoordinate;varying vec2 oneStepBackTextureCoordinate;void main(){   lowp vec4 fragmentColor = texture2D(inputImageTexture, textureCoordinate);   lowp vec4 blue = texture2D(inputImageTexture, oneStepBackTextureCoordinate);   fragmentColor.b = 0.0;   lowp vec4 b = vec4(blue.r * 0.0, blue.g * 0.0, blue.b * 1.0, 1.0);\n   gl_FragColor = b * 1.0 + fragmentColor * 1.0;}");
    }

    @Override
    public void onInit() {
        super.onInit();
        // This must follow super.onInit(), which sets getProgram(). The lookup returns -1 if the
        // shader has no such uniform.
        this.intensityLocation = GLES20.glGetUniformLocation(getProgram(), "intensity");
    }

    @Override
    public void onInitialized() {
        // Sends the stored intensity to the uniform location found in onInit, so onInit must have
        // run first for the value to reach the shader.
        float value = this.intensity;
        this.intensity = value;
        setFloat(this.intensityLocation, value);
    }
}
