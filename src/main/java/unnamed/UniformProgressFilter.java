/*
 * GPUImage filter that renders a gray copy of the image lit by three coloured spots that travel
 * around the corners as progress grows. The fragment shader turns each pixel gray, brightest
 * toward the centre, then scales it by red, green and blue weights that fall off with distance
 * from (x1, y1), (x3, y3) and (x2, y2). onInit looks up the uniform locations, and setProgress
 * computes the spot positions from progress and sends them with setFloat. onDrawArraysPre sends
 * the stored progress again before each draw.
 */
package unnamed;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import android.opengl.GLES20;

public final class UniformProgressFilter extends GPUImageFilter {
    /**
     * Uniform locations filled by onInit; X1/Y1 place the red spot, X3/Y3 the green and X2/Y2 the
     * blue.
     */
    public int uniformX1;
    public int uniformX2;
    public int uniformX3;
    public int uniformX4;
    public int uniformY1;
    public int uniformY2;
    public int uniformY3;
    public int uniformY4;
    /**
     * Last value given to setProgress, re-sent on every draw; 0 starts the spots at red (0, 0),
     * blue (0, 1) and green (1, 0).
     */
    public float progress = 0.0f;

    public UniformProgressFilter() {
        // Each colour weight is (1 - |x - cx|)(1 - |y - cy|), so it is 1 at its spot and falls
        // linearly along each axis. The gray value is 2 * (1 - |0.5 - x|)(1 - |0.5 - y|) times the
        // pixel's mean, giving twice the mean at the centre and half of it at a corner. The output
        // is 3 times weight times gray.
        super(

                "attribute vec4 position;\n" +
                        "attribute vec4 inputTextureCoordinate;\n" +
                        " \n" +
                        "varying vec2 textureCoordinate;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "    gl_Position = position;\n" +
                        "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                        "}",
                "                                                                                       \n" +
                        "varying highp vec2 textureCoordinate;                                                  \n" +
                        " varying highp vec2 textureCoordinate2;                                                \n" +
                        "                                                                                       \n" +
                        " uniform sampler2D inputImageTexture;                                                  \n" +
                        " uniform sampler2D inputImageTexture2;                                                 \n" +
                        " uniform highp float x1;                                                \n" +
                        " uniform highp float x2;                                                \n" +
                        " uniform highp float x3;                                                \n" +
                        " uniform highp float y1;                                                \n" +
                        " uniform highp float y2;                                                \n" +
                        " uniform highp float y3;                                                \n" +
                        " void main()                                                                           \n" +
                        " {                                                                                     \n" +
                        "    lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);          \n" +
                        "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);                 \n" +
                        "    lowp float x = textureCoordinate.x ;                                               \n" +
                        "    lowp float y = textureCoordinate.y;                                                \n" +
                        "    color.r = (1.0 - abs(x - x1)) * (1.0 - abs(y1 - y)) ;                                                  \n" +
                        "    color.g = (1.0 - abs(x3 - x)) * (1.0 - abs(y3 - y)) ;                                                          \n" +
                        "    color.b = (1.0 - abs(x2 - x)) * (1.0 - abs(y2 - y)) ;                                                          \n" +
                        "    mediump float val = 2.0*(((1.0 - abs(0.5 - x)) * (1.0 - abs(0.5 - y)))) * ((textureColor.r + textureColor.g + textureColor.b) / 3.0) ;                                                          \n" +
                        "    textureColor.r = val;                                                          \n" +
                        "    textureColor.g = val ;                                                          \n" +
                        "    textureColor.b = val ;                                                          \n" +
                        "     mediump vec4 base = textureColor;                                                 \n" +
                        "     mediump vec4 overlay = color;                                                     \n" +
                        "                                                                                       \n" +
                        "gl_FragColor = 3.0*overlay*base;\n" +
                        " }");

    }

    @Override
    public final void onInit() {
        // super.onInit must run first because it links the program that getProgram returns; the
        // locations are only valid after that.
        super.onInit();
        uniformX1 = GLES20.glGetUniformLocation(getProgram(), "x1");
        uniformX2 = GLES20.glGetUniformLocation(getProgram(), "x2");
        uniformX3 = GLES20.glGetUniformLocation(getProgram(), "x3");
        uniformX4 = GLES20.glGetUniformLocation(getProgram(), "x4");
        uniformY1 = GLES20.glGetUniformLocation(getProgram(), "y1");
        uniformY2 = GLES20.glGetUniformLocation(getProgram(), "y2");
        uniformY3 = GLES20.glGetUniformLocation(getProgram(), "y3");
        uniformY4 = GLES20.glGetUniformLocation(getProgram(), "y4");
    }

    @Override
    public final void onDrawArraysPre() {
        // Re-sends the stored progress before every draw, so the spots always match the last value
        // set.
        setProgress(progress);
    }

    /**
     * Progress runs from 0 to 4 for one full loop: each whole unit is a phase in which every spot
     * slides along one edge of the unit square to the next corner. Phases meet at their edges, so
     * at 4 the spots are back where they were at 0. Values above 4 or below 0 put spots outside
     * the square; for example, 5 puts red at x = -1.
     */
    public final void setProgress(float progress) {
        this.progress = progress;
        float x1;
        float x2;
        float x3;
        float x4;
        float y1;
        float y2;
        float y3;
        float y4;
        // The whole part of the progress picks the phase; the fraction places the centres.
        if (progress >= 3.0) {
            // Example: progress 3.25 gives step 0.25, so red sits at (0.75, 0), blue at (0, 0.25)
            // and green at (1, 0.75).
            float step = (float)
                    (progress - 3.0);
            this.progress = progress;
            x1 = (float) (1.0 - step);
            x2 = 0.0f;
            x3 = 1.0f;
            x4 = step;
            y1 = 0.0f;
            y2 = step;
            y3 = (float) (1.0 - step);
            y4 = 1.0f;
        } else if (progress >= 2.0) {
            float step = (float)
                    (progress - 2.0);
            this.progress = progress;
            x1 = 1.0f;
            x2 = (float) (1.0 - step);
            x3 = step;
            x4 = 0.0f;
            // y1 reuses x2 since both are 1 - step here.
            y1 = x2;
            y2 = 0.0f;
            y3 = 1.0f;
            y4 = step;
        } else if (progress >= 1.0) {
            float step = (float)
                    (progress - 1.0);
            // Between 1 and 2 red moves from (0, 1) to (1, 1), blue from (1, 1) to (1, 0) and
            // green from (0, 0) to (0, 1).
            this.progress = progress;
            x1 = step;
            x2 = 1.0f;
            x3 = 0.0f;
            x4 = 1.0f - step;
            y1 = 1.0f;
            y2 = (float) (1.0 - step);
            y3 = step;
            y4 = 0.0f;
        } else {
            // Below 1, including negative values, the progress itself is the step.
            x1 = 0.0f;
            x2 = progress;
            x3 = (float) (1.0 - progress);
            x4 = 1.0f;
            y1 = progress;
            y2 = 1.0f;
            y3 = 0.0f;
            y4 = 1.0f - progress;
        }

        setFloat(uniformX1, x1);
        setFloat(uniformX2, x2);
        setFloat(uniformX3, x3);
        setFloat(uniformX4, x4);
        setFloat(uniformY1, y1);
        setFloat(uniformY2, y2);
        setFloat(uniformY3, y3);
        setFloat(uniformY4, y4);
    }
}
