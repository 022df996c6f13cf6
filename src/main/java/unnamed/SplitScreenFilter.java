/*
 * GPUImage filter that replaces each pixel inside up to two horizontal bands with the pixel 0.1
 * texture units to its left or right, and leaves the rest unchanged. The level, from 0 to 16,
 * picks the band edges from four tables. onInit looks up the uniform locations and onInitialized
 * then pushes the starting level, so setLevel needs onInit to have run first.
 */
package unnamed;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import android.opengl.GLES20;

public final class SplitScreenFilter extends GPUImageFilter {
    public int leftTopLocation;
    public int leftBottomLocation;
    public int rightTopLocation;
    public int rightBottomLocation;
    /**
     * At the default level 10, the left band is y in (0.5, 0.55) and the right band is y in (0,
     * 0.05).
     */
    public int level = 10;

    /**
     * Each table has 17 entries, indexed by level 0 to 16. Where the two bands overlap, the shader
     * gives the left band priority.
     */
    public final float[] leftTopValues = {0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.25f, 0.25f, 0.25f, 0.25f, 0.5f, 0.5f, 0.5f, 0.5f, 0.75f, 0.75f, 0.75f, 0.75f};
    public final float[] leftBottomValues = {0.0f, 0.25f, 0.25f, 0.25f, 0.25f, 0.5f, 0.5f, 0.5f, 0.5f, 0.75f, 0.75f, 0.75f, 0.75f, 1.0f, 1.0f, 1.0f, 1.0f};
    public final float[] rightTopValues = {0.0f, 0.0f, 0.25f, 0.5f, 0.75f, 0.0f, 0.0f, 0.5f, 0.75f, 0.0f, 0.0f, 0.25f, 0.75f, 0.0f, 0.0f, 0.25f, 0.5f};
    public final float[] rightBottomValues = {0.0f, 0.0f, 0.5f, 0.75f, 1.0f, 0.0f, 0.25f, 0.75f, 1.0f, 0.0f, 0.25f, 0.5f, 1.0f, 0.0f, 0.25f, 0.5f, 0.75f};

    public SplitScreenFilter() {
        // The uniform names in the fragment shader must match the names looked up in onInit.
        super("attribute vec4 position;attribute vec4 inputTextureCoordinate;uniform float intensity;varying vec2 textureCoordinate;varying vec2 oneStepBackTextureCoordinate;varying vec2 oneStepForwardTextureCoordinate;void main(){    gl_Position = position;    textureCoordinate = inputTextureCoordinate.xy;    oneStepBackTextureCoordinate = inputTextureCoordinate.xy - vec2(0.1, 0.0);    oneStepForwardTextureCoordinate = inputTextureCoordinate.xy + vec2(0.1, 0.0);}",
                "precision highp float;uniform sampler2D inputImageTexture;varying vec2 textureCoordinate;varying vec2 oneStepBackTextureCoordinate;varying vec2 oneStepForwardTextureCoordinate;uniform lowp float leftTopIdx;\nuniform lowp float leftBottomIdx;\nuniform lowp float rightTopIdx;\nuniform lowp float rightBottomIdx;\nvoid main(){   lowp vec4 fragmentColor = texture2D(inputImageTexture, textureCoordinate);   lowp vec4 leftColor = texture2D(inputImageTexture, oneStepBackTextureCoordinate);   lowp vec4 rightColor = texture2D(inputImageTexture, oneStepForwardTextureCoordinate);    if(textureCoordinate.y < leftBottomIdx && textureCoordinate.y > leftTopIdx) { \n       gl_FragColor = leftColor;\n    }\n    else if(textureCoordinate.y < rightBottomIdx && textureCoordinate.y > rightTopIdx) { \n       gl_FragColor = rightColor;\n    }\n   else {       gl_FragColor = fragmentColor;   }\n}");
    }

    @Override
    public final void onInit() {
        super.onInit();
        this.leftTopLocation = GLES20.glGetUniformLocation(getProgram(), "leftTopIdx");
        this.leftBottomLocation = GLES20.glGetUniformLocation(getProgram(), "leftBottomIdx");
        this.rightTopLocation = GLES20.glGetUniformLocation(getProgram(), "rightTopIdx");
        this.rightBottomLocation = GLES20.glGetUniformLocation(getProgram(), "rightBottomIdx");
    }

    @Override
    public final void onInitialized() {
        // Pushes the band edges for the current level once the program is ready.
        setLevel((float) this.level);
    }

    public final void setLevel(float f) {
        // The cast truncates, so 3.9 becomes 3. Only the upper bound is clamped, so callers must
        // pass 0 or more; 20.5 becomes 16.
        this.level = (int) f;
        this.level = Math.min(this.level, 16);
        setFloat(this.leftTopLocation, this.leftTopValues[this.level]);
        // Bottom edges move up by 0.2, so a band with a table gap of 0.25 is 0.05 tall. At level 0
        // the edges are 0 and -0.2, so no y fits and the image stays unchanged.
        setFloat(this.leftBottomLocation, this.leftBottomValues[this.level] - 0.2f);
        setFloat(this.rightTopLocation, this.rightTopValues[this.level]);
        setFloat(this.rightBottomLocation, this.rightBottomValues[this.level] - 0.2f);
    }
}
