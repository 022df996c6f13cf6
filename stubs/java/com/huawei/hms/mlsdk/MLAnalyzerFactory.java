/*
 * Stand-in for com.huawei.hms.mlsdk.MLAnalyzerFactory.
 * The HMS ML Kit (com.huawei.hms:ml-computer-vision-segmentation and its com.huawei.hmf:tasks) is served only by its vendor's repository, which is not reachable here. The app asks it for an image segmentation analyzer.
 */
package com.huawei.hms.mlsdk;

import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

/** Makes the ML analyzers. */
public class MLAnalyzerFactory {
    private static final MLAnalyzerFactory INSTANCE = new MLAnalyzerFactory();

    private MLAnalyzerFactory() {
    }

    public static MLAnalyzerFactory getInstance() {
        return INSTANCE;
    }

    /** A new image segmentation analyzer with the given setting. */
    public MLImageSegmentationAnalyzer getImageSegmentationAnalyzer(MLImageSegmentationSetting setting) {
        return new MLImageSegmentationAnalyzer(setting);
    }
}
