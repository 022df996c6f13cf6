/*
 * Uploads a vec4 uniform to a GL shader program when run, typically queued to run on the GL
 * thread. It stores a filter, a uniform location and a float array. On run, it makes sure the
 * filter is initialized and then writes one vec4 from the array's first four floats.
 */
package unnamed;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import java.nio.FloatBuffer;

public final class UniformVectorUploader implements Runnable {
    public final GPUImageFilter filter;
    public final int location;
    public final float[] values;

    public UniformVectorUploader(HighlightShadowTintFilter filter, int location, float[] values) {
        this.filter = filter;
        this.location = location;
        this.values = values;
    }

    @Override
    public final void run() {
        // The filter is initialized before the uniform is written, so the upload targets a ready
        // program.
        this.filter.ifNeedInit();
        GLES20.glUniform4fv(this.location, 1, FloatBuffer.wrap(this.values));
    }
}
