/*
 * A GPUImage filter that blurs along one direction: each output pixel averages its own texel with
 * one texel a fixed step behind and one a fixed step ahead. `setAngle` rotates that step and
 * writes both offsets into shader uniforms whose locations `onInit` looks up. `onInitialized` then
 * reapplies the stored angle, so the uniforms are written after their locations exist.
 */
package unnamed;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import android.graphics.PointF;
import android.opengl.GLES20;

public final class OneStepBlurFilter extends GPUImageFilter {
    public int backStepLocation;
    public int forwardStepLocation;
    public float angle = 90.0f;
    /**
     * The vertex shader adds `backStep` and `forwardStep` to each texture coordinate, giving the
     * fragment shader its two neighbour sample points.
     */
    private static final String vertexShader = "attribute vec4 position;attribute vec4 inputTextureCoordinate;varying vec2 textureCoordinate;uniform vec2 backStep;uniform vec2 forwardStep;varying vec2 oneStepBackTextureCoordinate;varying vec2 oneStepForwardTextureCoordinate;void main(){    gl_Position = position;    textureCoordinate = inputTextureCoordinate.xy;    oneStepBackTextureCoordinate = inputTextureCoordinate.xy + backStep;    oneStepForwardTextureCoordinate = inputTextureCoordinate.xy + forwardStep;}";
    /**
     * The fragment shader weights the centre texel and both neighbours by 0.33 each.
     */
    private static final String fragmentShader = "precision highp float;uniform sampler2D inputImageTexture;varying vec2 textureCoordinate;varying vec2 oneStepBackTextureCoordinate;varying vec2 oneStepForwardTextureCoordinate;void main(){   lowp vec4 fragmentColor = texture2D(inputImageTexture, textureCoordinate);   lowp vec4 back = texture2D(inputImageTexture, oneStepBackTextureCoordinate);   lowp vec4 forward = texture2D(inputImageTexture, oneStepForwardTextureCoordinate);    gl_FragColor = fragmentColor * 0.33 + back * 0.33 + forward * 0.33;}";

    public OneStepBlurFilter() {
        super(vertexShader, fragmentShader);
    }

    /**
     * Rotates pointF in place about the origin by angle radians, the unit Math.sin and Math.cos take;
     * angle = π/2 turns (0.1, 0) into (0, 0.1).
     */
    public static void rotatePoint(float angle, PointF pointF) {
        float fSin = (float) Math.sin(angle);
        float fCos = (float) Math.cos(angle);
        float x = pointF.x - 0.0f;
        float y = pointF.y - 0.0f;
        pointF.x = (x * fCos) - (y * fSin) + 0.0f;
        pointF.y = (y * fCos) + (x * fSin) + 0.0f;
    }

    public final void setAngle(float angle) {
        this.angle = angle;
        // The steps are ±0.1 in texture coordinates. At angle 0, forward samples 0.1 further along
        // x and back samples 0.1 behind, so back always stays opposite forward after rotation.
        PointF pointF = new PointF(0.1f, 0.0f);
        PointF pointF2 = new PointF(-0.1f, 0.0f);
        rotatePoint(angle, pointF);
        setPoint(this.forwardStepLocation, pointF);
        rotatePoint(angle, pointF2);
        setPoint(this.backStepLocation, pointF2);
    }

    @Override
    public final void onInit() {
        super.onInit();
        // Lookups happen after `super.onInit()`, because `getProgram()` must refer to the built
        // program for the uniform names to resolve.
        this.backStepLocation = GLES20.glGetUniformLocation(getProgram(), "backStep");
        this.forwardStepLocation = GLES20.glGetUniformLocation(getProgram(), "forwardStep");
    }

    @Override
    public final void onInitialized() {
        setAngle(this.angle);
    }
}
