/*
 * Stand-in for com.huawei.hms.mlsdk.common.MLFrame.
 * The HMS ML Kit (com.huawei.hms:ml-computer-vision-segmentation and its com.huawei.hmf:tasks) is served only by its vendor's repository, which is not reachable here. The app makes one from a bitmap.
 */
package com.huawei.hms.mlsdk.common;

import android.graphics.Bitmap;

/** An image handed to an analyzer. */
public class MLFrame {
    private final Bitmap bitmap;

    private MLFrame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The frame's image. */
    public Bitmap getPreviewBitmap() {
        return bitmap;
    }

    /** Builds an MLFrame. */
    public static class Creator {
        private Bitmap bitmap;

        public Creator() {
        }

        public Creator setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        /** The frame; a bitmap must have been set. */
        public MLFrame create() {
            if (bitmap == null) {
                throw new IllegalStateException("Failed to create image instance: no bitmap set.");
            }
            return new MLFrame(bitmap);
        }
    }
}
