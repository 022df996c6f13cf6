/*
 * Defines a GPUImage filter whose fragment shader tints dark areas toward one colour and bright
 * areas toward another, weighted by each pixel's luminance. The constructor fills either the
 * highlight or the shadow settings, onInit looks up the four uniform locations once the program
 * exists, and onDrawArraysPre sends the strength values and 0–1 tint vectors before drawing. Each
 * instance configures one side; the other keeps its defaults.
 */
package unnamed;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import android.opengl.GLES20;
import android.util.Log;

public final class HighlightShadowTintFilter extends GPUImageFilter {

    /**
     * Uniform handles from glGetUniformLocation; valid only after onInit, and -1 if the linked
     * program lacks that uniform.
     */
    public int highlightTintLocation;

    public int highlightsLocation;

    public int shadowsTintLocation;

    public int shadowsLocation;


    /**
     * Tint colours are kept on a 0–255 scale and divided by 255 on upload; alpha goes out
     * unchanged as the fourth component.
     */
    public final float alpha = 1.0f;

    public float highlightTintRed = 0.0f;
    public float highlightTintGreen = 0.0f;
    public float highlightTintBlue = 0.0f;

    public float highlightsValue;

    public float shadowsValue = 0.0f;
    /**
     * Defaults to pure red, but with shadowsValue 0 the shader's mix(textureColor, ..., shadows)
     * returns the original colour, so a highlight-only instance shows no shadow tint.
     */
    public float shadowTintRed = 255.0f;
    public float shadowTintGreen = 0.0f;
    public float shadowTintBlue = 0.0f;



    /**
     * The Float arguments are unboxed on assignment, so a null tint throws NullPointerException;
     * value becomes the strength of whichever side isHighlight selects.
     */
    public HighlightShadowTintFilter(Float redTint, Float greenTint, Float blueTint, float value, boolean isHighlight) {
        // Luminance uses weights 0.2125, 0.7154 and 0.0721; shadows blend toward max(texture, tint
        // mixed by luminance), highlights toward min(shadow result, ...), and the output mixes the
        // two by luminance while keeping the texture's alpha.
        super("attribute vec4 position;\n"
                + "attribute vec4 inputTextureCoordinate;\n"
                + " \n"
                + "varying vec2 textureCoordinate;\n"
                + " \n"
                + "void main()\n"
                + "{\n"
                + "    gl_Position = position;\n"
                + "    textureCoordinate = inputTextureCoordinate.xy;\n"
                + "}", " uniform sampler2D inputImageTexture;\n"
                + " varying highp vec2 textureCoordinate;\n"

                + "  \n"
                + " uniform lowp float highlights;\n"
                + " uniform lowp float shadows;\n"


                + " uniform highp vec4 highlightTintColorArray;\n"
                + " uniform highp vec4 shadowsTintColorArray;\n"
                + " \n"
                + " const mediump vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);\n"
                + " \n"
                + " void main()\n"
                + " {\n"
                + "highp vec4 shadowTintColor = shadowsTintColorArray;"
                + "highp vec4 highlightTintColor = highlightTintColorArray;"
                + "lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);"
                + "highp float luminance = dot(textureColor.rgb, luminanceWeighting);"
                + "highp vec4 shadowResult = mix(textureColor, max(textureColor, vec4( mix(shadowTintColor.rgb, textureColor.rgb, luminance), textureColor.a)), shadows);"
                + "highp vec4 highlightResult = mix(textureColor, min(shadowResult, vec4( mix(shadowResult.rgb, highlightTintColor.rgb, luminance), textureColor.a)),highlights);"
                + "gl_FragColor = vec4( mix(shadowResult.rgb, highlightResult.rgb, luminance), textureColor.a); }");


        if (isHighlight) {
            this.highlightsValue = value;
            highlightTintRed = redTint;
            highlightTintGreen = greenTint;
            highlightTintBlue = blueTint;
            Log.d("TAG", "GPUImageTintFilter: "+highlightTintRed + " " + highlightTintGreen + " " + highlightTintBlue);

        } else {
            this.shadowsValue = value;
            shadowTintRed = redTint;
            shadowTintGreen = greenTint;
            shadowTintBlue = blueTint;


        }

    }

    @Override
    public final void onInit() {

        super.onInit();
        // These names must match the uniform declarations in the shader source passed to the
        // constructor.
        this.highlightsLocation = GLES20.glGetUniformLocation(getProgram(), "highlights");
        this.highlightTintLocation = GLES20.glGetUniformLocation(getProgram(), "highlightTintColorArray");

        this.shadowsLocation = GLES20.glGetUniformLocation(getProgram(), "shadows");
        this.shadowsTintLocation = GLES20.glGetUniformLocation(getProgram(), "shadowsTintColorArray");
    }

    @Override
    public final void onDrawArraysPre() {

        this.highlightsValue = this.highlightsValue;
        Log.d("TAG", "setHighlights: " + this.highlightsValue);
        setFloat(this.highlightsLocation, this.highlightsValue);
        // Converts 0–255 to the 0–1 range the shader expects: a red of 255 becomes 1.0 and 128
        // about 0.502.
        float[] fArr = {this.highlightTintRed / 255, this.highlightTintGreen / 255, this.highlightTintBlue / 255, this.alpha};
        runOnDraw(new UniformVectorUploader(this, this.highlightTintLocation, fArr));

        this.shadowsValue = this.shadowsValue;
        setFloat(this.shadowsLocation, this.shadowsValue);


        float[] fArr2 = {this.shadowTintRed / 255, this.shadowTintGreen / 255, this.shadowTintBlue / 255, this.alpha};
        runOnDraw(new UniformVectorUploader(this, this.shadowsTintLocation, fArr2));

    }

}
