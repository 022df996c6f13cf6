/*
 * Stand-in for com.huawei.hms.mlsdk.imgseg.MLImageSegmentation.
 * The HMS ML Kit (com.huawei.hms:ml-computer-vision-segmentation and its com.huawei.hmf:tasks) is served only by its vendor's repository, which is not reachable here. The app reads its foreground.
 */
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

/** The result of an image segmentation. */
public class MLImageSegmentation {
    private final Bitmap foreground;

    public MLImageSegmentation(Bitmap foreground) {
        this.foreground = foreground;
    }

    /** The input image with the background made transparent, the size of the input. */
    public Bitmap getForeground() {
        return foreground;
    }
}
