/*
 * Judges whether the spacing of timestamps is steady. The gap between the first two samples
 * becomes the baseline. Each later gap is compared with it and marks one slot of a 15-slot ring as
 * outlier or inlier. isStable is true once more than 15 samples were seen and no slot is still
 * marked.
 */
package unnamed;

import java.util.Arrays;

public final class JitterEstimator {
    /**
     * A gap is an outlier when it differs from the baseline by more than this, in timestamp units.
     */
    private static final int OUTLIER_THRESHOLD = 1_000_000;

    // One outlier flag for each of the last 15 intervals
    public final boolean[] outlierFlags = new boolean[15];
    public long inlierSum;
    public long inlierCount;
    public long sampleCount;
    public int outlierCount;
    public long baseline;
    public long firstTime;
    public long lastTime;

    public final void addSample(long time) {
        long count = this.sampleCount;
        if (count == 0) {
            this.firstTime = time;
        } else if (count == 1) {
            this.baseline = time - this.firstTime;
            this.inlierSum = this.baseline;
            this.inlierCount = 1;
        } else {
            long delta = time - this.lastTime;
            // Slots are reused every 15 samples, so a flag set by an outlier clears only when the
            // same slot later sees an inlier.
            int index = (int) (count % ((long) 15));
            // Example: with a baseline of 33,000,000, a gap of 34,500,000 differs by 1,500,000 and
            // is flagged, while a gap of 33,400,000 counts as an inlier.
            if (Math.abs(delta - this.baseline) > ((long) OUTLIER_THRESHOLD)) {
                if (!this.outlierFlags[index]) {
                    this.outlierFlags[index] = true;
                    this.outlierCount++;
                }
            } else {
                this.inlierCount++;
                this.inlierSum += delta;
                if (this.outlierFlags[index]) {
                    this.outlierFlags[index] = false;
                    this.outlierCount--;
                }
            }
        }
        this.sampleCount++;
        this.lastTime = time;
    }

    public final void reset() {
        this.sampleCount = 0;
        this.inlierCount = 0;
        this.inlierSum = 0;
        this.outlierCount = 0;
        Arrays.fill(this.outlierFlags, false);
    }

    public final boolean isStable() {
        return this.sampleCount > 15 && this.outlierCount == 0;
    }
}
