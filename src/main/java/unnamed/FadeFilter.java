/*
 * A GPUImage filter that pulls each pixel's four components, alpha included, toward 0.5 by the
 * factor 1 - fade, which flattens contrast; pixels with alpha exactly 0 pass through unchanged.
 * The fade uniform's location is looked up once in onInit, and the current fade value is sent
 * before each draw.
 */
package unnamed;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import android.opengl.GLES20;

public final class FadeFilter extends GPUImageFilter {
    public int fadeLocation;
    public float fade;

    @Override
    public final void onInit() {
        super.onInit();
        this.fadeLocation = GLES20.glGetUniformLocation(getProgram(), "fade");
    }

    @Override
    public final void onDrawArraysPre() {
        float value = this.fade;
        this.fade = value;
        this.setFloat(this.fadeLocation, value);
    }

    public FadeFilter(float fade) {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}", "varying highp vec2 textureCoordinate;\n \n uniform sampler2D inputImageTexture;\n uniform lowp float fade;\n \n void main()\n {\n   lowp float fade_value = 1.0 - fade;\n   lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n   \n   if(textureColor.a!=0.0) {       textureColor -= 0.5;\n       textureColor *= fade_value;\n       textureColor += 0.5;\n   }\n   gl_FragColor = textureColor;\n }");
        this.fade = fade;
    }

    public FadeFilter() {
        // The default 0.7 scales by 0.3, so a channel at 1.0 becomes 0.5 + 0.5 × 0.3 = 0.65.
        this(0.7F);
    }
}
