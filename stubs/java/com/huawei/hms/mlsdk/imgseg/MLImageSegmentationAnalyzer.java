/*
 * Stand-in for com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer.
 * The HMS ML Kit (com.huawei.hms:ml-computer-vision-segmentation and its com.huawei.hmf:tasks) is served only by its vendor's repository, which is not reachable here. There is no model here: the foreground is computed by a plain rule. The photo's border
 * colour is the per-channel median of its outermost pixels; a pixel is background when it is close
 * to that colour (RGB distance within the border's own spread, at least 48), and background pixels
 * become transparent. The work runs off the main thread; listeners run on the main thread.
 */
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Separates an image's foreground from its background. */
public class MLImageSegmentationAnalyzer {
    /** The smallest colour distance (0 to 441) that counts as unlike the border. */
    static final int MIN_THRESHOLD = 48;
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "MLImageSegmentation");
        thread.setDaemon(true);
        return thread;
    });

    private final MLImageSegmentationSetting setting;
    private volatile boolean stopped;

    public MLImageSegmentationAnalyzer(MLImageSegmentationSetting setting) {
        this.setting = setting;
    }

    /** Segments the frame's image; the task's result holds the foreground. */
    public Task<MLImageSegmentation> asyncAnalyseFrame(MLFrame frame) {
        final TaskCompletionSource<MLImageSegmentation> source = new TaskCompletionSource<>();
        final Bitmap input = frame.getPreviewBitmap();
        if (stopped) {
            source.setException(new IllegalStateException("The analyzer has been stopped."));
            return source.getTask();
        }
        WORKER.execute(() -> {
            try {
                source.setResult(new MLImageSegmentation(foreground(input)));
            } catch (RuntimeException e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    /** Releases the analyzer; later analyses fail. */
    public void stop() {
        stopped = true;
    }

    /** The input with every pixel like the border colour made transparent; same size as the input. */
    static Bitmap foreground(Bitmap input) {
        int width = input.getWidth();
        int height = input.getHeight();
        int[] pixels = new int[width * height];
        input.getPixels(pixels, 0, width, 0, 0, width, height);

        int[] border = borderPixels(pixels, width, height);
        int[] r = new int[border.length];
        int[] g = new int[border.length];
        int[] b = new int[border.length];
        for (int i = 0; i < border.length; i++) {
            r[i] = Color.red(border[i]);
            g[i] = Color.green(border[i]);
            b[i] = Color.blue(border[i]);
        }
        int borderRed = median(r);
        int borderGreen = median(g);
        int borderBlue = median(b);

        // The border's own spread: the 90th percentile of its pixels' distance from the border colour.
        int[] spread = new int[border.length];
        for (int i = 0; i < border.length; i++) {
            spread[i] = distance(border[i], borderRed, borderGreen, borderBlue);
        }
        Arrays.sort(spread);
        int threshold = Math.max(MIN_THRESHOLD, spread.length == 0 ? 0 : spread[Math.min(spread.length - 1, (spread.length * 9) / 10)]);

        for (int i = 0; i < pixels.length; i++) {
            if (distance(pixels[i], borderRed, borderGreen, borderBlue) <= threshold) {
                pixels[i] = Color.TRANSPARENT;
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private static int[] borderPixels(int[] pixels, int width, int height) {
        if (width == 0 || height == 0) {
            return new int[0];
        }
        int count = height == 1 ? width : width == 1 ? height : 2 * width + 2 * (height - 2);
        int[] border = new int[count];
        int n = 0;
        for (int x = 0; x < width; x++) {
            border[n++] = pixels[x];
            if (height > 1) {
                border[n++] = pixels[(height - 1) * width + x];
            }
        }
        for (int y = 1; y < height - 1; y++) {
            border[n++] = pixels[y * width];
            if (width > 1) {
                border[n++] = pixels[y * width + width - 1];
            }
        }
        return Arrays.copyOf(border, n);
    }

    private static int median(int[] values) {
        if (values.length == 0) {
            return 0;
        }
        int[] sorted = values.clone();
        Arrays.sort(sorted);
        return sorted[sorted.length / 2];
    }

    private static int distance(int pixel, int red, int green, int blue) {
        int dr = Color.red(pixel) - red;
        int dg = Color.green(pixel) - green;
        int db = Color.blue(pixel) - blue;
        return (int) Math.round(Math.sqrt(dr * dr + dg * dg + db * db));
    }
}
