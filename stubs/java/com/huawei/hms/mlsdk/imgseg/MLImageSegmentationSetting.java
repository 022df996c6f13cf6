/*
 * Stand-in for com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting.
 * The HMS ML Kit (com.huawei.hms:ml-computer-vision-segmentation and its com.huawei.hmf:tasks) is served only by its vendor's repository, which is not reachable here. The app builds one with Factory().setAnalyzerType(..).setExact(..).create().
 */
package com.huawei.hms.mlsdk.imgseg;

/** How an image segmentation analyzer works. */
public class MLImageSegmentationSetting {
    /** Segments a person (portrait) from the background. */
    public static final int BODY_SEG = 0;
    /** Segments the image into scene classes. */
    public static final int IMAGE_SEG = 1;

    private final int analyzerType;
    private final boolean exact;

    private MLImageSegmentationSetting(int analyzerType, boolean exact) {
        this.analyzerType = analyzerType;
        this.exact = exact;
    }

    public int getAnalyzerType() {
        return analyzerType;
    }

    public boolean isExact() {
        return exact;
    }

    /** Builds a setting. */
    public static class Factory {
        private int analyzerType = BODY_SEG;
        private boolean exact = true;

        public Factory() {
        }

        public Factory setAnalyzerType(int analyzerType) {
            this.analyzerType = analyzerType;
            return this;
        }

        public Factory setExact(boolean exact) {
            this.exact = exact;
            return this;
        }

        public MLImageSegmentationSetting create() {
            return new MLImageSegmentationSetting(analyzerType, exact);
        }
    }
}
