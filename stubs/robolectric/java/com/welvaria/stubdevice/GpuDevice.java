/*
 * Stand-in for the device's GPU, which Robolectric does not have: GPUImage's offscreen render
 * (GPUImage.getBitmapWithFilterApplied(Bitmap, boolean), which the other overloads call) needs an EGL
 * pixel buffer and OpenGL ES. Here it gives back a new bitmap with the input's size and pixels: no filter
 * is computed, and the filter the app set stays on the GPUImage. The device reports OpenGL ES 2, which
 * GPUImage's constructor asks for. The on-screen GPUImageView is left as Robolectric gives it.
 * Registered for the tests and the start command in src/test/resources/robolectric.properties.
 */
package com.welvaria.stubdevice;

import android.app.ActivityManager;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

public final class GpuDevice {
    private GpuDevice() {
    }

    /** GPUImage's offscreen render: the input's pixels, unfiltered; recycle frees the input as the render does. */
    @Implements(GPUImage.class)
    public static class OffscreenRender {
        @Implementation
        protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap, boolean recycle) {
            Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            if (recycle) bitmap.recycle();
            return result;
        }
    }

    /** The device's configuration: OpenGL ES 2. */
    @Implements(ActivityManager.class)
    public static class GlEs2 extends ShadowActivityManager {
        @Implementation
        @Override
        protected ConfigurationInfo getDeviceConfigurationInfo() {
            ConfigurationInfo info = super.getDeviceConfigurationInfo();
            info.reqGlEsVersion = 0x20000;
            return info;
        }
    }
}
